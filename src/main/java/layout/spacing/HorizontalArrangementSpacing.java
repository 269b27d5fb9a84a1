/*
 * Both methods ignore the arrangement passed in and return zero spacing as the raw float behind a
 * Compose Dp, the default delegating to the zero value.
 */
package layout.spacing;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public final class HorizontalArrangementSpacing {
    public static float getZeroSpacing(Arrangement.Horizontal horizontal) {
        return Dp.constructor_impl(0);
    }

    public static float getDefaultSpacing(Arrangement.Horizontal horizontal) {
        return getZeroSpacing(horizontal);
    }
}
