/*
 * Applies the white-label colours from UiParams to the account product order cart screen: the
 * remove label, the list background, the address icon tint and the floating bottom button. The
 * binding is cast without a null check, so it must be an AccountProductOrderCartFragmentBinding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountProductOrderCartFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class AccountProductOrderCartFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AccountProductOrderCartFragmentBinding).apply {
            removeTextView.setTextColor(uiParams.textActionColor)
            recyclerView.setBackgroundColor(uiParams.white100)
            addressLayout.addressItemIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            // The shared main-theme helper sets the button background from the whole UiParams,
            // while the button text takes only primaryButton100.
            floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
        }
    }
}
