/*
 * Holds one autocompletion suggestion; isSelected is its only mutable field and defaults to false.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

data class AutoCompletionModel (
    val id: String,
    val houseNumber: Int,
    val roadName: String,
    val postalCode: String,
    val city: String,
    var isSelected: Boolean = false
)
