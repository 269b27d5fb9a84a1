/*
 * Immutable point-of-interest record combining a map LatLng, name, nested AddressBookmark, type
 * ids and provider id.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import com.google.android.gms.maps.model.LatLng

data class PoiBookmark (
    val id: String,
    val coords: LatLng,
    val name: String,
    val address: AddressBookmark,
    val type: String,
    val typeId: String,
    val providerId: String
)
