/*
 * Pairs a GeoStatus, serialized under the geo_status key, with an optional Context for
 * kotlinx.serialization.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context defaults to null, so input without a context key still decodes.
 */
@Serializable
data class GeoStatus1(
    @SerialName("geo_status")
    val geoStatus: GeoStatus,
    val context: Context? = null
)
