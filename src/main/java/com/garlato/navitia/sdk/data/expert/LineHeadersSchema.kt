/*
 * Serializable wrapper that maps the required JSON key cell_lat to a CellLatSchema.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineHeadersSchema(
    @SerialName("cell_lat") val cellLat: CellLatSchema,
)
