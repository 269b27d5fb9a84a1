/*
 * Popup warning about a duplicate ticket whose buttons depend on
 * uiParams.antiDuplicateForceRestricted. When restricted, it offers only a submit button that just
 * dismisses, so neither callback runs. Otherwise a cancel button runs onCancel and a force-submit
 * button runs onSubmitForce. Every companion handler closes the dialog.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.content.DialogInterface
import group.flowbird.mpp.R as StringR
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class DuplicateTicketDialog(
        context: Context,
        uiParams: UiParams,
        onCancel: (() -> Unit)? = null,
        onSubmitForce: () -> Unit
) : Popup(
        context,
        uiParams
) {
    init {
        val message = context.getString(StringR.string.parkingMode_duplicateTicket_fragment_text)
        setMessage(message)

        if(uiParams.antiDuplicateForceRestricted){
            setPositiveButton(
                    StringR.string.button_submit,
                    ::handleDismissClick
            )
        }else{
            // The cancel label sits on the positive button and force submit on the negative one.
            setPositiveButton(
                    StringR.string.vehicles_menu_cancel
            ) { dialog, which -> handleCancelClick(onCancel, dialog, which) }

            setNegativeButton(
                    StringR.string.duplicateTicket_request_force_submit
            ) { dialog, which -> handleSubmitForceClick(onSubmitForce, dialog, which) }
        }
    }

    companion object {
        private fun handleSubmitForceClick(onSubmitForce: () -> Unit, dialog: DialogInterface, which: Int) =
                submitForce(onSubmitForce, dialog, which)

        /**
         * No handler uses the which argument; it only matches the click listener signature.
         */
        private fun handleDismissClick(dialog: DialogInterface, which: Int) =
                dismissDialog( dialog, which)

        private fun handleCancelClick(onCancel: (() -> Unit)?, dialog: DialogInterface, which: Int) =
                cancelDialog(onCancel, dialog, which)

        private fun dismissDialog( dialog: DialogInterface, which: Int) =
                dialog.dismiss()

        /**
         * onCancel may be null, and it runs before the dialog is dismissed.
         */
        private fun cancelDialog(onCancel: (() -> Unit)?, dialog: DialogInterface, which: Int) {
            onCancel?.invoke()
            dialog.dismiss()
        }

        /**
         * The order is reversed here: the dialog closes before onSubmitForce runs.
         */
        private fun submitForce(onSubmitForce: () -> Unit, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            onSubmitForce.invoke()
        }
    }
}
