package com.garlato.navitia.sdk.ui.journey.domain

/**
 * A bookmarked address as the journey module shows it; type is the favorite type value (home,
 * work or other).
 */
data class FavoriteAddressDomain(
    val city: String,
    val houseNumber: Int,
    val id: String,
    val name: String,
    val postalCode: String,
    val roadName: String,
    val type: String
)
