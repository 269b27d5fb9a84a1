/*
 * Converts between Compose units with a Density: dp and px scale by density, sp additionally by
 * fontScale, and sizes and rects are converted per component. Methods that only call another
 * method here return the same result as that method.
 */
package app.ui.units

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

object DensityConversions {

    @Stable
    fun Density.roundedPxOfSize(fontSize: TextUnit): Int {
        // The px value is rounded to the nearest integer, so 36.4 becomes 36 and 36.5 becomes 37.
        return fontSize.toPx().roundToInt()
    }

    fun Density.roundedPxOfPacked(fontSize: TextUnit): Int = roundedPxOfSize(fontSize)

    @Stable
    fun Density.roundedPxOfDp(dp: Dp): Int {
        val px = dp.toPx()
        // An infinite px value, for example from an infinite Dp, maps to Int.MAX_VALUE; otherwise
        // e.g. 10dp at density 2 gives 20.
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    fun Density.roundedPxOfDpOf(dp: Dp): Int = roundedPxOfDp(dp)

    @Stable
    fun Density.spToDp(sp: TextUnit): Dp {
        // Non-Sp units throw IllegalStateException. 12sp with fontScale 1.5 gives 18dp.
        if (sp.type != TextUnitType.Sp) error("Only Sp can convert to Px")
        return Dp(fontScale * sp.value)
    }

    fun Density.spToDpOfPacked(sp: TextUnit): Dp = spToDp(sp)

    @Stable
    fun Density.pxToDp(px: Float) = Dp(px / density)

    @Stable
    fun Density.pxToDpOfInt(px: Int) = Dp(px / density)

    fun Density.pxToDpOfIntOf(px: Int) = pxToDpOfInt(px)

    fun Density.pxToDpOfFloat(px: Float) = pxToDp(px)

    @Stable
    fun Density.dpSizeFromSize(size: Size): DpSize {
        // An unspecified size stays unspecified instead of having its components converted.
        return if (size.isSpecified) {
            DpSize(with(this) { size.width.toDp() }, with(this) { size.height.toDp() })
        } else DpSize.Unspecified
    }

    fun Density.dpSizeOfPacked(size: Size): DpSize = dpSizeFromSize(size)

    @Stable
    fun Density.spToPx(sp: TextUnit): Float {
        if (sp.type != TextUnitType.Sp) error("Only Sp can convert to Px")
        // 12sp at fontScale 1.5 and density 2 gives 12 × 1.5 × 2 = 36 px.
        return sp.value * fontScale * density
    }

    fun Density.spToPxOfPacked(sp: TextUnit): Float = spToPx(sp)

    @Stable
    fun Density.dpToPx(dp: Float) = dp * density

    fun Density.dpToPxOfFloat(dp: Float): Float = dpToPx(dp)

    @Stable
    fun Density.dpRectToRect(dpRect: DpRect): Rect {
        with(this) {
            return Rect(
                dpRect.left.toPx(),
                dpRect.top.toPx(),
                dpRect.right.toPx(),
                dpRect.bottom.toPx()
            )
        }
    }

    fun Density.dpRectToRectOf(dpRect: DpRect): Rect = dpRectToRect(dpRect)

    @Stable
    fun Density.sizeFromDpSize(dpSize: DpSize): Size {
        return if (dpSize.isSpecified) {
            Size(
                with(this) { dpSize.width.toPx() },
                with(this) { dpSize.height.toPx() }
            )
        } else Size.Unspecified
    }

    fun Density.sizeFromDpSizeOf(dpSize: DpSize): Size = sizeFromDpSize(dpSize)

    @Stable
    fun Density.pxToSp(px: Float) = (px / (density * fontScale)).sp

    fun Density.pxToSpOfFloat(px: Float): TextUnit = pxToSp(px)

    @Stable
    fun Density.pxToSpScaled(px: Float) = (px / (density * fontScale)).sp

    fun Density.pxToSpScaledOf(px: Float): TextUnit = pxToSpScaled(px)

    @Stable
    fun Density.intPxToSp(px: Int) = (px / (density * fontScale)).sp

    fun Density.intPxToSpOf(px: Int): TextUnit = intPxToSp(px)
}
