/*
 * Creates and updates a row of dot indicators for a swipeable view. getIndicators builds count dot
 * ImageViews with horizontal margins, all tinted in the inactive colour, and the caller places
 * them in a layout. selectIndicator then retints that same list so that only the dot at the
 * selected position shows the active colour.
 */
package group.flowbird.mpp.initializers

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

@StabilityInferred(parameters = 0)
object SwipeIndicatorInitializer {

    fun getIndicators(context: Context, inactiveColor: Int, count: Int): ArrayList<ImageView> {
        val indicators = ArrayList<ImageView>()

        var indicator: ImageView
        var params: LinearLayout.LayoutParams
        // The same spacing_m pixel size is used for both the start and end margins, so two
        // neighbouring dots end up twice that distance apart.
        val size = context.resources.getDimensionPixelSize(R.dimen.spacing_m)

        // A count of zero or less runs no iterations and returns an empty list.
        for (index in 0 until count) {
            indicator = ImageView(context)
            // These are LinearLayout params, so the margins apply as intended only when the dots
            // are added to a LinearLayout parent.
            params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.marginStart = size
            params.marginEnd = size
            indicator.layoutParams = params
            indicator.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.dot))
            // Every dot starts inactive, and none is highlighted until selectIndicator is called.
            indicator.applyTintColorOnImageView(inactiveColor)
            indicators.add(indicator)
        }

        return indicators
    }

    fun selectIndicator(indicators: ArrayList<ImageView>, activeColor: Int, inactiveColor: Int, selectedPosition: Int) {
        // A position out of range, such as -1, or 3 with three indicators, leaves every tint
        // unchanged instead of throwing.
        if (selectedPosition in 0 until indicators.size) {
            // unselect all indicators
            for (i in indicators) {
                i.applyTintColorOnImageView(inactiveColor)
            }
            // select only the one we want
            indicators[selectedPosition].applyTintColorOnImageView(activeColor)
        }
    }
}
