/*
 * Describes one favorite point of interest with its address, identifiers and type; availability
 * and status may be null.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType

data class FavoritePoiDomain(
    val address: FavoriteAddressDomain,
    val availability: PoiAvailabilityDomain?,
    val id: String,
    val name: String,
    val providerId: String,
    val status: PoiStatus?,
    val type: PoiType,
    val typeId: String
)
