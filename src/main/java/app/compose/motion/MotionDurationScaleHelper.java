/*
 * Returns the coroutine-context key under which a MotionDurationScale element is stored; the
 * argument is ignored, so every call gives MotionDurationScale.Key.
 */
package app.compose.motion;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class MotionDurationScaleHelper {
    @NotNull
    public static CoroutineContext.Key getContextKey(MotionDurationScale motionDurationScale) {
        CoroutineContext.Key primaryKeyForTest = MotionDurationScale.Key;
        return primaryKeyForTest;
    }
}
