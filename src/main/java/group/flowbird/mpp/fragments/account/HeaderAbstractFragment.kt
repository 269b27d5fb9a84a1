package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseDownloadPdfFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Shows or hides the shared header text view depending on whether a subclass supplies a header
 * string.
 */
abstract class HeaderAbstractFragment : BaseDownloadPdfFragment() {

    /**
     * To set the header String ResID
     */
    @StringRes protected open fun getHeaderStringResId(): Int? = null

    /**
     * The header is headerTextView, or header_text_view where a layout's include gives it that id.
     * If the layout has neither, the safe calls make this do nothing.
     */
    private fun updateHeaderText() {
        val textView = view?.findViewById<TextView>(R.id.headerTextView) ?: view?.findViewById<TextView>(R.id.header_text_view)
        getHeaderStringResId()?.let { headerStringResId ->
            textView?.text = getTranslatedString(headerStringResId)
            textView?.applyTextColor(uiParams.black100)
            textView?.visibility = View.VISIBLE
        } ?: run {
            // With no header string the view is GONE, so it also takes no space.
            textView?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called after the super call so the view lookup runs once the view exists.
        super.onViewCreated(view, savedInstanceState)
        updateHeaderText()
    }
}
