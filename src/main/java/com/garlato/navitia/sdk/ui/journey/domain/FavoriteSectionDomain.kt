package com.garlato.navitia.sdk.ui.journey.domain

/**
 * One section of a bookmarked journey. Colours are kept as unparsed strings.
 */
data class FavoriteSectionDomain(
    val code: String,
    val color: String,
    val commercialMode: String,
    val duration: Int,
    val lineId: String,
    val mode: String,
    val textColor: String,
    val type: String
)
