/*
 * Applies branding to the personal-data screen. Headers and address titles become primary100, the
 * bottom button gets the theme background with primaryButton100 text, and the icons in both
 * address blocks are tinted primaryIcon100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.MyPersonalDataFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

class MyPersonalDataFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast throws for a null binding or any binding other than
        // MyPersonalDataFragmentBinding.
        val myPersonalDataFragmentLayout = (binding as MyPersonalDataFragmentBinding)
        myPersonalDataFragmentLayout.headerTextView.applyTextColor(uiParams.primary100)
        myPersonalDataFragmentLayout.tvContactInfoHeader.applyTextColor(uiParams.primary100)
        myPersonalDataFragmentLayout.button.root.applyMainThemeButtonBackground(uiParams)
        myPersonalDataFragmentLayout.button.root.applyTextColor(uiParams.primaryButton100)
        // The billing and shipping blocks use the same included address layout, so the icon and
        // title are styled identically in both. Any change to one pair should be mirrored in the
        // other.
        myPersonalDataFragmentLayout.billingAddressLayout.addressItemIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        myPersonalDataFragmentLayout.billingAddressLayout.addressTitleTextView.applyTextColor(uiParams.primary100)
        myPersonalDataFragmentLayout.shippingAddressLayout.addressItemIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
        myPersonalDataFragmentLayout.shippingAddressLayout.addressTitleTextView.applyTextColor(uiParams.primary100)

    }
}
