package com.garlato.navitia.sdk.ui.journey.presentation.component

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.presentation.model.ElevationModel

/**
 * @hide
 */
internal class ElevationTooltip {

    /**
     * Must be set by onCreateTooltip before onDataPointTouch runs, or the lateinit access throws.
     */
    private lateinit var tooltipView: View

    /**
     * Must be assigned before a touch, and every touched index must lie within this list.
     */
    lateinit var data: List<ElevationModel>

    fun onCreateTooltip(parentView: ViewGroup) {
        val childView = LayoutInflater
            .from(parentView.context)
            .inflate(R.layout.navitia_journey_view_elevation_tooltip, parentView, false)

        // Inflated with attachToRoot false, then added explicitly, so the tooltip is added to
        // parentView exactly once.
        parentView.addView(childView)

        tooltipView = childView
    }

    @SuppressLint("SetTextI18n")
    fun onDataPointTouch(index: Int, graphX: Float, graphY: Float, graphMinX: Float, graphMaxX: Float) {
        /** Show the vertical line on the x coordinate of the touched data point. */
        tooltipView.findViewById<View>(R.id.view_view_elevation_line)
            .apply {
                this.x = graphX
            }

        /** Show the tooltip on the x coordinate of the touched data point. */
        tooltipView.findViewById<TextView>(R.id.text_view_view_elevation_tooltip)
            .apply {
                // Integer half of the measured width. With width 120 and graphX 300, the nominal
                // case gives x 240, centering the text on the line. With graphMaxX 400, the end
                // case gives 280, keeping the right edge on the graph end.
                val halfWidth = this.width / 2

                /** Update tooltip text. */
                text = "${data[index].altitude} m"

                /** Position tooltip Y coordinate above the touched data point Y coordinate. */
                this.y = graphY - Dp(32f).toPx

                /** Position tooltip X coordinate. */
                this.x = when {

                    /** Check if current X coordinate is close to graph start. */
                    graphX >= graphMinX && graphX <= graphMinX + halfWidth -> ((graphX / halfWidth) + graphMinX)

                    /** Check if current X coordinate is close to graph end. */
                    graphX >= graphMaxX - halfWidth -> graphMaxX.minus(this.width)

                    /** Else, nominal case. */
                    else -> graphX.minus(halfWidth)
                }
            }

        /** Show tooltip. */
        tooltipView.forceVisible()
    }
}
