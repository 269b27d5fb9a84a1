/*
 * Enumerates four card types, each with a display name, a PSP code and a back-office code, and
 * resolves them by constant name or by either code.
 */
package group.flowbird.mpp.model.card

import android.text.TextUtils

import group.flowbird.mpp.enumeration.CardType

import java.util.Locale

enum class PayExCardType(override val displayName: String, override val cardCodePSP: String, override val cardCodeBO: String? = null): CardType{
    VISA("Visa", "visa", "visa"),
    MASTERCARD("MasterCard", "mastercard", "mastercard"),
    AMEX("American Express", "amex", "amex"),
    MAESTRO("Maestro", "maestro", "maestro");

    companion object: CardType.CardTypeInitializer<PayExCardType> {
        override fun valueOfName(typeName: String?): PayExCardType? {
            // A null name, or one that matches no constant, gives null.
            return typeName?.uppercase(Locale.ROOT)?.let { name -> values().firstOrNull { it.name == name } }
        }

        override fun valueOfPspCode(cardCode: String?): PayExCardType? {
            // Null or empty input gives null; otherwise matching ignores case, so "VISA" finds
            // VISA.
            return if (TextUtils.isEmpty(cardCode)) null
            else PayExCardType.values().find { it.cardCodePSP.equals(cardCode, true) }
        }

        override fun valueOfBOCode(cardCode: String?): PayExCardType? {
            // cardCodeBO may be null, and a null code never equals non-empty input, so such a
            // constant could not match.
            return if (TextUtils.isEmpty(cardCode)) null
            else PayExCardType.values().find { it.cardCodeBO.equals(cardCode, true) }
        }
    }
}
