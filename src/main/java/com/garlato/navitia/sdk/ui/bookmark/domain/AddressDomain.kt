/*
 * Immutable value holding one street address with its identifier.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class AddressDomain(
        val id: String,
        val houseNumber: Int,
        val roadName: String,
        val postalCode: String,
        val city: String
)
