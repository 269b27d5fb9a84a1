/*
 * Builds and shows a Popup that asks a yes/no question with translated texts, then maps the button
 * clicks to confirm(true) or confirm(false). Both buttons are wired before displayDialog is
 * called, and outside taps are disabled after it.
 */
package group.flowbird.transit.fragment.dialog

import android.content.DialogInterface
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

open class ConfirmationPopup {

    fun openPopup(
        context: AbstractActivity,
        uiParams: UiParams,
        title: Int? = null,
        message: Int,
        positiveBtnText: Int? = null,
        negativeBtnText: Int? = null,
        showNegativeButton: Boolean = true,
        confirm: (Boolean) -> Unit
    ) {
        val dialog = Popup(context, uiParams, title)

        dialog.apply {
            setMessage(context.getTranslatedString(message))
            // If positiveBtnText is null, a fixed default string resource is used instead.
            // negativeBtnText below falls back the same way.
            setPositiveButton(
                context.getTranslatedString(
                    positiveBtnText ?: 2131953419
                )
            ) { di, i -> onPositiveClick(confirm, di, i) }

            // When showNegativeButton is false, only the positive button exists, so confirm can
            // only receive true.
            if (showNegativeButton) {
                setNegativeButton(
                    context.getTranslatedString(
                        negativeBtnText ?: 2131953280
                    )
                ) { di, i -> onNegativeClick(confirm, di, i) }
            }

        }

        context.displayDialog(dialog)
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun onPositiveClick(confirm: (Boolean) -> Unit, di: DialogInterface?, i: Int) {
        di?.dismiss()
        confirm(true)
    }

    private fun onNegativeClick(confirm: (Boolean) -> Unit, di: DialogInterface?, i: Int) {
        confirm(false)
    }

}
