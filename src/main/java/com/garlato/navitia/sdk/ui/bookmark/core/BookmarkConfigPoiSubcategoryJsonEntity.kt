/*
 * Holds one POI subcategory read from bookmark configuration JSON through kotlinx.serialization,
 * with its group and type list.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the JSON omits zoom_level or selected, decoding uses -1f and false; every other key must be
 * present.
 */
@Serializable
data class BookmarkConfigPoiSubcategoryJsonEntity(
    @SerialName("name_res")
    val nameRes: String,
    @SerialName("icon_res")
    val iconRes: String,
    @SerialName("zoom_level")
    val zoomLevel: Float = -1f,
    val selected: Boolean = false,
    val group: BookmarkConfigPoiSubcategoryGroupJsonEntity,
    val types: List<BookmarkConfigPoiTypeJsonEntity>
)
