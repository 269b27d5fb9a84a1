/*
 * Opens the shared confirmation popup with the continue-to-buy title and button strings, passing
 * the popup's Boolean result straight to confirm.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object WarningLocationPopup : ConfirmationPopup() {

    fun open(
        context: AbstractActivity,
        uiParams: UiParams,
        confirm: (Boolean) -> Unit
    ) = openPopup(
        context, uiParams,
        2131953368,
        R.string.continue_buy_gcc_title,
        R.string.continue_buy_ticket_button
    ) { confirm(it) }

}
