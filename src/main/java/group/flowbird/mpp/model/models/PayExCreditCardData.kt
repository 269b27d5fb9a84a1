/*
 * Holds four nullable card-type rejection flags, each false by default, in a Serializable value
 * object.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExCreditCardData(
    val rejectCreditCards: Boolean? = false,
    val rejectDebitCards: Boolean? = false,
    val rejectConsumerCards: Boolean? = false,
    val rejectCorporateCards: Boolean? = false,
): Serializable
