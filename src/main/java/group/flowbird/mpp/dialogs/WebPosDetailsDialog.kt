/*
 * Shows a point of sale's web details as an AlertDialog fragment with a confirm button and a
 * cancel button. The secondary constructor stores the Pos and the back flag in the fragment
 * arguments, and both properties read them back on each access. onCreateDialog builds the layout
 * and the buttons, and onStart colours the buttons once the dialog exists. Confirming can first
 * trigger the activity's back action, then posts the Pos through NotificationCenter and closes the
 * dialog; cancelling only closes it.
 */
package group.flowbird.mpp.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.map.HandleNoTouchWebView
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

class WebPosDetailsDialog() : DialogFragment() {

    // Kept in the arguments, so the dialog that the fragment manager makes again after a rotation
    // or a process restore has them too.
    constructor(pos: Pos, isNeedBack: Boolean = false) : this() {
        arguments = bundleOf("pos" to pos, "isNeedBack" to isNeedBack)
    }

    /**
     * Throws if the fragment has no arguments or no "pos" entry, so any instance must come from
     * the two-argument constructor.
     */
    private val pos: Pos get() = requireArguments().getParcelable("pos")!!
    private val isNeedBack: Boolean get() = requireArguments().getBoolean("isNeedBack")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast is to a nullable type, so only a missing activity falls back to the plain
        // DialogFragment dialog; an attached activity of another type makes the cast throw.
        val activity = activity as AbstractActivity? ?: return super.onCreateDialog(savedInstanceState)
        val uiParams = activity.uiParams
        // A null parent is passed, which is enough because AlertDialog gives the view its
        // container through setView.
        val layout = LayoutInflater.from(activity).inflate(R.layout.webview_dialog, null, false)
        val webView = layout.findViewById<HandleNoTouchWebView>(R.id.iWebView)
        val iconImageView = layout.findViewById<ImageView>(R.id.iIconImageView)
        val titleTextView = layout.findViewById<TextView>(R.id.iTitleTextView)
        iconImageView.setImageDrawable(
            AppCompatResources.getDrawable(
                activity,
                R.drawable.me_clock
            )
        )
        titleTextView.applyTextColor(uiParams.black100)
        // The web view and the Pos are handed to BaseParkingMapFragment.initWebViewDetails for
        // filling.
        BaseParkingMapFragment.initWebViewDetails(webView, pos)
        return AlertDialog.Builder(activity)
            .setView(layout)
            .setPositiveButton(
                activity.getTranslatedString(R.string.alert_popup_peak_time_start_pos_button_OK)
            ) { dialogInterface: DialogInterface, which ->
                invokePositiveClick(this, activity, dialogInterface, which)
            }
            .setNegativeButton(
                activity.getTranslatedString(R.string.alert_popup_peak_time_start_pos_button_NO)
            ) { dialogInterface: DialogInterface, which -> onNegativeClick(dialogInterface, which) }
            .create()
    }

    /**
     * AlertDialog creates its buttons only when the dialog is shown, so getButton has nothing to
     * return during onCreateDialog; colouring happens here instead.
     */
    override fun onStart() {
        super.onStart()

        val activity = activity as AbstractActivity? ?: return
        val uiParams = activity.uiParams
        val dialog = dialog as AlertDialog?

        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            applyTextColorOnButton(uiParams.black50)
        }

        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            applyTextColorOnButton(uiParams.primary100)
        }
    }

    companion object {
        @JvmStatic
        fun invokePositiveClick(
            dialog: WebPosDetailsDialog,
            activity: AbstractActivity,
            dialogInterface: DialogInterface,
            which: Int,
        ) {
            // The back action runs before the notification is posted, so observers receive the Pos
            // after the activity has handled it.
            if (dialog.isNeedBack) {
                activity.onBackPressed()
            }
            NotificationCenter.notify(
                NotificationCenter.ON_SEARCHED_POS_PICKED,
                dialog.pos
            )
            // Dismissal comes last, after the back action and the notification.
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun onNegativeClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
