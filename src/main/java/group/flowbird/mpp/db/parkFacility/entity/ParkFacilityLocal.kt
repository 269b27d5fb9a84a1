package group.flowbird.mpp.db.parkFacility.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default park facility of a customer, one row per customer.
 */
@Entity(tableName = "park_facility")
data class ParkFacilityLocal(
    @PrimaryKey
    @ColumnInfo(name = "customer_id")
    val customerId: String,
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "theme")
    val theme: String?,
    @ColumnInfo(name = "country")
    val country: String,
    @ColumnInfo(name = "timezone")
    val timezone: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "latitude")
    val latitude: Double,
    @ColumnInfo(name = "longitude")
    val longitude: Double,
    @ColumnInfo(name = "radius")
    val radius: Double,
    @ColumnInfo(name = "is_reservation_active")
    val isReservationActive: Boolean?,
    @ColumnInfo(name = "is_event_reservation_active")
    val isEventReservationActive: Boolean?
)
