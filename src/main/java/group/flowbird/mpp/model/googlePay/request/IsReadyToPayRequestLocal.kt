/*
 * Builds the readiness check as a plain Kotlin object and turns it into the Play services request
 * through JSON.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The Google Pay API readiness check request (API version 2.0), as JSON.
 */
data class IsReadyToPayRequestLocal(
    @SerializedName("apiVersion")
    val apiVersion: Int = 2,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int = 0,
    @SerializedName("allowedPaymentMethods")
    val allowedPaymentMethods: ArrayList<AllowedPaymentMethods>,
) {
    /**
     * Gson writes the SerializedName keys, so the JSON carries the Google Pay field names. A new
     * Gson is made on each call.
     */
    fun convertToIsReadyToPayRequest(): IsReadyToPayRequest = IsReadyToPayRequest.fromJson(Gson().toJson(this))
}
