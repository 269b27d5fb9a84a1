/*
 * Immutable value for one saved address bookmark; databaseId is -1 unless passed.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

data class AddressBookmark(
	val databaseId: Long = -1,
	val id: String,
	val name: String,
	val houseNumber: Int,
	val roadName: String,
	val postalCode: String,
	val city: String,
	val type: String
)
