/*
 * Shared inflation for circular progress views: it inflates the subclass's layout into the root,
 * binds the progress bar and countdown text, and tints the texts with the secondary colour. Both
 * properties stay null until inflate runs.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import group.flowbird.transit.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class CommonCircleInit(val layout: Int) : ProgressView {

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        View.inflate(context, layout, rootView)

        progressBar = rootView.findViewById(R.id.countDownByRedsys)
        progressText = rootView.findViewById<MTextView?>(R.id.countDownText)
        // This view is tinted only when the layout contains it; the safe call skips layouts
        // without it.
        rootView.findViewById<TextView>(R.id.progress_view_info)?.let {
            it.applyTextColor(uiParams.secondary100)
        }
        progressText?.let { it.applyTextColor(uiParams.secondary100) }
    }

    final override var progressBar: ProgressBar? = null
        private set
    final override var progressText: MTextView? = null
        private set
}
