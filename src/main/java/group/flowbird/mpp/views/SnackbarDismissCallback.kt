/*
 * Runs the optional onSnackBarFinished lambda after a Snackbar is dismissed, whatever the
 * dismissal event.
 */
package group.flowbird.mpp.views

import com.google.android.material.snackbar.Snackbar

class SnackbarDismissCallback(private val onSnackBarFinished: (() -> Unit)?) :
    Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        onSnackBarFinished?.invoke()
    }
}
