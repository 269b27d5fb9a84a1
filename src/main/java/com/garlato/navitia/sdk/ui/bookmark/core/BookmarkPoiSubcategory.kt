package com.garlato.navitia.sdk.ui.bookmark.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Represents a given POI subcategory item
 *
 * @property nameRes [Int]
 * @property iconRes [Int]
 * @property zoomLevel Default zoom level to find current POI
 * @property types List of POI types corresponding to this category
 */
public data class BookmarkPoiSubcategory(
    @StringRes val nameRes: Int = 0,
    @DrawableRes val iconRes: Int = 0,
    val selected: Boolean,
    val zoomLevel: Float,
    val group: BookmarkPoiSubcategoryGroup,
    val types: List<String>,
)
