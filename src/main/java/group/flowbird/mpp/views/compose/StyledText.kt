/*
 * Renders text in the fontFamilyMontserrat family through one base composable, StyledText, which
 * wraps a Material Text. The other functions are thin wrappers that fix size, weight, line limit
 * and colour. Sizes come from dimension resources read through dimensionResourceSP, and colours
 * come from UiParams fields. Every wrapper ends up in StyledText, which checks the font provider
 * and then draws.
 */
package group.flowbird.mpp.views.compose

import group.flowbird.mpp.R
import android.util.Log
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.isAvailableOnDevice
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
) {
    val context = LocalContext.current
    // This check runs on every recomposition. When the provider is missing, it only logs an error.
    // Rendering still goes ahead with the same font family either way.
    if (!googleFontProvider.isAvailableOnDevice(context)) {
        Log.e(
            "GoogleFontProvider",
            "Google font provider with the specified configuration is not available on this device! It may cause font-issues for the composable views"
        )
    }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamilyMontserrat,
        textAlign = textAlign,
        maxLines = maxLines
    )
}

@Composable
fun RegularText(
    text: String,
    fontSize: TextUnit,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    weight: FontWeight? = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    // The colour is always uiParams.black100. The weight defaults to Normal, but a caller may pass
    // null to leave the weight unset.
    StyledText(
        text = text,
        modifier = modifier,
        color = Color(uiParams.black100),
        fontSize = fontSize,
        fontWeight = weight,
        maxLines = maxLines
    )
}

@Composable
fun TitleText(text: String, uiParams: UiParams, modifier: Modifier = Modifier, weight: FontWeight? = FontWeight.Bold) {
    // Titles are limited to one line, so a long title is cut off rather than wrapped.
    RegularText(text, dimensionResourceSP(R.dimen.text_xxxxl), uiParams, modifier, weight, maxLines = 1)
}

@Composable
fun RegularTitleText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // Uses the same size as RegularMessageText but forces Bold, while keeping the caller's line
    // limit.
    RegularText(text, dimensionResourceSP(R.dimen.text_m), uiParams, modifier, FontWeight.Bold, maxLines)
}

@Composable
fun RegularMessageText(
    text: String,
    uiParams: UiParams,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE
) {
    // The weight is left at RegularText's default, Normal.
    RegularText(text, dimensionResourceSP(R.dimen.text_m), uiParams, modifier, maxLines = maxLines)
}

@Composable
fun RegularCheckboxText(text: String, uiParams: UiParams, modifier: Modifier = Modifier) {
    // Uses the small size with Normal weight and no line limit.
    RegularText(text, dimensionResourceSP(R.dimen.text_s), uiParams, modifier)
}

@Composable
fun RegularButtonText(text: String, uiParams: UiParams, modifier: Modifier = Modifier) {
    // Calls StyledText directly, skipping RegularText, so the colour is primaryButton100 instead
    // of black100. The label is kept to one line.
    StyledText(
        text = text,
        modifier = modifier,
        color = Color(uiParams.primaryButton100),
        fontSize = dimensionResourceSP(R.dimen.text_n),
        fontWeight = FontWeight.Normal,
        maxLines = 1
    )
}
