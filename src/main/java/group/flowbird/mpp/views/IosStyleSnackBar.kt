/*
 * Shows a two-second snackbar whose body is a custom inflated layout with a message and an
 * optional second line, both colored from UiParams. Each public overload forwards to
 * showSnackBarInternal and differs only in the anchor view id and whether a second message is
 * passed. The optional onSnackBarFinished lambda is wrapped in a SnackbarDismissCallback, so it
 * runs when the snackbar is dismissed.
 */
package group.flowbird.mpp.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

object IosStyleSnackBar {

    private fun showSnackBarInternal(
        activity: Activity?,
        rootChildId: Int,
        uiParams: UiParams,
        message: String,
        secondMessage: String?,
        onSnackBarFinished: (() -> Unit)? = null
    ) {
        // With no activity, a finishing activity or a missing anchor view nothing is shown, and
        // onSnackBarFinished is never called.
        if (activity != null && !activity.isFinishing) {
            val rootView =
                activity.findViewById<View>(rootChildId)
            if (rootView != null) {
                // The snackbar's own text is empty because the message goes into the custom layout
                // added below; 2000 is the duration in milliseconds.
                val snackbar = Snackbar.make(rootView, "", 2000)
                val inflater = LayoutInflater.from(activity)
                val snackbarView = inflater.inflate(R.layout.snack_bar_ios, null)

                val snackbarBody: TextView? = snackbarView.findViewById(R.id.messageTextView)
                snackbarBody?.let {
                    snackbarBody.applyTextColor(uiParams.white100)
                    snackbarBody.text = message
                }
                val snackbarHeader: TextView? = snackbarView.findViewById(R.id.secondTextView)
                snackbarHeader?.let {
                    snackbarHeader.applyTextColor(uiParams.white100)
                    snackbarHeader.text = secondMessage ?: ""
                    // A null or empty secondMessage hides the second line, leaving only the
                    // message.
                    snackbarHeader.visibility =
                        if (snackbarHeader.text.isNotEmpty()) View.VISIBLE else View.GONE
                }

                // If the snackbar view is not a SnackbarLayout, the custom layout is not added,
                // yet the snackbar is still shown.
                val snackBarLayout = snackbar.view as? Snackbar.SnackbarLayout //get the snackbar view
                snackBarLayout?.addView(snackbarView)
                snackbar.addCallback(SnackbarDismissCallback(onSnackBarFinished))
                snackbar.show() // Don't forget to show it!
            }
        }
    }

    fun showSnackBar(activity: Activity?, uiParams: UiParams, message: String, onSnackBarFinished: (() -> Unit)? = null) {
        if(activity != null){
            // id of the view the snack bar is anchored to
            IosStyleSnackBar.showSnackBarInternal(activity, 2131362407, uiParams, message,null, onSnackBarFinished)
        }
    }

    fun showSnackBar(activity: Activity?, rootId: Int, uiParams: UiParams, message: String, onSnackBarFinished: (() -> Unit)? = null) {
        IosStyleSnackBar.showSnackBarInternal(activity, rootId, uiParams, message, null, onSnackBarFinished)
    }

    fun showSnackBar(activity: Activity?, rootId: Int, uiParams: UiParams, message: String, secondMessage: String?, onSnackBarFinished: (() -> Unit)? = null) {
        IosStyleSnackBar.showSnackBarInternal(activity, rootId, uiParams, message, secondMessage, onSnackBarFinished)
    }
}
