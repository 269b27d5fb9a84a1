/*
 * Converts a remote parking-options payload into the ParkingOptions model. It resolves the
 * timezone, parses the dates, and hands each user type to UserTypeMapper together with the whole
 * payload.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.ZoneId
import javax.inject.Inject

class ParkingOptionsMapper @Inject constructor(
    private val userTypeMapper: UserTypeMapper
) {
    fun map(data: ParkingOptionsRemote): ParkingOptions {
        // An absent zone id falls back to the device's default zone, and an invalid id makes
        // ZoneId.of throw.
        val timezone = data.timezone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
        // The non-null assertion throws if the start time string cannot be turned into a date.
        val startTime = data.startTime.getDateFromString()!!
        // fineEndTime is shifted into the resolved zone and ends up null when it is absent or
        // unparsable, and absent userTypes give an empty list.
        return ParkingOptions(
            startTime = startTime,
            timezone = timezone,
            currency = data.currency,
            validFine = data.isValidFine,
            fineEndTime = data.fineEndTime?.let { date ->
                date.getDateFromString()?.utcToOffset(timezone)
            },
            userTypes = data.userTypes?.map { userType -> userTypeMapper.map(data, userType) }
                ?: emptyList(),
        )
    }
}
