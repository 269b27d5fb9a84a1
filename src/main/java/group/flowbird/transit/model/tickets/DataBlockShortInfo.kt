/*
 * Serializable data block summary in which only the id and operator id must be passed; every other
 * field defaults to null.
 */
package group.flowbird.transit.model.tickets

import java.io.Serializable

data class DataBlockShortInfo(
    val dataBlockId: String?,
    val dataBlockOperatorId: String?,
    val purchaseDate: String? = null,
    val formattedPrice: String? = null,
    val price: String? = null,
    val currency: String? = null,
    val quantity: String? = null
) : Serializable
