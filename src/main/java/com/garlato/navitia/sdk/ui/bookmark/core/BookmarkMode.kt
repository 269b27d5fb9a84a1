package com.garlato.navitia.sdk.ui.bookmark.core

import androidx.annotation.DrawableRes

/**
 * Represents a bookmark mode item
 *
 * @property iconRes [Int]
 * @property commercialModeId Commercial mode identifier
 * @property commercialModeName Commercial mode name
 */
public data class BookmarkMode(
    @DrawableRes val iconRes: Int = 0,
    val commercialModeId: String,
    val commercialModeName: String,
)
