package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Asks the user to confirm logging out through the shared confirmation popup, with a log-out
 * title, an are-you-sure message and an OK button. The answer reaches the caller as a Boolean in
 * confirm.
 */
object ConfirmLogout : ConfirmationPopup() {
    fun open(context: AbstractActivity, uiParams: UiParams, confirm: (yesNo: Boolean) -> Unit) {
        openPopup(
            context, uiParams,
            title = R.string.IDS_MPP_TOGGLE_LOG_OUT,
            message = R.string.IDS_MPP_ARE_YOU_SURE_LOG_OUT,
            positiveBtnText = R.string.IDS_MPP_BUTTON_OK,
            confirm = confirm
        )
    }
}
