/*
 * Repeats the address fields and adds a Long database key, a name and a type string.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class FavoriteAddressDomain(
        val databaseId: Long,
        val id: String,
        val name: String,
        val houseNumber: Int,
        val roadName: String,
        val postalCode: String,
        val city: String,
        val type: String
)
