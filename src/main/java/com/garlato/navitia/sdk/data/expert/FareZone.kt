package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * FareZone
 */
@Serializable
data class FareZone (
    /** The name of the zone. */
    val name: String = ""
)
