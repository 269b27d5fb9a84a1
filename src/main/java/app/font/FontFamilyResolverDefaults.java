/*
 * Fills in Compose font-resolution defaults selected by a bitmask, then resolves through the given
 * resolver and returns its State.
 */
package app.font;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;

public final class FontFamilyResolverDefaults {
    // Each bit of the mask selects the default value for one argument.
    static public State resolveWithDefaults(FontFamily.Resolver currentRoute, FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis, int format, Object obj) {
        // Any non-null trailing object is rejected with UnsupportedOperationException before any
        // defaults are applied.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resolve-DPcqOEQ");
        }
        // Example: format 6 sets bits 2 and 4, so weight and style become Normal while the passed
        // family and synthesis stay as given; format 0 changes nothing.
        if ((format & 1) != 0) {
            fontFamily = null;
        }
        if ((format & 2) != 0) {
            fontWeight = FontWeight.Companion.getNormal();
        }
        if ((format & 4) != 0) {
            fontStyle = FontStyle.Companion.getNormal___LCdwA();
        }
        if ((format & 8) != 0) {
            fontSynthesis = FontSynthesis.Companion.getAll_GVVA2EU();
        }
        return currentRoute.resolve_DPcqOEQ(fontFamily, fontWeight, fontStyle, fontSynthesis);
    }
}
