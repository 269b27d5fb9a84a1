/*
 * Recolors the views of the message-sent screen from the branding colours in UiParams. Body texts
 * use primary100, the resend and bottom links use the shared text-action styling, and both buttons
 * pair a primary100 background with primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.MessageSentFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextActionColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class MessageSentFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The cast assumes the caller passes this screen's binding. Any other binding type, or
        // null, throws here before any view is styled.
        val messageBinding = (binding as MessageSentFragmentLayoutBinding)

        messageBinding.tvTitleMessageSent.applyTextColor(uiParams.primary100)
        messageBinding.tvBodyMessageSent.applyTextColor(uiParams.primary100)
        messageBinding.tvBodyMessageBelow.applyTextColor(uiParams.primary100)
        // applyTextActionColor receives the whole UiParams rather than one colour, so the helper
        // chooses which colour these two links get.
        messageBinding.tvResendMessage.applyTextActionColor(uiParams)
        messageBinding.tvBottomMessageSent.applyTextActionColor(uiParams)
        // The background colour is applied before the text colour. The same pair is then repeated
        // for the included floating bottom button's root view.
        messageBinding.btnOpenMailApp.applyColorOnButton(uiParams.primary100)
        messageBinding.btnOpenMailApp.applyTextColor(uiParams.primaryButton100)
        messageBinding.floatingBottomButton.root.applyColorOnButton(uiParams.primary100)
        messageBinding.floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)


    }
}
