/*
 * Passes font weight, style, synthesis and family values back exactly as given, so resolving
 * through these helpers never changes a font setting.
 */
package app.font

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

internal object FontResolveHelpers {

    fun resolveFontWeight(
        interceptor: PlatformResolveInterceptor,
        fontWeight: FontWeight,
    ): FontWeight {
        return fontWeight
    }

    /**
     * Style is handled as a plain Int and comes back with the same value.
     */
    fun resolveFontStyle(
        interceptor: PlatformResolveInterceptor,
        fontStyle: Int,
    ) = fontStyle

    fun resolveFontSynthesis(
        interceptor: PlatformResolveInterceptor,
        fontSynthesis: Int,
    ) = fontSynthesis

    /**
     * A null family comes back as null.
     */
    fun resolveFontFamily(
        interceptor: PlatformResolveInterceptor,
        fontFamily: FontFamily?,
    ): FontFamily? {
        return fontFamily
    }
}
