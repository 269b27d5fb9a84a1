/*
 * Serializable ticket with nullable display texts and a non-null list of data block summaries.
 */
package group.flowbird.transit.model.tickets

import java.io.Serializable

data class InactiveAggregationTicket(
    val label: String?,
    val image: String?,
    val description: String?,
    val dataBlocksWithInfo: List<DataBlockShortInfo>
) : Serializable
