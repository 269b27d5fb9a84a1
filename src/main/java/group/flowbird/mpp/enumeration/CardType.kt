/*
 * Defines the common shape of a payment card type for each payment service, plus a dispatcher that
 * resolves a back-office code through the right service's enum. Each card enum exposes a PSP code,
 * an optional BO code and a display name. Its companion implements CardTypeInitializer, so a
 * caller can get an enum value from either code or from a name.
 */
package group.flowbird.mpp.enumeration

import group.flowbird.mpp.model.card.PayExCardType
import java.io.Serializable

interface CardType : Serializable {
    val cardCodePSP: String
    val cardCodeBO: String?
    val displayName: String

    interface CardTypeInitializer <PSPCardType : CardType> {
        fun valueOfPspCode(cardCode: String?): PSPCardType?
        fun valueOfBOCode(cardCode: String?): PSPCardType?
        fun valueOfName(typeName: String?): PSPCardType?
    }

    companion object {
        const val VISA_COMMUNICATION_NAME = "visa"
        const val MASTER_CARD_COMMUNICATION_NAME = "mastercard"
        const val MASTER_DEBIT_COMMUNICATION_NAME = "masterdebit"
        const val AMEX_COMMUNICATION_NAME = "amex"
        const val DISCOVER_CARD_COMMUNICATION_NAME = "discover"
        const val MAESTRO_CARD_COMMUNICATION_NAME = "maestro"
        const val CB_COMMUNICATION_NAME = "cb"
        const val PCARD_COMMUNICATION_NAME = "pcard"
        const val PAYPAL_COMMUNICATION_NAME = "paypal"
        const val ALL_TYPES_COMMUNICATION_NAME = "*"

        /**
         * The psp match is exact and case-sensitive, so "PayEx" or any unknown service gives null
         * without a lookup. A known service gives whatever that enum's valueOfBOCode returns,
         * which may also be null.
         */
        fun getByBOCode(psp: String, cardCodeBO: String): CardType? {
            return when (psp) {
                "simplepay" -> SimplePayCardType.valueOfBOCode(cardCodeBO)
                "ogone" -> OgoneCreditCardType.valueOfBOCode(cardCodeBO)
                "servipark" -> PCardType.valueOfBOCode(cardCodeBO)
                "payex" -> PayExCardType.valueOfBOCode(cardCodeBO)
                "cybersource" -> CyberSourceCardType.valueOfBOCode(cardCodeBO)
                else -> null
            }
        }
    }
}
