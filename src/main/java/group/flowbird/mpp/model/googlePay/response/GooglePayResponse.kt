package group.flowbird.mpp.model.googlePay.response

import android.content.Intent
import com.google.android.gms.wallet.PaymentData
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Representation of the Google Pay response.
 *
 * @property apiVersion    major version of the Google Pay API
 * @property apiVersionMinor   minor version of the Google Pay API
 * @property paymentMethodData   information of the Payment Method
 */
data class GooglePayResponse(
    @SerializedName("apiVersion")
    val apiVersion: Int,
    @SerializedName("apiVersionMinor")
    val apiVersionMinor: Int,
    @SerializedName("paymentMethodData")
    val paymentMethodData: PaymentMethodData,
) {
    companion object {
        fun getGooglePayResponse(data: Intent): GooglePayResponse? {
            // Returns null when the intent carries no PaymentData; otherwise its JSON is parsed
            // into this model.
            return PaymentData.getFromIntent(data)?.let {
                val gson = Gson()
                // Gson ignores Kotlin nullability, so a field missing from the JSON leaves its
                // non-null property null.
                val googlePayResponse: GooglePayResponse? =
                    gson.fromJson(it.toJson(), GooglePayResponse::class.java)
                googlePayResponse
            }
        }
    }
}
