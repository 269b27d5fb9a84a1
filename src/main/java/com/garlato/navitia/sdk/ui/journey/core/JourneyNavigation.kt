/*
 * Screen transitions, each named SOURCE_TO_TARGET or SOURCE_BACK_TO_TARGET.
 */
package com.garlato.navitia.sdk.ui.journey.core

enum class JourneyNavigation {
    EXTERNAL_TO_JOURNEYS,
    EXTERNAL_TO_ROADMAP,

    /**
     * Guidance is entered only from the roadmap and left only back to it.
     */
    GUIDANCE_BACK_TO_ROADMAP,

    JOURNEYS_BACK_TO_EXTERNAL,
    JOURNEYS_TO_RIDESHARING,
    JOURNEYS_TO_ROADMAP,

    RIDESHARING_BACK_TO_JOURNEYS,
    RIDESHARING_TO_ROADMAP,

    ROADMAP_TO_GUIDANCE,
    ROADMAP_BACK_TO_EXTERNAL,
    ROADMAP_BACK_TO_JOURNEYS,
    ROADMAP_BACK_TO_RIDESHARING
}
