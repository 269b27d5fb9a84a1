package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * Answer of PoS all_options: the user types a vehicle may park as at this point of sale.
 */
data class ParkingOptionsRemote(
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("validFine") val isValidFine: Boolean?,
    @SerializedName("fineEndTime") val fineEndTime: String?,
    @SerializedName("userTypes") val userTypes: List<UserTypesRemote>?,
)
