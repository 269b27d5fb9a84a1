package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.FragmentManager

interface JourneyRouter {

    /**
     * The result arrives through onSelect rather than an onDismiss callback.
     */
    fun searchJourneys(
        coverageRegionName: String,
        origin: Pair<String, String>,
        destination: Pair<String, String>,
        datetime: List<String>,
        attachments: Set<String>,
        wheelchairTrip: Boolean,
        onSelect: (Boolean) -> Unit
    )

    /**
     * Unlike in searchJourneys, origin and destination may be null here.
     */
    fun openJourneys(
        fragmentManager: FragmentManager,
        containerId: Int,
        origin: Pair<String, String>?,
        destination: Pair<String, String>?,
        onDismiss: () -> Unit = {}
    )

    fun openRoadmap(
        fragmentManager: FragmentManager,
        containerId: Int,
        travelId: String,
        onDismiss: () -> Unit = {}
    )
}
