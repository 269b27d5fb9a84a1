/*
 * Builds a Snackbar anchored on a view that is looked up by id in the activity. Its look is
 * replaced by an inflated title and message layout pinned to the top, and the text is tinted from
 * UiParams before it is shown. An optional callback runs when the bar is hidden, 2000 ms after it
 * appears. The public overloads all lead to the six-argument showSnackBar. That method calls
 * showCustomSnackBar, which stores the inflated views in shared fields, and only then calls
 * applyTextColors, which reads those fields.
 */
package group.flowbird.mpp.views

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

object CustomSnackBar {

    /**
     * These hold the views from the most recent call only, so each call overwrites them and
     * nothing clears them afterwards.
     */
    private var titleView: TextView? = null
    private var messageView: TextView? = null

    // Keeps the snack bar hidden until it is shown, then hides it again after 2 seconds.
    private fun disableDefaultAnimation(snackBar: Snackbar, snackBarView: View, onSnackBarFinished: (() -> Unit)?) {
        snackBarView.visibility = View.INVISIBLE
        snackBar.addCallback(object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
                snackBarView.visibility = View.VISIBLE
                // The hide and the callback run 2000 ms after onShown, counted from when the bar
                // appears rather than when Snackbar dismisses it, so onSnackBarFinished can fire
                // before the bar's own dismissal.
                Handler().postDelayed({
                    snackBarView.visibility = View.INVISIBLE
                    onSnackBarFinished?.invoke()
                }, 2000)
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun showCustomSnackBar(activity: Activity, snackBar: Snackbar, title: String, message: String, onSnackBarFinished: (() -> Unit)?) {

        val snackBarLayout = snackBar.view as ViewGroup

        activity.resources

        // The snack bar view's layout params must be FrameLayout.LayoutParams, because
        // applyTopGravity casts them.
        applyTopGravity(snackBarLayout)

        val inflater = LayoutInflater.from(activity)
        val themedView = inflater.inflate(R.layout.snack_bar_layout, null)

        titleView = themedView.findViewById(R.id.title_custom_snack_bar)
        messageView = themedView.findViewById(R.id.message_custom_snack_bar)

        if (titleView != null) {
            titleView?.text = title
        }

        // A blank message, such as the "" passed by the title-only overload, sets the message view
        // to GONE so it takes up no space.
        if (!message.isNullOrBlank()) {
            messageView?.visibility = View.VISIBLE
            messageView?.text = message
        } else {
            messageView?.visibility = View.GONE
        }

        // The custom layout sits next to the Snackbar's own text view, which is empty because make
        // was given "".
        snackBarLayout.addView(themedView)

        disableDefaultAnimation(snackBar, snackBarLayout, onSnackBarFinished)
    }

    private fun applyTopGravity(snackBarView: View) {
        val params = snackBarView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        snackBarView.layoutParams = params
    }

    private fun applyTextColors(uiParams: UiParams) {
        titleView?.let { it.applyTextColor(uiParams.white100) }
        messageView?.let { it.applyTextColor(uiParams.white100) }
    }

    /**
     * This overload resolves to the title-only overload anchored on R.id.main_menu, so the text
     * appears in the title view.
     */
    fun showSnackBar(activity: Activity?, uiParams: UiParams, message: String, onSnackBarFinished: (() -> Unit)? = null) {
        activity?.let {
            showSnackBar(it, R.id.main_menu, uiParams, message, onSnackBarFinished)
        }
    }

    fun showSnackBar(activity: Activity?, resId: Int, uiParams: UiParams, title: String, onSnackBarFinished: (() -> Unit)? = null) {
        showSnackBar(activity, resId, uiParams, title, "", onSnackBarFinished)
    }

    fun showSnackBar(activity: Activity?, resId: Int, uiParams: UiParams, title: String, message: String, onSnackBarFinished: (() -> Unit)? = null) {
        // A null or finishing activity shows nothing, and onSnackBarFinished is never called.
        if (activity == null || activity?.isFinishing == true) {
            return
        }

        // If no view has resId, nothing is shown and the callback never runs.
        activity?.findViewById<View>(resId)?.let {
            val snackBar = Snackbar.make(it, "", 2000)
            showCustomSnackBar(activity, snackBar, title, message, onSnackBarFinished)
            // This must come after showCustomSnackBar, because the colours are applied to the
            // fields that call has just filled.
            applyTextColors(uiParams)
            snackBar.show()
        }
    }

    /**
     * The text goes to the title view through the title-only overload.
     */
    fun showSnackBarRes(activity: Activity?, resId: Int, uiParams: UiParams, message: String, onSnackBarFinished: (() -> Unit)? = null) {
        if (activity == null) return
        showSnackBar(activity, resId, uiParams, message, onSnackBarFinished)
    }
}
