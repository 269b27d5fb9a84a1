/*
 * Themes the direct debit account screen. The container background becomes white100, the header
 * gets the text colour and the submit button gets the primary button styles. The three detail
 * fields tint their left icons with primaryIcon100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.DirectDebitAccountFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class DirectDebitAccountFragmentSetter : FragmentUiParamsBehaviour {
  override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
    // The nullable cast lets a null binding through, and the ?.also below then skips all styling.
    // A binding of another type still throws.
    val directDebitAccountFragmentBinding = binding as DirectDebitAccountFragmentBinding?
    directDebitAccountFragmentBinding?.also {
      it.container.setBackgroundColorForView(uiParams.white100)
      it.headerTextView.root.also { header ->
        header.applyTextColor(uiParams)
      }
      it.btnSubmit.root.also { button ->
        button.applyPrimaryButtonStyles(uiParams)
      }
      it.maskedDetailField.leftImageView.applyTintColorOnImageView(uiParams.primaryIcon100)
      it.bankDetailField.leftImageView.applyTintColorOnImageView(uiParams.primaryIcon100)
      it.nameHolderDetailField.leftImageView.applyTintColorOnImageView(uiParams.primaryIcon100)
    }
  }
}
