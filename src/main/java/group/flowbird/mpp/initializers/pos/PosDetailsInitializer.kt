/*
 * Defines how a point-of-sale details sheet is assembled. Implementations supply the header and
 * initPosDetails. setContent combines a given main view and bottom bar with that header and with
 * getTopBar, then hands all four to the parent CustomBottomSheet. getTopBar yields a
 * journey-planning button only when the Navita flag is on, and a click on it goes through
 * launchJourneys to the activity's journey planner.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.JourneysButtonBinding
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.offstreet.models.ParkReservationData
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton

interface PosDetailsInitializer {

    fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View

    /**
     * The context must be a MainActivity; the cast happens before the flag check, so it throws
     * otherwise, even when the flag is off and null would be returned.
     */
    fun getTopBar(
        context: Context,
        uiParams: UiParams,
        pos: BaseGoogleMapObject,
        currentLocation: Location?
    ): View? =
        (context as MainActivity).let { activity ->
            if (uiParams.isNavitaFeatureEnabled) {
                val binding = JourneysButtonBinding.inflate(LayoutInflater.from(context))

                // The destination is longitude then latitude, joined by a semicolon; a point at
                // longitude 4.9 and latitude 52.37 gives "4.9;52.37".
                val destinationId = "${pos.objectLongitude};${pos.objectLatitude}"

                with(binding.journeysButton) {
                    isVisible = uiParams.isNavitaFeatureEnabled
                    this.applyColorOnButton(uiParams.accent100)
                    setOnClickListener {
                        launchJourneys(
                            activity,
                            currentLocation,
                            destinationId,
                            pos
                        )
                    }
                }

                with(binding.journeysButtonIcon) {
                    this.applyColor(uiParams.white100)
                }

                with(binding.journeyButtonText) {
                    this.applyColor(uiParams.white100)
                    text = activity.getTranslatedString(R.string.book_journey_options)
                }

                binding.root
            } else {
                null
            }
        }

    private fun launchJourneys(
        mainActivity: MainActivity,
        originLocation: Location?,
        destinationId: String,
        pos: BaseGoogleMapObject
    ) {
        // If the activity has no journey planner, the safe call skips the request without error;
        // the Pos title is passed along with the coordinates.
        mainActivity.navitiaJourneyPlanner?.launchJourneysRequest(
            mainActivity,
            originLocation,
            destinationId,
            pos.objectTitle
        )
    }

    fun setContent(
        posDetailsInitData: PosDetailsInitData?,
        mainContent: View,
        bottomBar: View?
    ) {
        // Nothing is set when the init data is null; the header and top bar are rebuilt on every
        // call.
        posDetailsInitData?.context?.let {
            posDetailsInitData.parent.setContent(
                mainContent = mainContent,
                bottomBar = bottomBar,
                header = getHeaderView(
                    it, posDetailsInitData.pos, posDetailsInitData.uiParams
                ),
                topBar = getTopBar(
                    it,
                    posDetailsInitData.uiParams,
                    posDetailsInitData.pos,
                    posDetailsInitData.currentLocation
                )
            )
        }
    }

    /**
     * Entry point that each details type implements to populate the sheet, with reservation data
     * when it is available.
     */
    fun initPosDetails(
        posDetailsInitData: PosDetailsInitData,
        parkReservationData: ParkReservationData?
    )
}
