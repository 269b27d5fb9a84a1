/*
 * For any arrangement usable both horizontally and vertically, returns zero spacing as the raw
 * float behind a Compose Dp; the argument is ignored and the default delegates to it.
 */
package layout.spacing;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.unit.Dp;

public final class HorizontalOrVerticalArrangementSpacing {
    public static float getZeroSpacing(Arrangement.HorizontalOrVertical horizontalOrVertical) {
        return Dp.constructor_impl(0);
    }

    public static float getDefaultSpacing(Arrangement.HorizontalOrVertical horizontalOrVertical) {
        return getZeroSpacing(horizontalOrVertical);
    }
}
