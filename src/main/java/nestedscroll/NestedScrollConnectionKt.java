/*
 * Gives the no-op behaviour for the four NestedScrollConnection callbacks. Each delegate method
 * forwards to a default, and every default reports that nothing was consumed. Scrolls get a zero
 * Offset and flings get a boxed zero Velocity. No argument is read, so the available and consumed
 * amounts pass on untouched to the other nested scroll participants.
 */
package nestedscroll;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Default implementations of the NestedScrollConnection callbacks: nothing is consumed. */
public final class NestedScrollConnectionKt {
    /**
     * Returning zero means this connection takes none of the scroll left over after the child,
     * whatever available and consumed hold.
     */
    public static long delegatePostScroll(NestedScrollConnection nestedScrollConnection, long available, long consumed, int source) {
        return defaultPostScroll(nestedScrollConnection, available, consumed, source);
    }
    public static Object delegatePostFling(NestedScrollConnection nestedScrollConnection, long available, long consumed, Continuation continuation) {
        return defaultPostFling(nestedScrollConnection, available, consumed, continuation);
    }
    /**
     * An Offset is packed into a long, so the zero Offset is returned as a primitive rather than
     * an object.
     */
    public static long defaultPreScroll(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }
    public static Object delegatePreFling(NestedScrollConnection nestedScrollConnection, long available, Continuation continuation) {
        return defaultPreFling(nestedScrollConnection, available, continuation);
    }
    public static long defaultPostScroll(NestedScrollConnection nestedScrollConnection, long available, long consumed, int source) {
        return Offset.Companion.getZero_F1C5BW0();
    }
    /**
     * Fling callbacks take a Continuation and return Object, so the zero Velocity is boxed with
     * box_impl. Returning a plain value means the call completes without suspending.
     */
    public static Object preFlingZero(NestedScrollConnection nestedScrollConnection, long available, Continuation continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }

    /**
     * Two hops, defaultPostFling and then postFlingZero, end in the same boxed zero Velocity that
     * the pre-fling path returns.
     */
    @Nullable
    public static Object defaultPostFling(NestedScrollConnection nestedScrollConnection, long available, long consumed, @NotNull Continuation continuation) {
        return postFlingZero(nestedScrollConnection, available, consumed, continuation);
    }
    public static long delegatePreScroll(NestedScrollConnection nestedScrollConnection, long available, int source) {
        return defaultPreScroll(nestedScrollConnection, available, source);
    }
    @Nullable
    public static Object defaultPreFling(NestedScrollConnection nestedScrollConnection, long available, @NotNull Continuation continuation) {
        return preFlingZero(nestedScrollConnection, available, continuation);
    }
    public static Object postFlingZero(NestedScrollConnection nestedScrollConnection, long available, long consumed, Continuation continuation) {
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }
}
