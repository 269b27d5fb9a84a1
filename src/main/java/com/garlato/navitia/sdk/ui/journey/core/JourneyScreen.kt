/*
 * Names the journey screens as Screen values and gives each screen its own ScreenObject enum of UI
 * elements. Element names such as BACK, LIST and BOOKMARK repeat across enums without clashing,
 * because each nested enum is a separate type.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.toolbox.io.Screen
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject

enum class JourneyScreen :
    Screen {

    AUTO_COMPLETION,
    GUIDANCE,
    JOURNEYS,
    RIDESHARING_OFFERS,
    ROADMAP;

    /**
     * Elements of AUTO_COMPLETION, with history and bookmark entries and their delete actions.
     */
    enum class AutoCompletionObject : ScreenObject {
        BACK,
        DEPARTURE,
        ARRIVAL,
        LIST,
        MY_POSITION,
        RESULT,
        HISTORY,
        BOOKMARK,
        DELETE_HISTORY,
        DELETE_BOOKMARK
    }

    /**
     * Elements of JOURNEYS, including search options and result list entries.
     */
    enum class JourneysObject : ScreenObject {
        BACK,
        REFRESH,
        INVERTER,
        TRANSPORT_MODE,
        MORE,
        TRAVELER_TYPE,
        WALKING_SPEED,
        DATE_PICKER,
        EARLIER,
        LATER,
        TRANSPORT_TAB,
        LIST,
        JOURNEY,
        BOOKMARK,
        DELETE_BOOKMARK
    }

    /**
     * Elements of GUIDANCE, which closes through CLOSE rather than BACK.
     */
    enum class GuidanceObject : ScreenObject {
        CLOSE,
        ZOOM,
        MAP,
        LOCATION,
        CARDS
    }

    /**
     * Elements of RIDESHARING_OFFERS.
     */
    enum class RidesharingOffersObject : ScreenObject {
        BACK,
        OFFER,
        LIST
    }

    /**
     * Elements of ROADMAP, where GO leads into guidance.
     */
    enum class RoadmapObject : ScreenObject {
        BACK,
        MAP,
        BOOKMARK,
        CENTER,
        LOCATION,
        GO,
        BOTTOM_SHEET,
        DISRUPTION_AVOIDANCE,
        RIDESHARING_BOOKING,
        CHART,
        STATIONS
    }
}
