/*
 * Names three fixed title values that carry no data or behavior.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class Title {
    JOURNEYS,
    RIDESHARING,
    ROADMAP
}
