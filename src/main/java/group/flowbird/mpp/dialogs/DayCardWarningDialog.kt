/*
 * Popup whose custom title is built once, at construction, from a layout holding up to three text
 * views. The first keeps the text from the layout and is colored black, the second shows message
 * in black, and the third shows secondMessage in the warning color. The inflated view then
 * replaces the dialog's title.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class DayCardWarningDialog(context: Context, val uiParams: UiParams, private val message: String, private val secondMessage: String) :
    Popup(context, uiParams) {

    init {
        buildCustomTitle()
    }

    private fun buildCustomTitle() {
        val titleView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_title, null)
        // Each lookup allows for a missing id: findViewById returns null and that view is skipped.
        val titleMessageTextView = titleView.findViewById<TextView>(R.id.dialogFirstMessageTextView)
        titleMessageTextView?.let { it.applyTextColor(uiParams.black100) }

        val titleSecondMessageTextView = titleView.findViewById<TextView>(R.id.dialogMessageTextView)
        titleSecondMessageTextView?.let {
            it.applyTextColor(uiParams.black100)
            it.text = message
        }

        val logoutMessageTextView = titleView.findViewById<TextView>(R.id.logoutMessageTextView)
        logoutMessageTextView?.let {
            it.applyTextColor(uiParams.warning100)
            it.text = secondMessage
        }
        setCustomTitle(titleView)
    }
}
