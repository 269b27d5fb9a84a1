/*
 * Availability states of a POI, separating unavailable from unknown.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

enum class PoiStatus {
    CLOSED,
    OPEN,
    UNAVAILABLE,
    UNKNOWN
}
