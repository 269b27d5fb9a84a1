/*
 * Adapts the arrival filters screen for ParkBee: after the base setup, it swaps the on-street
 * legend icon and shows only the indoor and outdoor options, hiding the reentry, security and
 * facility-type sections.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class ParkBeeFiltersFragment : ArriveFiltersFragment() {

    override fun initView(context: Context, uiParams: UiParams) {
        super.initView(context, uiParams)

        typedBinding.apply {
            parkingTypeOnstreet.iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_legend_park_bee)
            indoorRoot.visibility = View.VISIBLE
            outdoorRoot.visibility = View.VISIBLE
            reentryRoot.visibility = View.GONE
            securityRoot.visibility = View.GONE
            facilityTypesLayout.visibility = View.GONE
        }
    }
}
