/*
 * Bundles the colors, stroke width and label text size used to draw the circular tariff picker
 * into a Parcelable value, with shared constants in the companion.
 */
package group.flowbird.mpp.views.circlePicker

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so the default sizes are
 * written and restored like any other field.
 */
@Parcelize
data class CircularTariffsViewSettings(
    @param:ColorInt
    val thumbStrokeColor: Int,

    @param:ColorInt
    val centerBackgroundColor: Int,

    @param:ColorInt
    val outOfCenterColor: Int,

    @param:ColorInt
    val dividerColor: Int,

    @param:ColorInt
    val progressBackgroundColor: Int,

    @param:ColorInt
    val progressPrimaryColor: Int,

    @param:ColorInt
    val freeColor: Int,

    @param:ColorInt
    val fpsColor: Int,

    @param:ColorInt
    val rayColor: Int,

    @param:ColorInt
    val textInactiveColor: Int,

    val progressStrokeWidthDP: Int = 18,
    val labelTextSizeSP: Int = 11,
) : Parcelable {
    companion object {
        const val VIBRATION_LENGTH_IN_MILLIS = 150L

        const val DEFAULT_START_DEGREE_POINT = -90f

        const val FULL_CIRCLE_DEGREE = 360f

        const val COLOR_FOR_SHADOW_LAYER = 0xFFCCCCCC.toInt()
    }
}
