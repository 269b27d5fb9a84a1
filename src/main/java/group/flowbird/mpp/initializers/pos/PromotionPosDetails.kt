/*
 * Extends the on-street header for promotion points by attaching an analytics event to its
 * btn_edit image, leaving the rest of the base header as built.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

class PromotionPosDetails : OnStreetPosDetails() {

    /**
     * Must be injected before a header button is clicked; reading it while uninitialized throws.
     */
    @Inject
    lateinit var faTrackManager: FATrackManager

    override fun getHeaderView(context: Context, pos: Pos?, uiParams: UiParams): View =
        super.getHeaderView(context, pos, uiParams).also { view ->
            val btnAddons = view.findViewById<AppCompatImageView>(R.id.btn_edit)
            btnAddons.setOnClickListener {
                // Both the event name and its click_name value are read from string resources
                // through the given context.
                faTrackManager.trackEvent(
                    context.getString(R.string.view_sel_location_addons),
                    Bundle().apply {
                        putString(
                            context.getString(R.string.click_name),
                            context.getString(R.string.addons)
                        )
                    }
                )
            }
        }
}
