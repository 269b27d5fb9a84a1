/*
 * Pairs a note id with its text; both fields are required.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class NoteDomain(
    val id: String,
    val text: String
)
