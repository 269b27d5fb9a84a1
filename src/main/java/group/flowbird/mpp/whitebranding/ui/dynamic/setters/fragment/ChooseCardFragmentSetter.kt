/*
 * Applies the brand colours from UiParams to the card type selection screen. The title gets the
 * text colour and an icon colour for its compound drawables, and the card list's fade edges take
 * primary100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ChooseCardTypeBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRecycleViewFadeEdges
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class ChooseCardFragmentSetter : FragmentUiParamsBehaviour {

  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // A null binding, or one of another layout type, makes this cast throw, so callers must pass
    // the inflated ChooseCardTypeBinding.
    val chooseCardBinding = binding as ChooseCardTypeBinding

    chooseCardBinding.chooseCardTitle.also {
      it.applyTextColor(uiParams)
      it.applyColorTintOnTextViewDrawables(uiParams.getIconColorFromUiParams())
    }

    chooseCardBinding.cardsTypeRecyclerView.also {
      it.applyColorOnRecycleViewFadeEdges(uiParams.primary100)
    }
  }
}
