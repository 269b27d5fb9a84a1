/*
 * Ogone card types in which every value has a PSP code, a BO code and a display name. The lookups
 * by either code or by display name ignore case. Before the display-name lookup, any spelling of
 * American Express is changed to the AMEX display name.
 */
package group.flowbird.mpp.enumeration

import kotlin.text.RegexOption

enum class OgoneCreditCardType : CardType {
    VISA("VISA", "VISA", "visa"),
    MASTERCARD("MasterCard", "MasterCard", "mastercard"),
    CB("CB", "cb", "cb"),
    AMEX("American Express", "American Express", "amex"),
    MAESTRO("Maestro", "Maestro", "maestro");

    override val cardCodeBO: String
    override val displayName: String
    override val cardCodePSP: String

    constructor (displayName: String, cardCodePsp: String, cardCodeBo: String) {
        this.displayName = displayName
        cardCodePSP = cardCodePsp
        cardCodeBO = cardCodeBo
    }

    companion object : CardType.CardTypeInitializer<OgoneCreditCardType> {
        /**
         * matches needs the whole string to fit, ignoring case. "AMERICAN EXPRESS",
         * "American-Express" and "amex" all become "American Express", while "amex card" is
         * returned unchanged.
         */
        private fun normalizeDisplayName(cardDisplayName: String): String {
            return if (cardDisplayName.matches("American.*?Express|amex".toRegex(RegexOption.IGNORE_CASE)))
                AMEX.displayName
            else
                cardDisplayName
        }

        /**
         * There is no null guard here, because a non-null code never equals null, so null input
         * falls through to null. Matching ignores case, so "VISA" gives VISA.
         */
        override fun valueOfBOCode(cardCode: String?): OgoneCreditCardType? {
            for (cardType in values()) {
                if (cardType.cardCodeBO.equals(cardCode, true)) {
                    return cardType
                }
            }
            return null
        }

        /**
         * For example, "Amex" is normalised to "American Express" and then matches AMEX, while
         * "cb" matches CB directly.
         */
        override fun valueOfName(typeName: String?): OgoneCreditCardType? {
            if (typeName.isNullOrEmpty()) return null

            for (cardType in values()) {
                if (cardType.displayName.equals(normalizeDisplayName(typeName), true)) {
                    return cardType
                }
            }

            return null
        }

        /**
         * PSP and display names match for every type except CB, whose PSP code is lower-case.
         * Matching ignores case, so "CB" still finds it.
         */
        override fun valueOfPspCode(cardCode: String?): OgoneCreditCardType? {
            for (cardType in values()) {
                if (cardType.cardCodePSP.equals(cardCode, true)) {
                    return cardType
                }
            }
            return null
        }
    }
}
