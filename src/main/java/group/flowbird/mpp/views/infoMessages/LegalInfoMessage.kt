package group.flowbird.mpp.views.infoMessages

import android.content.Context
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Explains the legal terms of paying a parking fine (FPS) on the payment summary.
 */
class LegalInfoMessage(
        context: Context?,
        rootScreenView: View?,
        uiParams: UiParams
) : AbstractNotShowAgainMessage(context, rootScreenView, uiParams, 0, "com.parkeon-mpp.androidapp.preferences_show_legal_explanation_message") {

    init {
        initMessageViews(R.string.legal_info_message)
    }
}
