/*
 * Describes the layout a ProgressBarWithText drives: inflate builds it into the root view, and the
 * three views stay nullable, so callers use safe calls.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

interface ProgressView {

    fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams)

    val progressBar: ProgressBar?

    val progressText: MTextView?

    val infoText: MTextView?
}
