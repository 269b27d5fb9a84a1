/*
 * Immutable section record holding line code, colours, mode and type strings, plus an integer
 * duration.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class SectionDomain(
    val code: String,
    val color: String,
    val commercialMode: String,
    val duration: Int,
    val lineId: String,
    val mode: String,
    val textColor: String,
    val type: String
)
