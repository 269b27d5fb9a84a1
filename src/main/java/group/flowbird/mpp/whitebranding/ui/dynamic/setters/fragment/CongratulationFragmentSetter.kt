/*
 * Styles the congratulation screen, whose only themed view is the get started button, with the
 * shared primary button styling.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CongratulationFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class CongratulationFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // The cast throws on a null binding or on any other binding type.
    val congratulationFragmentBinding = binding as CongratulationFragmentLayoutBinding
    congratulationFragmentBinding.btnGetStarted.also {
      // The get started button takes the main action button style.
      it.applyPrimaryButtonStyles(uiParams)
    }
  }
}
