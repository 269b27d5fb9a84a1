/*
 * Bookmark feature switches; goFromGoTo stays off unless the caller passes true.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

data class BookmarkFeatures(
    val goFromGoTo: Boolean = false
)
