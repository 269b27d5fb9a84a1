/*
 * A POI category decoded from JSON: the name_res string plus a list of nested subcategory entries.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkConfigPoiCategoryJsonEntity(
    @SerialName("name_res") val nameRes: String,
    val subcategories: List<BookmarkConfigPoiSubcategoryJsonEntity>
)
