/*
 * Tints the search icon on the tariff area codes screen with the theme's secondary100 color, after
 * casting the generic binding to ParkingTariffAreaCodesBinding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ParkingTariffAreaCodesBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class TariffAreaCodesFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws if the binding is null or of another layout type, so this setter must
        // only be handed that screen's binding.
        val parkingTariffAreaCodesBinding = binding as ParkingTariffAreaCodesBinding

        //search icon
        val searchIconImageView: AppCompatImageView = parkingTariffAreaCodesBinding.searchIcon
        searchIconImageView.applyTintColorOnImageView(uiParams.secondary100)
    }
}
