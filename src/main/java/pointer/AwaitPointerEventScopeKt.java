/*
 * Holds default bodies for the AwaitPointerEventScope members. Every density conversion passes the
 * scope itself, as the Density, plus the value to a DensityConversions helper.
 * awaitPointerEventDefault fills in a missing pass before it calls the scope's real
 * awaitPointerEvent. The two timeout entry points each run through a chain of forwarders to a body
 * that invokes the block with this scope and the caller's continuation and returns the block's
 * result. The size member always yields Size.Zero.
 */
package pointer;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.unit.DpRect;

import app.ui.units.DensityConversions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Default implementations of the AwaitPointerEventScope members. */
public final class AwaitPointerEventScopeKt {
    // Bit 0 of the mask means the pass was not given, so PointerEventPass.Main is used.
    public static Object awaitPointerEventDefault(AwaitPointerEventScope awaitPointerEventScope, PointerEventPass pointerEventPass, Continuation continuation, int mask, Object marker) {
        // A non-null marker means the call came as a super call with default arguments, and this
        // path rejects it with UnsupportedOperationException before anything is awaited.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent");
        }
        // Only bit 0 is tested. Mask 1 or 3 awaits on PointerEventPass.Main whatever pass was
        // passed in, while mask 0 or 2 forwards pointerEventPass exactly as given.
        return awaitPointerEventScope.awaitPointerEvent((mask & 1) != 0 ? PointerEventPass.Main : pointerEventPass, continuation);
    }
    /**
     * The scope reports Size.Zero through zeroSize, a packed long returned as a primitive.
     */
    public static long delegateZeroSize(AwaitPointerEventScope awaitPointerEventScope) {
        return zeroSize(awaitPointerEventScope);
    }
    @Nullable
    public static Object runPointerBlockDelegate(AwaitPointerEventScope awaitPointerEventScope, long timeout, @NotNull Function2 block, @NotNull Continuation continuation) {
        return runPointerBlock(awaitPointerEventScope, timeout, block, continuation);
    }
    @Nullable
    public static Object runPointerBlockForwarder(AwaitPointerEventScope awaitPointerEventScope, long timeout, @NotNull Function2 block, @NotNull Continuation continuation) {
        return runPointerBlockAlt(awaitPointerEventScope, timeout, block, continuation);
    }
    /**
     * The DensityConversions helper called in each body, not the wrapper's own name, decides the
     * conversion. For example, toFloatPacked calls spToDp and toSpFloat calls dpToPx. Packed long
     * arguments are forwarded without unpacking.
     */
    public static int roundToIntPacked(AwaitPointerEventScope awaitPointerEventScope, long value) {
        return DensityConversions.roundedPxOfSize(awaitPointerEventScope, value);
    }
    public static int roundToPxFloat(AwaitPointerEventScope awaitPointerEventScope, float value) {
        return DensityConversions.toRoundedPx(awaitPointerEventScope, value);
    }
    public static float toFloatPacked(AwaitPointerEventScope awaitPointerEventScope, long value) {
        return DensityConversions.spToDp(awaitPointerEventScope, value);
    }
    public static float toDpFloat(AwaitPointerEventScope awaitPointerEventScope, float value) {
        return DensityConversions.pxToDp(awaitPointerEventScope, value);
    }
    public static float toDpInt(AwaitPointerEventScope awaitPointerEventScope, int value) {
        return DensityConversions.pxIntToDp(awaitPointerEventScope, value);
    }
    public static long toDpSizePacked(AwaitPointerEventScope awaitPointerEventScope, long value) {
        return DensityConversions.dpSizeFromSize(awaitPointerEventScope, value);
    }
    public static float toSpPacked(AwaitPointerEventScope awaitPointerEventScope, long value) {
        return DensityConversions.spToPx(awaitPointerEventScope, value);
    }
    public static float toSpFloat(AwaitPointerEventScope awaitPointerEventScope, float value) {
        return DensityConversions.dpToPx(awaitPointerEventScope, value);
    }
    /**
     * DpRect and Rect are objects, so unlike the packed-long conversions this one takes and
     * returns reference types.
     */
    public static Rect toRectFromDpRect(AwaitPointerEventScope awaitPointerEventScope, DpRect dpRect) {
        return DensityConversions.dpRectToRect(awaitPointerEventScope, dpRect);
    }
    public static long toSizePacked(AwaitPointerEventScope awaitPointerEventScope, long value) {
        return DensityConversions.sizeFromDpSize(awaitPointerEventScope, value);
    }
    public static long toSizeFromFloat(AwaitPointerEventScope awaitPointerEventScope, float value) {
        return DensityConversions.pxToSp(awaitPointerEventScope, value);
    }
    public static long toDpSizeFloat(AwaitPointerEventScope awaitPointerEventScope, float value) {
        return DensityConversions.pxToSpScaled(awaitPointerEventScope, value);
    }
    public static long toSizeFromInt(AwaitPointerEventScope awaitPointerEventScope, int value) {
        return DensityConversions.intPxToSp(awaitPointerEventScope, value);
    }
    /**
     * dispatchRunPointerBlock goes through runPointerBlockDelegate to runPointerBlock, and
     * dispatchRunPointerBlockAlt goes through runPointerBlockForwarder to runPointerBlockAlt. Both
     * chains end in the same block invocation.
     */
    public static Object dispatchRunPointerBlock(AwaitPointerEventScope awaitPointerEventScope, long timeout, Function2 block, Continuation continuation) {
        return runPointerBlockDelegate(awaitPointerEventScope, timeout, block, continuation);
    }
    public static Object dispatchRunPointerBlockAlt(AwaitPointerEventScope awaitPointerEventScope, long timeout, Function2 block, Continuation continuation) {
        return runPointerBlockForwarder(awaitPointerEventScope, timeout, block, continuation);
    }
    /**
     * The block runs with this scope as its receiver and the caller's continuation. If the block
     * suspends, its suspension marker comes back as this call's return value and passes up the
     * forwarders unchanged.
     */
    public static Object runPointerBlock(AwaitPointerEventScope awaitPointerEventScope, long timeout, Function2 block, Continuation continuation) {
        return block.invoke(awaitPointerEventScope, continuation);
    }
    public static long zeroSize(AwaitPointerEventScope awaitPointerEventScope) {
        return Size.Companion.getZero_NH_jbRc();
    }
    public static Object runPointerBlockAlt(AwaitPointerEventScope awaitPointerEventScope, long timeout, Function2 block, Continuation continuation) {
        return block.invoke(awaitPointerEventScope, continuation);
    }
}
