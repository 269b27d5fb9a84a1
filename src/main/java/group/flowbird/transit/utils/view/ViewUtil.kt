/*
 * Small extensions on views for link styling, enabled and visible state, and scrolling text.
 */
package group.flowbird.transit.utils.view

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyLinkTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.features.SimpleWebViewMovementMethod

/**
 * The text is replaced only when `data` is non-null, so calling this without data restyles the
 * existing text.
 */
fun MTextView.applyLinkFeatures(uiParams: UiParams, data: Spanned? = null) {
    movementMethod = SimpleWebViewMovementMethod.getInstance(this.context)
    applyTextColor(uiParams.black100)
    applyLinkTextColor(uiParams.accent100)
    data?.let { this.text = it }
}

fun View.setEnableView(enableView: Boolean) {
    // A disabled view is both dimmed to 60% opacity and made non-interactive.
    this.alpha = if (enableView) 1.0F else 0.6F
    this.isEnabled = enableView
}

fun TextView.setMovement() {
    // A marquee scrolls only while the view is selected, hence the next line; a limit of -1
    // repeats it without end.
    this.ellipsize = TextUtils.TruncateAt.MARQUEE
    this.isSelected = true
    this.marqueeRepeatLimit = -1
}

/**
 * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
fun View.setVisibleView(visibleView: Boolean) = setVisibility(if (visibleView) View.VISIBLE else View.GONE)
