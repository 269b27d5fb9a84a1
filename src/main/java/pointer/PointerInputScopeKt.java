/*
 * Provides default bodies for the PointerInputScope members. The density conversions forward the
 * scope and value to DensityConversions. The size member returns Size.Zero. The enabled flag
 * always reads false, and setting it stores nothing, so a caller that sets true still reads false
 * afterwards.
 */
package pointer;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.DpRect;

import app.ui.units.DensityConversions;

/** Default implementations of the PointerInputScope members. */
public final class PointerInputScopeKt {
    /**
     * Size.Zero is a packed long, returned directly as a primitive.
     */
    public static long zeroSize(PointerInputScope pointerInputScope) {
        return Size.Companion.getZero_NH_jbRc();
    }
    /**
     * Same forwarding pattern as the AwaitPointerEventScope defaults: the helper named in each
     * body fixes the conversion, so toSizeFromFloat calls pxToSp and toDpSizeFloat calls
     * pxToSpScaled.
     */
    public static int roundToIntPacked(PointerInputScope pointerInputScope, long value) {
        return DensityConversions.roundedPxOfSize(pointerInputScope, value);
    }
    /**
     * Reaches isEnabled, which returns the constant false for any scope.
     */
    public static boolean delegateIsEnabled(PointerInputScope pointerInputScope) {
        return isEnabled(pointerInputScope);
    }
    public static int roundToPxFloat(PointerInputScope pointerInputScope, float value) {
        return DensityConversions.toRoundedPx(pointerInputScope, value);
    }
    public static float toFloatPacked(PointerInputScope pointerInputScope, long value) {
        return DensityConversions.spToDp(pointerInputScope, value);
    }
    public static float toDpFloat(PointerInputScope pointerInputScope, float value) {
        return DensityConversions.pxToDp(pointerInputScope, value);
    }

    public static long delegateZeroSize(PointerInputScope pointerInputScope) {
        return zeroSize(pointerInputScope);
    }
    public static float toDpInt(PointerInputScope pointerInputScope, int value) {
        return DensityConversions.pxIntToDp(pointerInputScope, value);
    }
    public static boolean isEnabled(PointerInputScope pointerInputScope) {
        return false;
    }
    public static long toDpSizePacked(PointerInputScope pointerInputScope, long value) {
        return DensityConversions.dpSizeFromSize(pointerInputScope, value);
    }

    /**
     * Forwards to setEnabled, whose body is empty, so no state is kept between calls.
     */
    public static void delegateSetEnabled(PointerInputScope pointerInputScope, boolean enabled) {
        setEnabled(pointerInputScope, enabled);
    }
    public static float toSpPacked(PointerInputScope pointerInputScope, long value) {
        return DensityConversions.spToPx(pointerInputScope, value);
    }
    public static float toSpFloat(PointerInputScope pointerInputScope, float value) {
        return DensityConversions.dpToPx(pointerInputScope, value);
    }
    public static long toSizePacked(PointerInputScope pointerInputScope, long value) {
        return DensityConversions.sizeFromDpSize(pointerInputScope, value);
    }

    /**
     * DpRect and Rect are objects, so unlike the packed-long conversions this one takes and
     * returns reference types.
     */
    public static Rect toRectFromDpRect(PointerInputScope pointerInputScope, DpRect dpRect) {
        return DensityConversions.dpRectToRect(pointerInputScope, dpRect);
    }
    public static long toDpSizeFloat(PointerInputScope pointerInputScope, float value) {
        return DensityConversions.pxToSpScaled(pointerInputScope, value);
    }
    public static long toSizeFromInt(PointerInputScope pointerInputScope, int value) {
        return DensityConversions.intPxToSp(pointerInputScope, value);
    }
    public static long toSizeFromFloat(PointerInputScope pointerInputScope, float value) {
        return DensityConversions.pxToSp(pointerInputScope, value);
    }

    public static void setEnabled(PointerInputScope pointerInputScope, boolean enabled) {
    }
}
