/*
 * Shared Compose helpers: a Google Fonts provider, a Montserrat family downloaded through it, and
 * a conversion of dimension resources into sp text sizes.
 */
package group.flowbird.mpp.views.compose

import group.flowbird.mpp.R
import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Every Font below requests through this provider, so a wrong authority, package or certificate
 * set affects all three weights.
 */
internal val googleFontProvider = GoogleFont.Provider(
    providerAuthority = "com.google.android.gms.fonts",
    providerPackage = "com.google.android.gms",
    certificates = R.array.com_google_android_gms_fonts_certs
)

/**
 * One family with regular, Medium and Bold weights; bestEffort true lets the provider return a
 * close match.
 */
internal val fontFamilyMontserrat =
    GoogleFont("Montserrat", true).let {
        FontFamily(
            Font(it, googleFontProvider),
            Font(it, googleFontProvider, FontWeight.Medium),
            Font(it, googleFontProvider, FontWeight.Bold)
        )
    }

/**
 * Reuses the dimension's numeric value as sp, so a 14dp resource gives 14.sp and the text still
 * follows the font scale.
 */
@Composable
@ReadOnlyComposable
internal fun dimensionResourceSP(@DimenRes id: Int): TextUnit = dimensionResource(id).value.sp
