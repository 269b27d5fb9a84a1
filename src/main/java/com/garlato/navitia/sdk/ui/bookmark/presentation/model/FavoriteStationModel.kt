/*
 * A saved station for one line, shown as row type 1, whose departures and expanded flag can be
 * reassigned.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

data class FavoriteStationModel(
    val id: String,
    val name: String,
    val line: LineModel,
    val hasDisruption: Boolean,
    var nextDepartures: MutableList<NextDeparturesModel>?,
    var isExpanded: Boolean = false,
) : FavoriteModel(1)
