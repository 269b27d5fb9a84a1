/*
 * Models a payment transaction result, with nested records for the card, customer, billing, custom
 * parameters and risk score. isTransactionValid checks a result code against one of the lazily
 * compiled patterns in the companion object, picking the pattern by whether card data is present.
 * The card record also builds a masked PAN and an expiry value from its own fields.
 */
package group.flowbird.mpp.model.pojo.payment.simplePay

import group.flowbird.mpp.enumeration.SimplePayCardType

data class SimplePayTransaction(
    val result: SimplePayResultModel,
    val buildNumber: String?= null,
    val timestamp: String,
    val ndc: String,
    val id: String,
    val paymentBrand: String?,

    val card: SimplePayCardModel?,
    val customer: SipmlePayCustomerModel?,
    val billing: SimplePayBillingModel?,
    val customParameters: SimplePayCustomParametersModel?,
    val risk: SimplePayRiskModel?
) {
    // With a card present the code must match a success pattern, otherwise a pending one
    fun isTransactionValid(code: String?) : Boolean {
        // A null code skips this block and falls through to return false.
        code?.let {
            val comparisonRegex = if (card != null) {
                REGEX_SUCCESS
            } else {
                REGEX_PENDING
            }

            // Each pattern begins with ^, so contains only matches at the start of the code; with
            // no card, "000.200.100" matches REGEX_PENDING and returns true.
            return it.contains(comparisonRegex)
        }
        return false
    }
    companion object {
        /**
         * Each pattern is compiled once, on first access, by the default synchronized lazy.
         */
        val REGEX_SUCCESS by lazy { "^(000\\.000\\.|000\\.100\\.1|000\\.[36]|000\\.400\\.[1][12]0)".toRegex() }
        val REGEX_SUCCESS_REVIEW by lazy { "^(000\\.400\\.0[^3]|000\\.400\\.100)".toRegex() }
        val REGEX_PENDING by lazy { "(^(000\\.200))".toRegex() }
        val REGEX_PENDING_LONG by lazy { "(^(000\\.200))".toRegex() }
        val REGEX_3D_SEC_REJECT by lazy { "(^(800\\.400\\.5|100\\.400\\.500))".toRegex() }
        val REGEX_CONNECTION_ERROR by lazy { "(^(000\\.400\\.[1][0-9][1-9]|000\\.400\\.2|001[0-9]{3}|100\\.39[7-9]|200\\.300))".toRegex() }
        val REGEX_SYSTEM_ERROR by lazy { "(^(900\\.[1-4]|600\\.1|800\\.[32]))".toRegex() }
        val REGEX_SYNC_ERROR by lazy { "(^(800\\.[17]00|800\\.800\\.[123]))".toRegex() }
    }
    data class SimplePayResultModel(
        val code: String?,

        val description: String?
    )
    data class SimplePayCardModel(
        val bin: String,
        val last4Digits: String,
        val holder: String,
        val expiryMonth: String,
        val expiryYear: String,
    ) {
        /**
         * Built on first access; its toString joins month and year with a hyphen.
         */
        val expiry by lazy { CardExpiryModel(expiryMonth, expiryYear) }


        /**
         * AMEX gets 11 X characters before the last four digits, 15 characters in all; any other
         * type, including null, gets 12, giving 16.
         */
        private fun getFullXMaskedPan(last4digits: String, cardType: SimplePayCardType?) : String {
            return if (cardType == SimplePayCardType.AMEX) {
                "XXXXXXXXXXX$last4digits"
            } else {
                "XXXXXXXXXXXX$last4digits"
            }
        }


        /**
         * The payment brand is mapped to a card type here, and that type picks the mask length.
         */
        fun maskedPAN(paymentBrand: String?) : String =
            getFullXMaskedPan(last4Digits, SimplePayCardType.valueOfBOCode(paymentBrand))

    }
    data class CardExpiryModel(
        val expiryMonth: String,
        val expiryYear: String,
    ) {
        override fun toString() = "$expiryMonth-$expiryYear"
    }
    data class SipmlePayCustomerModel(
        val givenName: String?,
        val surname: String?,
        val email: String?,
        val ip: String?,
    )
    data class SimplePayBillingModel(
        val street1: String?,
        val city: String?,
        val postcode: String?,
        val country: String?
    )
    data class SimplePayCustomParametersModel(
        val SHOPPER_EndToEndIdentity: String?
    )
    data class SimplePayRiskModel(
        val score: Float,
    )
}
