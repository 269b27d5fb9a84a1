package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * open passes the popup's Boolean result straight to showServices: true from its sign-in button,
 * false from the default cancel button.
 */
object RequestServiceLogin : ConfirmationPopup() {

    fun open(
        context: AbstractActivity,
        uiParams: UiParams,
        showServices: (Boolean) -> Unit
    ) = openPopup(
        context, uiParams,
        2131955924,
        R.string.service_request_on_foot_login_message,
        R.string.service_request_on_foot_login_button
    ) { showServices(it) }

}
