package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import buttonstyling.ButtonStyler
import group.flowbird.mpp.databinding.CongratulationFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class CongratulationFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // The binding must be a CongratulationFragmentLayoutBinding; a null or different binding fails
    // this cast.
    val congratulationFragmentBinding = binding as CongratulationFragmentLayoutBinding
    congratulationFragmentBinding.btnGetStarted.also {
      // The same button is passed as all three view arguments.
      ButtonStyler.applyButtonParams(it, "", uiParams, it, it)
    }
  }
}
