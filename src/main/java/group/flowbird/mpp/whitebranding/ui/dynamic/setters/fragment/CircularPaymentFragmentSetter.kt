/*
 * Colours the circular payment calculator screen. Both option item icons get the icon colour
 * picked from UiParams, and the bottom button takes primary100 over a plain white backing.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CircularCalculatorBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class CircularPaymentFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // The cast throws on a null binding or on any other binding type.
    val circularPaymentBinding = binding as CircularCalculatorBinding

    circularPaymentBinding.also {
      it.incPayByAdvance.itemIcon.applyTintColorOnImageView(uiParams.getIconColorFromUiParams())
      it.incPreciseTime.itemIcon.applyTintColorOnImageView(uiParams.getIconColorFromUiParams())
      it.buttonWithBackground.button.applyColorOnButton(uiParams.primary100)
      // The button's backing stays white whatever the theme and does not follow a UiParams colour.
      it.buttonWithBackground.buttonBackground.setBackgroundColor(Color.WHITE)
    }
  }
}
