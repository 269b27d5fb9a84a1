/*
 * Builds a popup with a message, one main button and a tappable link, all colored from the given
 * UiParams. The layout is inflated and passed to setCustomTitle during construction, so the
 * setters can be called right after the dialog is created and before it is shown. The main button
 * only closes the popup, while the link also runs the callback registered with
 * setOnLinkClickListener.
 */
package group.flowbird.mpp.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class PaymentGuidingDialog(context: Context, val uiParams: UiParams) : Popup(context, uiParams) {

    /**
     * Stays null until setOnLinkClickListener is called; until then a link tap only dismisses.
     */
    private var linkClickListener: (() -> Unit)? = null
    private lateinit var tvDialogMessage: TextView
    private lateinit var dialogButton: Button
    private lateinit var linkTextView: TextView

    init {
        initViews()
    }

    @SuppressLint("InflateParams")
    private fun initViews() {
        val layout = with(LayoutInflater.from(context)) {
            inflate(R.layout.screen_payment_guiding_dialog, null, false)
        }
        layout?.apply {
            tvDialogMessage = findViewById(R.id.tvDialogMessage)
            dialogButton = findViewById(R.id.dialogButton)
            linkTextView = findViewById(R.id.linkTextView)
        }

        tvDialogMessage.applyTextColor(uiParams.black100)

        dialogButton.applyColorOnButton(uiParams.primary100)
        dialogButton.applyTextColor(uiParams.primaryButton100)
        dialogButton.setOnClickListener {
            onDialogButtonTapped()
        }

        linkTextView.applyTextColor(uiParams.textActionColor)
        linkTextView.setOnClickListener {
            onLinkTapped()
        }

        // The whole inflated layout, not only a title, is handed to the Popup base as its custom
        // title view.
        setCustomTitle(layout)
    }

    /**
     * Looks up the id through getTranslatedString from the Popup base; the String overload below
     * sets the text unchanged.
     */
    fun setTextMessage(messageId: Int) {
        tvDialogMessage.text = getTranslatedString(messageId)
    }

    fun setTextMessage(message: String) {
        tvDialogMessage.text = message
    }

    fun setDialogButton(textId: Int) {
        dialogButton.text = getTranslatedString(textId)
    }

    fun setLinkText(textId: Int) {
        linkTextView.text = getTranslatedString(textId)
    }

    fun setOnLinkClickListener(listener: () -> Unit) {
        linkClickListener = listener
    }

    /**
     * The listener given to setOnLinkClickListener runs when the link is tapped, after the
     * dismiss. Tapping the main button only dismisses.
     */
    private fun onDialogButtonTapped() {
        this@PaymentGuidingDialog.dismiss()
    }

    private fun onLinkTapped() {
        this@PaymentGuidingDialog.dismiss()
        linkClickListener?.invoke()
    }
}
