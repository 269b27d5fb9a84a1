package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for a point of interest type.
 *
 * @param nameRes name resource.
 * @param poiTypeId point of interest type identifier.
 */
@Serializable
data class BookmarkConfigPoiTypeJsonEntity(
    @SerialName("name_res") val nameRes: String,
    @SerialName("poi_type_id") val poiTypeId: String
)
