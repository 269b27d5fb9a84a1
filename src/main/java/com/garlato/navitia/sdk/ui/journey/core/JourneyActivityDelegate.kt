/*
 * Connects a host app to the journey screens through JourneyRouter. attach stores a weak activity
 * reference, and onBackPressed uses it to forward back presses to the top journey fragment.
 * openJourneys and openRoadmap build a fragment, hand it the host's onBack callback, push it onto
 * the back stack and then report the navigation to JourneyUI. searchJourneys never shows a screen:
 * it borrows a fresh JourneysFragment only for its injected view model and runs a favorite search,
 * reporting success through onResults.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment

import java.lang.ref.WeakReference

class JourneyActivityDelegate : JourneyRouter {
    /**
     * Weak, so the delegate does not keep a finished activity alive; until attach runs it holds
     * null and onBackPressed returns false.
     */
    private var activityRef = WeakReference<AppCompatActivity>(null)
    /**
     * Set true by attach and never reset in this class.
     */
    internal var hasActivityAttached = false

    internal fun attach(activity: AppCompatActivity) {
        activityRef = WeakReference(activity)
        hasActivityAttached = true
    }

    fun onBackPressed(): Boolean {
        val activity = activityRef.get()
        var fragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
        // Only one NavHostFragment level is unwrapped; its last child fragment is then the one
        // checked.
        if (fragment is NavHostFragment) {
            fragment = fragment.childFragmentManager.fragments.lastOrNull()
        }
        // True means one of the three journey fragments handled the press; false when the activity
        // is gone or the top fragment is anything else.
        return when {
            fragment is JourneysFragment -> {
                fragment.onBackPressed()
                true
            }
            fragment is RidesharingFragment -> {
                fragment.onBackPressed()
                true
            }
            fragment is RoadmapFragment -> {
                fragment.onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun openJourneys(
        fragmentManager: FragmentManager,
        viewId: Int,
        origin: Pair<String, String>?,
        destination: Pair<String, String>?,
        onBack: () -> Unit,
    ) {
        // A null origin or destination becomes an empty label and an empty id.
        val originLabel = origin?.first ?: ""
        val originId = origin?.second ?: ""
        val destinationLabel = destination?.first ?: ""
        val destinationId = destination?.second ?: ""

        val journeysRequest = JourneysRequest(
            originLabel = originLabel,
            originId = originId,
            destinationLabel = destinationLabel,
            destinationId = destinationId,
        )

        JourneysFragment.newInstance(
            journeysRequest = journeysRequest,
            showBack = true,
        ).also {
            // The callback is set before the transaction so the fragment already has it when it is
            // shown.
            it.onBackExternal = onBack
            fragmentManager.navigateTo(viewId, it, addToBackStack = true)
        }

        // Reported after navigateTo has been called, tagging this entry as coming from outside the
        // journey screens.
        JourneyUI.instance.onNavigate(JourneyNavigation.EXTERNAL_TO_JOURNEYS)
    }

    override fun openRoadmap(
        fragmentManager: FragmentManager,
        viewId: Int,
        travelId: String,
        onBack: () -> Unit,
    ) {
        RoadmapFragment.newInstanceFromFavorite(travelId).also {
            it.onBackExternal = onBack
            fragmentManager.navigateTo(viewId, it, addToBackStack = true)
        }

        JourneyUI.instance.onNavigate(JourneyNavigation.EXTERNAL_TO_ROADMAP)
    }

    override fun searchJourneys(
        travelId: String,
        origin: Pair<String, String>,
        destination: Pair<String, String>,
        lineIds: List<String>,
        connectionModes: Set<String>,
        isBikeSpecific: Boolean,
        onResults: (success: Boolean) -> Unit,
    ) {
        val journeysRequest = JourneysRequest(
            originLabel = origin.first,
            originId = origin.second,
            destinationLabel = destination.first,
            destinationId = destination.second,
        )

        // Each filter gets its own mutable copy of connectionModes, so editing one set later
        // leaves the others unchanged; lineIds become the forbidden URIs.
        val filters = JourneysRequestParams(
            forbiddenUris = lineIds.toMutableSet(),
            directPathModes = connectionModes.toMutableSet(),
            firstSectionModes = connectionModes.toMutableSet(),
            originModeMobilityFilter = connectionModes.toMutableSet(),
        )

        // The fragment is never added to a fragment manager; inject must run first, because
        // journeysViewModel is read right after it.
        JourneysFragment.newInstance().apply {
            JourneyUI.instance.journeyComponent.inject(this)
        }.journeysViewModel.fetchJourneysForFavorite(
            journeysRequest = journeysRequest,
            journeysRequestParams = filters,
            travelId = travelId,
            isBikeSpecific = isBikeSpecific,
            onResult = onResults
        )
    }
}
