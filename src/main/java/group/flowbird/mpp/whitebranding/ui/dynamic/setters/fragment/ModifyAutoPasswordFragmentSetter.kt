/*
 * Styles two different password layouts through one setter by checking the runtime type of the
 * binding. Both branches give the floating bottom button the main theme background and
 * primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.ModifyPasswordBinding
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ModifyAutoPasswordFragmentSetter : FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The type is checked rather than cast, so a null binding or any other binding type leaves
        // the views untouched instead of throwing.
        if (binding is ModifyPasswordBinding) {
            binding.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
            binding.floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)
        } else if (binding is NewPasswordBinding) {
            // Only the new-password layout has a header to recolour. Its header is an included
            // layout, which is why its root view is styled.
            binding.headerTextView.root.applyTextColor(uiParams.primary100)
            binding.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
            binding.floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)
        }
    }
}
