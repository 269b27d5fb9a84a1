package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Asks the user to confirm a ticket activation through the shared confirmation popup, using the
 * activate label as title and a confirm button. The yes/no answer goes to the confirm callback.
 */
object ConfirmTicketActivation : ConfirmationPopup() {
    fun open(context: AbstractActivity, uiParams: UiParams, confirm: (yesNo: Boolean) -> Unit) {
        openPopup(
            context, uiParams,
            title = R.string.IDS_MPP_BUTTON_ACTIVATE,
            message = R.string.IDS_MPP_TICKET_ACTIVATION_DIALOG_TITLE,
            positiveBtnText = R.string.IDS_MPP_CONFIRM_BUTTON,
            confirm = confirm
        )
    }
}
