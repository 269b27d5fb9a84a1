/*
 * Builds the payment sheet request as a Kotlin object and hands it to Play services as JSON;
 * merchantInfo is optional.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.android.gms.wallet.PaymentDataRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The Google Pay API payment data request (API version 2.0), as JSON.
 */
data class PaymentDataRequestLocal(
    @SerializedName("apiVersion")
    val apiVersion: Int = 2,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int = 0,
    @SerializedName("allowedPaymentMethods")
    val allowedPaymentMethods: ArrayList<AllowedPaymentMethods>,
    @SerializedName("transactionInfo")
    val transactionInfo: TransactionInfo,
    @SerializedName("merchantInfo")
    val merchantInfo: MerchantInfo? = null,
) {
    /**
     * Gson leaves null fields out by default, so a null merchantInfo sends no merchantInfo key at
     * all. PaymentDataRequest.fromJson then parses the text.
     */
    fun convertToPaymentRequest(): PaymentDataRequest = PaymentDataRequest.fromJson(Gson().toJson(this))
}
