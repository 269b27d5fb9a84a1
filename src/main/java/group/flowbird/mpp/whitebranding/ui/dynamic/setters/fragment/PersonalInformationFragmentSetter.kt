/*
 * Paints the account information screen from a UiParams palette. The container and both section
 * layouts get white100 and the four dividers get black20. The headings take palette-driven text
 * colours, and the delete button uses error100. Each info row (email, phone, password, social
 * network, personal) is recoloured by its own applyColor call, which receives the whole palette.
 * The method keeps no state and can be repeated to repaint.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountInformationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class PersonalInformationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // A null binding, or one from another layout, throws ClassCastException here, so only this
        // screen's binding may be passed.
        val personalInformationFragmentBinding: AccountInformationFragmentBinding =
            binding as AccountInformationFragmentBinding

        personalInformationFragmentBinding.container.setBackgroundColorForView(
            uiParams.white100
        )
        personalInformationFragmentBinding.headerTextView.applyTextColor(uiParams)
        // Each divider is an included layout, so the colour goes on its root view and not on the
        // include binding.
        personalInformationFragmentBinding.divider1.root.setBackgroundColorForView(
            uiParams.black20
        )
        personalInformationFragmentBinding.divider2.root.setBackgroundColorForView(
            uiParams.black20
        )
        personalInformationFragmentBinding.divider3.root.setBackgroundColorForView(
            uiParams.black20
        )
        personalInformationFragmentBinding.divider4.root.setBackgroundColorForView(
            uiParams.black20
        )
        personalInformationFragmentBinding.tvLoginCredentials.applyTextColor(uiParams)
        // The section layouts get an explicit background because the container colour alone would
        // not cover a background these views carry themselves.
        personalInformationFragmentBinding.loginCredentialsLayout.setBackgroundColorForView(
            uiParams.white100
        )
        personalInformationFragmentBinding.userDetailLayout.setBackgroundColorForView(
            uiParams.white100
        )
        // The delete button takes error100 for both its label and its fill, through two separate
        // extension calls.
        personalInformationFragmentBinding.deleteAccount.applyTextColorOnButton(
            uiParams.error100
        )
        personalInformationFragmentBinding.deleteAccount.applyColorOnButton(
            uiParams.error100
        )
        personalInformationFragmentBinding.tvUserDetail.applyTextColor(uiParams)
        // Each item binding receives the full palette, and that call decides which colour goes on
        // which element of the row.
        personalInformationFragmentBinding.itemInfoEmail.applyColor(uiParams)
        personalInformationFragmentBinding.itemInfoPhone.applyColor(uiParams)
        personalInformationFragmentBinding.itemInfoPassword.applyColor(uiParams)
        personalInformationFragmentBinding.itemInfoSocialNetwork.applyColor(uiParams)
        personalInformationFragmentBinding.itemInfoPersonal.applyColor(uiParams)
    }
}
