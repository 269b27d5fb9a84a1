package com.garlato.navitia.sdk.ui.bookmark.core

import androidx.annotation.StringRes

/**
 * Represents a given POI category item
 *
 * @property nameRes [Int]
 */
public data class BookmarkPoiCategory(
    @StringRes val nameRes: Int = 0,
    val subcategories: List<BookmarkPoiSubcategory>,
)
