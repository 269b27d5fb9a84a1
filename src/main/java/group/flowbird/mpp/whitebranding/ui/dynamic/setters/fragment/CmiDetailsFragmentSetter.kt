/*
 * Gives the floating bottom button on the Cmi details screen the main theme button background from
 * UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.CmiDetailsBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground

class CmiDetailsFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // Throws if binding is null or is not a CmiDetailsBinding.
    val cmiDetailBinding = binding as CmiDetailsBinding

    cmiDetailBinding.also {
      it.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
    }
  }
}
