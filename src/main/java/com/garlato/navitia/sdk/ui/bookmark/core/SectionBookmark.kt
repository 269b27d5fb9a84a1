/*
 * Immutable record of one section's line display fields, modes, type and whole-number duration.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

data class SectionBookmark(
    val code: String,
    val color: String,
    val textColor: String,
    val commercialMode: String,
    val lineId: String,
    val mode: String,
    val type: String,
    val duration: Int
)
