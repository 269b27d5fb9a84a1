/*
 * A favorite station built on FavoriteModel(2), whose availability is mutable and nullable.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

data class FavoriteBssStationModel(
	val id: String,
	val name: String,
	val providerId: String,
	var availability: PoiAvailabilityModel?
) : FavoriteModel(2)
