/*
 * Serializable price with a type, an amount and a VAT amount.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class CardFormPrice(
    val type: String,
    val amount: Int,
    val vatAmount: Int
) : Serializable
