/*
 * Fixed values for the bookmark feature: two refresh delays of 30 seconds each, and the database
 * name.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

internal object Constants {

    const val PLACE_PERIODIC_DELAY_MS = 30_000L

    const val DEPARTURES_PERIODIC_DELAY_MS = 30_000L

    const val DATABASE_NAME = "navitia:bookmark:database"
}
