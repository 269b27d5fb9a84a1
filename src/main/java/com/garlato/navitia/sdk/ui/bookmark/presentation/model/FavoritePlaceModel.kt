/*
 * A saved place with its postal address parts, shown as favorite row type 4.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

data class FavoritePlaceModel(
    val id: String,
    val name: String,
    val addressId: String,
    val address: String,
    val houseNumber: Int,
    val postalCode: String,
    val city: String,
    val typeId: String,
) : FavoriteModel(4)
