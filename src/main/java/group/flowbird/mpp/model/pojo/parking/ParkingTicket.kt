package group.flowbird.mpp.model.pojo.parking

import group.flowbird.mpp.enumeration.ProductType

/**
 * Exact, case-sensitive match on type; unknown names throw IllegalArgumentException rather than
 * returning null.
 */
fun getParkingTicketType(xmlName: String) =
    ProductType.entries.firstOrNull { it.type == xmlName }
        ?: throw IllegalArgumentException("Unknown ticket type name: $xmlName")
