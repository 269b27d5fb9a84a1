package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * One product of a user type in an all_options answer; the tax rate is the server's text.
 */
data class ProductsRemote(
    @SerializedName("productName") val productName: String,
    @SerializedName("productLabel") val productLabel: String,
    @SerializedName("duration") val duration: String?,
    @SerializedName("amount") val amount: String,
    @SerializedName("taxAmount") val taxAmount: String?,
    @SerializedName("taxRate") val taxRate: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
)
