/*
 * Gives each BookmarkPoiSubcategory its group, free-floating or standard.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

public enum class BookmarkPoiSubcategoryGroup {
    FREE_FLOATING,
    STANDARD,
}
