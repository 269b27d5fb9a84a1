/*
 * Large circular progress view that also binds the progress_view_info text.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup

import group.flowbird.transit.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class BigCircleProgress : CommonCircleInit(R.layout.view_circle_progress_big) {
    override var infoText: MTextView? = null
        private set

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        super.inflate(context, rootView, uiParams)

        // Must come after super.inflate, which inflates the layout and has already tinted this
        // view.
        infoText = rootView.findViewById(R.id.progress_view_info)
    }
}
