/*
 * Callback that receives the progress angle when the step changes, and the ray angle with its
 * colors.
 */
package group.flowbird.mpp.views.circlePicker

import androidx.annotation.ColorInt

interface OnProgressListener {
    fun onStepChanged(angle: Float)
    fun onRayUpdated(
        angle: Float,
        @ColorInt rayColor: Int,
        @ColorInt textColor: Int
    )
}
