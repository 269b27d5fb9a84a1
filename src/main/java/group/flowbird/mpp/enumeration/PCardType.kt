/*
 * Card type with a single PCARD constant, implementing CardType with lookups that resolve a name,
 * back-office code or PSP code to it.
 */
package group.flowbird.mpp.enumeration

enum class PCardType(
    override val displayName: String,
    override val cardCodePSP: String,
    override val cardCodeBO: String
) : CardType {
    PCARD("PCARD", "pcard", "pcard");

    companion object : CardType.CardTypeInitializer<PCardType> {
        /**
         * Ignores typeName, so null or any text gives PCARD.
         */
        override fun valueOfName(typeName: String?): PCardType =
            PCARD

        override fun valueOfBOCode(cardCode: String?): PCardType? {
            // Null or empty yields null; otherwise the match ignores case, so "PCard" finds PCARD.
            return if (cardCode.isNullOrEmpty()) null else values().firstOrNull { it.cardCodeBO.equals(cardCode, true) }
        }

        override fun valueOfPspCode(cardCode: String?): PCardType? {
            return if (cardCode.isNullOrEmpty()) null else values().firstOrNull { it.cardCodePSP.equals(cardCode, true) }
        }
    }

}
