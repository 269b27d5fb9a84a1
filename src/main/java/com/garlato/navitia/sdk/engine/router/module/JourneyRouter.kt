/*
 * Contract for running a journey search and for showing journey and roadmap screens inside a
 * container the caller chooses.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.FragmentManager

interface JourneyRouter {

    /**
     * The result arrives through onResults rather than an onDismiss callback.
     */
    fun searchJourneys(
        travelId: String,
        origin: Pair<String, String>,
        destination: Pair<String, String>,
        lineIds: List<String>,
        connectionModes: Set<String>,
        isBikeSpecific: Boolean,
        onResults: (Boolean) -> Unit
    )

    /**
     * Unlike searchJourneys, this accepts a null origin or destination, and onDismiss defaults to
     * a no-op.
     */
    fun openJourneys(
        fragmentManager: FragmentManager,
        containerId: Int,
        origin: Pair<String, String>?,
        destination: Pair<String, String>?,
        onDismiss: () -> Unit = {}
    )

    /**
     * Opens the roadmap for one travelId in the given container.
     */
    fun openRoadmap(
        fragmentManager: FragmentManager,
        containerId: Int,
        travelId: String,
        onDismiss: () -> Unit = {}
    )
}
