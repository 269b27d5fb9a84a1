/*
 * Card brands with display, PSP and back-office codes, plus an ALL wildcard, and lookups resolving
 * a name or either code to a brand.
 */
package group.flowbird.mpp.enumeration

import java.util.Locale

enum class SimplePayCardType(
    override val displayName: String,
    override val cardCodePSP: String,
    override val cardCodeBO: String
) : CardType {
    VISA("VISA", "visa", "visa"),
    MASTERCARD("MASTER", "master", "mastercard"),
    AMEX("AMEX", "amex", "amex"),
    DISCOVER("DISCOVER", "discover", "discover"),
    MASTERDEBIT("MASTERDEBIT", "masterdebit", "masterdebit"),
    ALL("*", "*", "*");

    companion object : CardType.CardTypeInitializer<SimplePayCardType> {
        override fun valueOfName(typeName: String?): SimplePayCardType? =
            typeName?.uppercase(Locale.ROOT)?.let { name -> values().firstOrNull { it.name == name } }

        override fun valueOfBOCode(cardCode: String?): SimplePayCardType? =
            if (cardCode.isNullOrEmpty()) null else values().firstOrNull {
                it.cardCodeBO.equals(cardCode, true)
                        || it.cardCodePSP.equals(cardCode, true)
            }

        /**
         * Same as the BO lookup, since that already checks PSP codes.
         */
        override fun valueOfPspCode(cardCode: String?): SimplePayCardType? = valueOfBOCode(cardCode)

    }
}
