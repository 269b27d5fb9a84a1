package com.garlato.navitia.sdk.ui.journey.domain

/**
 * A bookmarked POI with its address; typeId and providerId come from the bookmark.
 */
data class FavoritePoiDomain(
    val address: FavoriteAddressDomain,
    val id: String,
    val name: String,
    val providerId: String,
    val typeId: String
)
