/*
 * Reuses the arrive filters screen with a different set of controls. It runs the parent's setup,
 * then hides the parking type, on-street availability, indoor and outdoor controls. It shows the
 * reentry, security and facility type controls instead.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.View
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Arrive filters showing a different set of parking filters.
 */
class SacParkFiltersFragment : ArriveFiltersFragment() {

    override fun initView(context: Context, uiParams: UiParams) {
        // The parent runs first so the visibility set below overrides whatever it chose.
        super.initView(context, uiParams)
        with(typedBinding) {
            with(parkingTypeLayout) { visibility = View.GONE }
            with(parkingTypeLabel) { visibility = View.GONE }
            with(onstreetAvailabilitySwitch) { visibility = View.GONE }
            with(indoorRoot) { visibility = View.GONE }
            with(outdoorRoot) { visibility = View.GONE }
            with(reentryRoot) { visibility = View.VISIBLE }
            with(securityRoot) { visibility = View.VISIBLE }
            with(facilityTypesLayout) { visibility = View.VISIBLE }
        }
    }

}
