/*
 * Immutable record of a transit line's id, code, modes and colors, all as strings.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

data class LineBookmark (
    val id: String,
    val code: String,
    val color: String,
    val commercialMode: String,
    val physicalMode: String,
    val textColor: String
)
