/*
 * Bundles favorite addresses and favorite points of interest as two lists.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class FavoritePlacesDomain(
    val addresses: List<FavoriteAddressDomain>,
    val pois: List<FavoritePoiDomain>
)
