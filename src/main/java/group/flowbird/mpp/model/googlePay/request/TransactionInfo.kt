package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

/**
 * The amount to pay: a final total price in the given currency.
 */
data class TransactionInfo(
    @SerializedName("totalPrice")
    val totalPrice: String,
    @SerializedName("totalPriceStatus")
    val totalPriceStatus: String = "FINAL",
    @SerializedName("currencyCode")
    val currencyCode: String,
)
