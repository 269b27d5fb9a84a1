package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FpsSearchFragmentBinding
import group.flowbird.mpp.views.viewFields.FineCountryPickInputEditText
import group.flowbird.mpp.views.viewFields.FinePickInputEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground

class FineSearchFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // The binding must be an FpsSearchFragmentBinding; a null or different binding fails this
    // cast.
    val fineSearchFragmentBinding = binding as FpsSearchFragmentBinding

    (fineSearchFragmentBinding.cityPickInputFieldLayout.editText as? FinePickInputEditText)?.mainColor = uiParams.primary100
    (fineSearchFragmentBinding.countryPickInputFieldLayout.editText as? FineCountryPickInputEditText)?.mainColor = uiParams.primary100

    // The bottom button takes the main theme background.
    fineSearchFragmentBinding.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
  }
}
