/*
 * Keeps a deprecated focused-rect notification as a no-op that accepts a service and a rect and
 * ignores both.
 */
package app.ui.text

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.PlatformTextInputService

object TextInputCompat {
    @Deprecated("This method should not be called, used BringIntoViewRequester instead.")
    fun notifyFocusedRect(service: PlatformTextInputService?, rect: Rect) {
        // Intentionally does nothing.
    }
}
