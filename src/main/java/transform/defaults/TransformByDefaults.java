/*
 * Bridge for calling transformBy with default arguments: each set bit of defaultsMask replaces one
 * argument, bit 1 zoom with 1.0, bit 2 pan with the zero Offset and bit 4 rotation with 0, so mask
 * 5 keeps only the given pan; a non-null marker is rejected.
 */
package transform.defaults;

import androidx.compose.foundation.gestures.TransformScope;
import androidx.compose.ui.geometry.Offset;

public final class TransformByDefaults {
    public static void transformBy(TransformScope transformScope, float zoomChange, long panChange, float rotationChange, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "transformBy-d-4ec7I");
        }
        transformScope.transformBy_d_4ec7I((defaultsMask & 1) != 0 ? 1.0f : zoomChange, (defaultsMask & 2) != 0 ? Offset.Companion.getZero_F1C5BW0() : panChange, (defaultsMask & 4) != 0 ? 0.0f : rotationChange);
    }
}
