/*
 * Holds a stop's coordinates, identifier, label and name as one immutable value.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class StopDomain(
    val coord: CoordDomain,
    val id: String,
    val label: String,
    val name: String
)
