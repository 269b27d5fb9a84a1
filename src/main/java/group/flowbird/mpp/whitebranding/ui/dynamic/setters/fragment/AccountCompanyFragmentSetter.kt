/*
 * Themes the company account screen: header text color, the floating bottom button's background
 * and label, and the icons of the billing and shipping address rows, all set to primaryIcon100.
 * The binding is cast without a check, so it must be an AccountCompanyFragmentBinding. A null or
 * other binding throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountCompanyFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class AccountCompanyFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AccountCompanyFragmentBinding).apply {
            headerTextView.apply {
                root.applyTextColor(uiParams)
            }

            // The themed button background is applied before the label color, and the label uses
            // primaryButton100 so it matches that background.
            floatingBottomButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }

            billingAddressLayout.addressItemIcon.applyTintColorOnImageView(
                color = uiParams.primaryIcon100
            )

            shippingAddressLayout.addressItemIcon.applyTintColorOnImageView(
                color = uiParams.primaryIcon100
            )
        }
    }
}
