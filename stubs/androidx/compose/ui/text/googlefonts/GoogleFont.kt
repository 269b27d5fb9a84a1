/*
 * Stand-in for Compose's downloadable Google Fonts (androidx.compose.ui:ui-text-google-fonts is not served by any
 * registry). Nothing downloads fonts here: a Google font resolves to the font bundled in the app's resources,
 * source_sans_pro (source_sans_pro_semi_bold for semi-bold and heavier weights).
 */
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ArrayRes
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat

/**
 * A font family by its Google Fonts name.
 */
class GoogleFont(val name: String, val bestEffort: Boolean = true) {
    /**
     * The downloadable-fonts provider and the certificates it must be signed with.
     */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int,
    )
}

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): androidx.compose.ui.text.font.Font = BundledFont(weight, style)

/**
 * True when the device has the provider: a content provider with its authority, in its package.
 */
fun GoogleFont.Provider.isAvailableOnDevice(context: Context): Boolean =
    context.packageManager.resolveContentProvider(providerAuthority, 0)?.packageName == providerPackage

@OptIn(ExperimentalTextApi::class)
private class BundledFont(override val weight: FontWeight, override val style: FontStyle) :
    AndroidFont(FontLoadingStrategy.Blocking, BundledFontLoader)

@OptIn(ExperimentalTextApi::class)
private object BundledFontLoader : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface? {
        val name = if (font.weight >= FontWeight.SemiBold) "source_sans_pro_semi_bold" else "source_sans_pro"
        return ResourcesCompat.getFont(context, context.resources.getIdentifier(name, "font", context.packageName))
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? = loadBlocking(context, font)
}
