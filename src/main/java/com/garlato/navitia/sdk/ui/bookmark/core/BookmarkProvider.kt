/*
 * Provider entry pairing provider and type ids with an optional drawable icon.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import androidx.annotation.DrawableRes

data class BookmarkProvider(@DrawableRes val iconRes: Int = 0, val providerId: String, val typeId: String)
