/*
 * Holds an address label and id together with its coordinates as a CoordDomain.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class AddressDomain(
    val coord: CoordDomain,
    val id: String,
    val label: String,
)
