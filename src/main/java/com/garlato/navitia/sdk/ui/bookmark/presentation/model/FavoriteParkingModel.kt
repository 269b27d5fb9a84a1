/*
 * A saved parking shown as row type 3, whose availability is reassignable and nullable.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

data class FavoriteParkingModel(
    val id: String,
    val name: String,
    var availability: PoiAvailabilityModel?,
) : FavoriteModel(3)
