/*
 * Holds the routes and the from and to objects of one impacted section.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any of these fields is absent.
 */
@Serializable
data class ImpactedSection(
    val routes: List<Route> = emptyList(),
    val to: PtObject? = null,
    val from: PtObject? = null,
)
