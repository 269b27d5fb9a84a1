/*
 * A parcelable favorite address built on FavoriteModel(6); every field except type has a default,
 * with -1 for databaseId and houseNumber.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteAddressModel(
    val databaseId: Long = -1,
    val id: String = "",
    val name: String = "",
    val houseNumber: Int = -1,
    val roadName: String = "",
    val postalCode: String = "",
    val city: String = "",
    val type: AddressType
) : FavoriteModel(6), Parcelable
