/*
 * Small circular progress layout that, after the shared inflation, also looks up the info text
 * view and applies setMovement to the progress text.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.R
import group.flowbird.transit.utils.view.setMovement

internal class SmallCircleProgress : CommonCircleInit(R.layout.progress_view_small) {

    override var infoText: MTextView? = null
        private set

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        super.inflate(context, rootView, uiParams)
        // Stays null until inflate runs, so info-text updates made before then are skipped.
        infoText = rootView.findViewById(R.id.info_text)

        progressText?.setMovement()
    }

}
