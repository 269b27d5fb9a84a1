package group.flowbird.mpp.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object UiUtils {

    /**
     * Builds a filled rectangle with a border, rounding all four corners by the same radius.
     */
    fun drawRectangle(
        borderColor: Int,
        backgroundColor: Int,
        radius: Float, strokeWidth: Int
    ): GradientDrawable {
        return GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            // Eight values form x/y radius pairs, one pair per corner in the order top-left,
            // top-right, bottom-right, bottom-left.
            this.cornerRadii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius,
                radius
            )
            this.setStroke(strokeWidth, borderColor)
            this.setColor(backgroundColor)
        }
    }

    /**
     * Sets the empty field mode of this password field, with an info icon that opens a popup.
     * @param uiParams UI configuration parameters.
     * @param onTextChangeAction Optional closure calling when text is changed.
    */
    fun PasswordTextInputLayout.setCustomPasswordMode(uiParams: UiParams, onTextChangeAction: (() -> Unit)? = null) {
        // While the field is empty it shows an info icon; tapping it opens a popup with the
        // txt_is_secure_password message, closed by its OK button. onTextChangeAction is passed on
        // unchanged.
        val passwordToggle = PasswordTextInputLayout.EmptyFieldToggleMode(
            -1,
            R.drawable.ic_info_icon,
            uiParams.black50,
            {
                val popup = Popup(context, uiParams)
                popup.setPositiveButton(R.string.btn_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                popup.setMessage(R.string.txt_is_secure_password)
                popup.show()
            },
            onTextChangeAction
        )
        this.setEmptyFieldMode(passwordToggle)
    }

    /**
     * Opens a dialog for the user to choose a mail application
     * @param activity: Activity class of hosting application
     */
    fun openMailApp(activity: Activity?) {
        // Does nothing when activity is null or when no app handles a mailto: view intent.
        val emailIntentRunnable = Runnable {
            if (activity != null) {
                val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"))

                val pm: PackageManager = activity.packageManager
                val resInfo = pm.queryIntentActivities(emailIntent, 0)
                if (resInfo.size > 0) {

                    // First create an intent with first mail app
                    try {
                        val intent = pm.getLaunchIntentForPackage(
                            resInfo[0].activityInfo.packageName
                        )
                        // The first resolved app is the chooser's main target, so the loop below
                        // starts at index 1 and offers the others as initial intents.
                        val openInChooser = Intent.createChooser(intent, "")

                        val emailApps: MutableList<LabeledIntent> = ArrayList()
                        for (i in 1 until resInfo.size) {

                            // Extract the label and repackage it in a LabeledIntent
                            val ri = resInfo[i]
                            if (ri != null) {
                                var packageName = ri.activityInfo.packageName
                                var launchIntentForPackage =
                                    pm.getLaunchIntentForPackage(packageName)
                                // Apps without a launch intent are left out of the chooser.
                                if (launchIntentForPackage != null) {
                                    val packageIntent = LabeledIntent(
                                        launchIntentForPackage,
                                        packageName,
                                        ri.loadLabel(pm),
                                        ri.icon
                                    )
                                    emailApps.add(packageIntent)
                                }
                            }
                        }
                        // convert JavaList to an array
                        val extraIntents = emailApps.toTypedArray()
                        // Add the rest of the app packages to the intent as extras
                        openInChooser.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            extraIntents
                        )
                        activity.startActivity(openInChooser)
                    } catch (ex: Exception) {
                        // Any failure while building or starting the chooser is logged and
                        // swallowed, so the caller never sees an error.
                        ex.printStackTrace()
                    }
                }
            }
        }
        // Posting defers the chooser to a later turn of the calling thread's Looper, so the caller
        // must be on a thread that has one.
        Handler().post(emailIntentRunnable)
    }
}
