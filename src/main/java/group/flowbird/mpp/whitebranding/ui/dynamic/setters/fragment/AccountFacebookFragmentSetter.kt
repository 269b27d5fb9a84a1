/*
 * Colors the Facebook account text from UiParams and the Facebook button label white. The binding
 * must be a FacebookAccountFragmentBinding, or the unchecked cast throws.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FacebookAccountFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AccountFacebookFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as FacebookAccountFragmentBinding).apply {
            facebookAccountManagementText.applyTextColor(uiParams)
            facebookButton.facebookText.applyTextColor(uiParams.white100)
        }
    }
}
