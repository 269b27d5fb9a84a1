/*
 * Enumerates bookmark navigation moves between favorites, journey, roadmap, add-address and
 * external destinations.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

public enum class BookmarkNavigation {
    ADD_ADDRESS_BACK_TO_FAVORITES,
    EXTERNAL_TO_FAVORITES,
    FAVORITES_BACK_TO_EXTERNAL,
    FAVORITES_TO_JOURNEY,
    FAVORITES_TO_ADD_ADDRESS,
    FAVORITES_TO_ROADMAP,
}
