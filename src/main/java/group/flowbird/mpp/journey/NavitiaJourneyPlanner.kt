package group.flowbird.mpp.journey

import android.content.Context
import android.location.Location

import androidx.core.os.bundleOf

import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.PhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter

/**
 * Constructing this class initialises the shared JourneyUI instance, so every new planner re-runs
 * that init with its own environment, token and colours.
 */
class NavitiaJourneyPlanner(context: Context, environment: JourneyEnvironment) {

    init {
        // Non-production environments are mapped onto the production SDK environment
        val (sdkEnvironment, apiKey) = when (environment) {
            JourneyEnvironment.DEV, JourneyEnvironment.INTERNAL ->
                Pair(JourneyEnvironment.PROD, "YOUR_NAVITIA_PROD_TOKEN")

            JourneyEnvironment.PROD ->
                Pair(environment, "YOUR_NAVITIA_PROD_TOKEN")

            JourneyEnvironment.CUSTOMER ->
                Pair(environment, "YOUR_NAVITIA_CUSTOMER_TOKEN")

        }
        // Passed as the transport modes, so the car mode is listed ahead of public transport.
        // Both start selected. The car mode drives to the destination without parking
        // ("car_no_park") for the first section or a direct path.
        val preferredMode =
            listOf(
                TransportMode(
                    titleRes = R.string.journey_mode_car_name,
                    iconRes = R.drawable.ic_special_car_24,
                    firstSectionModes = setOf("car_no_park"),
                    directPathModes = setOf("car_no_park"),
                    physicalModes = setOf(),
                    isSelected = true
                ),
                TransportMode(
                    titleRes = R.string.journey_mode_public_transport_name,
                    iconRes = R.drawable.ic_special_bus_24,
                    physicalModes = setOf(PhysicalMode.TRAMWAY),
                    isSelected = true
                )

            )
        // Colours are read from UiParamsPresenter once, at construction, not on each launch.
        // No tickets are sold from the journey screens (no buy button) and bookmarks are off. The
        // planner opens without places (launchJourneyPlanner), so it is not search-only.
        JourneyUI.instance.init(
            context,
            apiKey,
            JourneyConfiguration(
                coverage = "us-mi",
                env = sdkEnvironment,
                colors = UiParamsPresenter().uiParams.toJourneyColors(),
                transportModes = preferredMode,
                features = JourneyFeatures(
                    buyTickets = null,
                    bookmarkMode = false,
                    maxHistory = 10,
                    searchOnly = false
                )
            )
        )
    }

    fun launchJourneyPlanner(activity: AbstractActivity) {
        activity.goToFragment(
            JourneysFragment::class.java.canonicalName,
            bundleOf("journey:arg:showBack" to true)
        )
    }

    /**
     * A null destination id or label becomes an empty string. The current position is sent as the
     * origin, labelled with the translated current_position text.
     */
    fun launchJourneysRequest(activity: AbstractActivity, currentLocation: Location?, destinationId: String?, destinationLabel: String?) {
        val longitude: Double? = currentLocation?.longitude
        val latitude: Double? = currentLocation?.latitude
        // Longitude comes first, e.g. "2.35;48.85". A null location gives an empty origin, like a
        // null destination.
        val locationString = if (currentLocation != null) "$longitude;$latitude" else ""
        activity.goToFragment(JourneysFragment::class.java.canonicalName, bundleOf(
            "journey:arg:showBack" to true,
            "journey:arg:JourneysRequest" to JourneysRequest(
                destinationId = destinationId ?: "",
                destinationLabel = destinationLabel ?: "",
                originId = locationString,
                originLabel = if (currentLocation != null) activity.getTranslatedString(R.string.current_position) else ""
            )
        ))
    }

}
