/*
 * Three favorite kinds, each carrying a lowercase string value.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

enum class FavoriteType(val value: String) {
    HOME("home"),
    WORK("work"),
    OTHER("other"),
}
