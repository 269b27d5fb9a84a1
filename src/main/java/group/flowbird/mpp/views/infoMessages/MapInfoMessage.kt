package group.flowbird.mpp.views.infoMessages

import android.content.Context
import android.view.View

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Explains how to find and pick a parking on the map, over the map screen.
 */
class MapInfoMessage(
        context: Context?,
        rootScreenView: View?,
        uiParams: UiParams
) : AbstractNotShowAgainMessage(context, rootScreenView, uiParams, 0, "com.parkeon-mpp.androidapp.preferences_show_map_explanation_message") {

    init {
        initMessageViews(R.string.map_info_message)
    }
}
