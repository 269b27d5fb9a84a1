package com.garlato.navitia.sdk.ui.journey.domain

/**
 * One end of a section. embeddedType tells which of poi, stopArea, stopPoint and address is the
 * real place; the others hold empty placeholders.
 */
data class FromToDomain(
    val address: AddressDomain,
    val administrativeRegionCoord: CoordDomain,
    val embeddedType: String,
    val id: String,
    val name: String,
    val poi: PoiDomain,
    val stopArea: StopDomain,
    val stopPoint: StopDomain
)
