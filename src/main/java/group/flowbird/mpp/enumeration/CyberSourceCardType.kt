/*
 * Maps CyberSource card codes to display names, and gives a back-office code to the four types
 * that have one. The companion implements CardTypeInitializer, so CardType.getByBOCode can resolve
 * BO codes here. It also offers lookups by PSP code, by constant name and by display name.
 */
package group.flowbird.mpp.enumeration

import java.util.Locale

enum class CyberSourceCardType : CardType {
    VISA("Visa", "001", "visa"),
    MASTERCARD("MasterCard", "002", "mastercard"),
    AMEX("American Express", "003", "amex"),
    DISCOVER("Discover", "004", "discover"),
    DINERS_CLUB("Diners Club", "005"),
    CARTE_BLANCHE("Carte Blanche", "006"),
    JCB("JCB", "007"),
    EN_ROUTE("EnRoute", "014"),
    JAL("JAL", "021"),
    MAESTRO_DOMESTIC("Maestro (UK Domestic)", "024"),
    DELTA("Delta", "031"),
    VISA_ELECTRON("Visa Electron", "033"),
    DANKORT("Dankort", "034"),
    CARTE_BLEUE("Carte Bleue", "036"),
    CARTA_SI("Carta Si", "037"),
    MAESTRO_INTERNATIONAL("Maestro (International)", "042"),
    GE_MONEY_UK_CARD("GE Money UK card", "043");

    override val displayName: String
    override val cardCodePSP: String
    /**
     * Only the three-argument constructor sets this. Every other type keeps null, so valueOfBOCode
     * can never return those types.
     */
    override var cardCodeBO: String? = null

    constructor(displayName: String, cardCodePSP: String, cardCodeBO: String?) {
        this.displayName = displayName
        this.cardCodePSP = cardCodePSP
        this.cardCodeBO = cardCodeBO
    }

    constructor(displayName: String, cardCodePSP: String) {
        this.displayName = displayName
        this.cardCodePSP = cardCodePSP
    }

    companion object : CardType.CardTypeInitializer<CyberSourceCardType> {


        /**
         * Case-insensitive, so "visa electron" gives VISA_ELECTRON. Null or empty input gives
         * null.
         */
        fun valueOfDisplayName(displayName: String?): CyberSourceCardType? {
            if (displayName.isNullOrEmpty()) {
                return null
            }
            for (cardType in values()) {
                if (cardType.displayName.equals(displayName, true)) {
                    return cardType
                }
            }
            return null
        }
        override fun valueOfBOCode(cardCode: String?): CyberSourceCardType? {
            if (cardCode.isNullOrEmpty()) return null

            // A null cardCodeBO never equals a non-empty code, so only VISA, MASTERCARD, AMEX and
            // DISCOVER can match.
            return values().find { it.cardCodeBO.equals(cardCode, true) }
        }
        /**
         * Matches the enum constant name, not the display name. "maestro_domestic" gives
         * MAESTRO_DOMESTIC, and the empty string matches nothing.
         */
        override fun valueOfName(typeName: String?): CyberSourceCardType? {
            if (typeName == null) {
                return null
            }
            // An unknown name gives null, as in the other lookups.
            val name = typeName.uppercase(Locale.ROOT)
            return values().firstOrNull { it.name == name }
        }

        /**
         * The codes must keep their leading zeros. "024" gives MAESTRO_DOMESTIC, but "24" gives
         * null.
         */
        override fun valueOfPspCode(cardCode: String?): CyberSourceCardType? {
            if (cardCode.isNullOrEmpty()) {
                return null
            }
            return values().find { it.cardCodePSP.equals(cardCode, true) }
        }
    }
}
