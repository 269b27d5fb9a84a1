/*
 * Links a provider name to a gateway constant. Each constant can Base64-encode a token and read
 * the encrypted data string out of Samsung payment credentials JSON. The lookup uses the
 * constant's section and data names. Both constants have the same names and code.
 */
package group.flowbird.mpp.payment.thirdParties

import android.util.Base64

import com.google.gson.JsonParser

enum class PaymentProviderGateWay(
    private val providerName: String,
    val samsungSectionName: String,
    val samsungDataName: String
) {

    CYBERSOURCE("cybersource", "3DS", "data") {
        override fun encodeBase64(token: String): String {
            // NO_WRAP keeps line breaks out of the output, and toByteArray encodes the token as
            // UTF-8.
            return String(Base64.encode(token.toByteArray(), Base64.NO_WRAP))
        }

        override fun extractSamsungDataBlock(paymentCredentials: String): String? {
            val paymentCredentialsJson = JsonParser().parse(paymentCredentials)?.asJsonObject
            return if (paymentCredentialsJson != null && !paymentCredentialsJson.isJsonNull) {
                // For example, {"3DS":{"data":"abc"}} returns "abc". A missing section or data key
                // throws instead of returning null.
                paymentCredentialsJson.getAsJsonObject(this.samsungSectionName)
                    .getAsJsonPrimitive(this.samsungDataName).asString
            } else null
        }
    },
    EAGLE("eagle", "3DS", "data") {
        override fun encodeBase64(token: String): String {
            return String(Base64.encode(token.toByteArray(), Base64.NO_WRAP))
        }

        override fun extractSamsungDataBlock(paymentCredentials: String): String? {
            val paymentCredentialsJson = JsonParser().parse(paymentCredentials)?.asJsonObject
            return if (paymentCredentialsJson != null && !paymentCredentialsJson.isJsonNull) {
                paymentCredentialsJson.getAsJsonObject(this.samsungSectionName)
                    .getAsJsonPrimitive(this.samsungDataName).asString
            } else null
        }
    };

    abstract fun encodeBase64(token: String): String
    abstract fun extractSamsungDataBlock(paymentCredentials: String): String?

    companion object {
        fun findPaymentProviderByName(name: String): PaymentProviderGateWay {
            // Matches providerName exactly, so case counts, and throws a NullPointerException if
            // no constant matches.
            return values().firstOrNull { it.providerName == name }!!
        }
    }
}
