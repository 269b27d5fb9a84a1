package com.garlato.navitia.sdk.ui.journey.presentation.model

/**
 * A row of the journeys list; viewType picks the holder that draws it.
 */
abstract class JourneyListItemModel {
    abstract val viewType: Int
}
