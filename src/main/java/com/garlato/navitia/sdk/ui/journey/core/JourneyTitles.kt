package com.garlato.navitia.sdk.ui.journey.core

/**
 * Titles of the journey screens; a blank title makes JourneyConfiguration.title use the bundled
 * default string.
 */
data class JourneyTitles(
    val journeysTitle: String = "",
    val ridesharingTitle: String = "",
    val roadmapTitle: String = ""
)
