/*
 * Opens the shared confirmation popup with the transfer title and passes the popup's Boolean
 * result unchanged to confirm. No button text is given here.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object TransferConfirmDialog : ConfirmationPopup() {

    fun open(
        context: AbstractActivity,
        uiParams: UiParams,
        confirm: (Boolean) -> Unit
    ) = openPopup(
        context, uiParams,
        2131955924,
        R.string.transfer_title_dialog
    ) { confirm(it) }

}
