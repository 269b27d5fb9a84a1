package group.flowbird.mpp.parking.data.repository.model

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * What parking a point of sale offers to a vehicle: its user types (with their tariffs and
 * products), from startTime, in the facility's time zone and currency; validFine tells that the
 * vehicle has a fine (FPS) still valid until fineEndTime.
 */
data class ParkingOptions(
    val startTime: LocalDateTime,
    val timezone: ZoneId,
    val currency: String,
    private val validFine: Boolean?,
    private val fineEndTime: OffsetDateTime?,
    val userTypes: List<UserType>,
) {
    fun isValidFine(): Boolean = validFine == true

    fun getFineEndTime(): OffsetDateTime? = fineEndTime

    /** Parking is refused for now: every user type must wait for its forced rotation to end. */
    fun forcedRotation(): Boolean =
        userTypes.isNotEmpty() && userTypes.all { it.forcedRotationNextOpenTime != null }
}
