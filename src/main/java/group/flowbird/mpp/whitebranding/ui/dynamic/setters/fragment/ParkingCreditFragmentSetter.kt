/*
 * Colours the parking-credit screen. All amount and balance texts become primary100, and the
 * banner takes warning100 for both its text and its border stroke.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ParkingCreditFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ParkingCreditFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Inside apply the binding is the receiver, so every bare view name below refers to a
        // field of ParkingCreditFragmentBinding.
        val parkingCreditFragmentLayout = (binding as ParkingCreditFragmentBinding).apply {
            tvAmountGrantedTitle.applyTextColor(uiParams.primary100)
            tvAmountGrantedValue.applyTextColor(uiParams.primary100)
            tvAmountSpentTitle.applyTextColor(uiParams.primary100)
            tvAmountSpentValue.applyTextColor(uiParams.primary100)
            tvBalance.applyTextColor(uiParams.primary100)
            tvBalanceValue.applyTextColor(uiParams.primary100)
            parkingCreditBanner.applyTextColor(uiParams.warning100)
            // The banner background must be a GradientDrawable; any other drawable throws here.
            // The stroke width is R.dimen.image_height, converted to whole pixels.
            val drawable = parkingCreditBanner.background as GradientDrawable
            drawable.setStroke(parkingCreditBanner.resources.getDimensionPixelSize(R.dimen.image_height), uiParams.warning100)
        }
    }
}
