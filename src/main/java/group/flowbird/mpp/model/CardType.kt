package group.flowbird.mpp.model

import group.flowbird.mpp.R

/**
 * Enum used to represent types of bank card.
 * [type] : Card type name
 * [iconResId] : Icon of the bank card
 * [smallIconResId] : Small icon of the bank card
 */
enum class CardType(val type: String, val iconResId: Int = 0, val smallIconResId: Int = 0) {

    VISA(type = "visa", iconResId = R.drawable.payment_logo_visa, smallIconResId = R.drawable.payment_logo_visa),

    MASTER_CARD(type = "mastercard", iconResId = R.drawable.payment_logo_mastercard, smallIconResId = R.drawable.payment_logo_mastercard),

    /**
     * CB and PCARD are the only entries whose small icon differs from the main icon.
     */
    CB(type = "cb", iconResId = R.drawable.payment_logo_cb, smallIconResId = R.drawable.payment_logo_cb_small),

    MAESTRO(type = "maestro", iconResId = R.drawable.payment_logo_maestro, smallIconResId = R.drawable.payment_logo_maestro),

    AMEX(type = "amex", iconResId = R.drawable.payment_logo_amex, smallIconResId = R.drawable.payment_logo_amex),

    /**
     * Maps the spelled-out name "american express" to the same icons as AMEX.
     */
    AMEX_FULL(type = "american express", iconResId = R.drawable.payment_logo_amex, smallIconResId = R.drawable.payment_logo_amex),

    DISCOVER(type = "discover", iconResId = R.drawable.payment_logo_discover, smallIconResId = R.drawable.payment_logo_discover),

    PCARD(type = "pCard", iconResId = R.drawable.payment_logo_pcard, smallIconResId = R.drawable.payment_logo_pcard_small);

    companion object {

        /**
         * Convert a [String] containing a card type ( ex : "VISA" ) to a [CardType]
         * @param cardType : [String] containing a card type ( ex : "VISA" )
         * @return [CardType] equivalent to the [cardType]
         */
        fun findByCardType(cardType: String?): CardType? {
            // Matching ignores case, so "VISA" and "visa" both give VISA. Null or unrecognised
            // input gives null.
            return values().find { card -> card.type.equals(cardType, true) }
        }

    }
}
