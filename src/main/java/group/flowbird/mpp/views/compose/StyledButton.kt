/*
 * Draws a themed Material button. RegularButton resolves the label string and the brand colours
 * from UiParams and hands them to StyledButtonBody, which forwards them to Button with the theme's
 * small shape.
 */
package group.flowbird.mpp.views.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Colours are passed by position to textButtonColors, so primary100 becomes the background and
 * primaryButton100 the content colour; modifier applies to the button, textModifier only to the
 * label.
 */
@Composable
fun RegularButton(
    uiParams: UiParams,
    @StringRes textRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    enabled: Boolean = true
) = StyledButtonBody(
    onClick,
    modifier,
    enabled,
    ButtonDefaults.textButtonColors(
        Color(uiParams.primary100),
        Color(uiParams.primaryButton100)
    )
) { RegularButtonText(stringResource(textRes), uiParams, textModifier) }

/**
 * Callers cannot change the shape, which always comes from MaterialTheme.shapes.small; colours
 * fall back to the standard button colours when omitted.
 */
@Composable
private fun StyledButtonBody(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = MaterialTheme.shapes.small,
    colors = colors,
    content = content,
)
