package group.flowbird.mpp.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * The given density-independent pixels in pixels on this screen.
 */
fun Resources.dpToPx(dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)

@JvmName("dpToPxOf")
fun dpToPx(resources: Resources, dp: Int): Float = resources.dpToPx(dp)
