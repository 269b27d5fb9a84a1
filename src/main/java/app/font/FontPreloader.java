package app.font;

import androidx.compose.ui.text.ExperimentalTextApi;
import androidx.compose.ui.text.font.Font;

public final class FontPreloader {
    // Touching the companion forces Font's class initialization.
    static {
        // Empty body: calling it only loads this class, which runs the static block once.
        Font.Companion companion = Font.Companion;
    }

    @ExperimentalTextApi
    static public void warmUp() {
    }
}
