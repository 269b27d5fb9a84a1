/*
 * Draws a labelled checkbox. RegularCheckbox forwards unchanged to RegularCheckboxRow, which lays
 * out a Material Checkbox, a small gap and the label left to right, vertically centred; the caller
 * owns the checked state and receives changes through onCheckedChange.
 */
package group.flowbird.mpp.views.compose

import group.flowbird.mpp.R
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@Composable
fun RegularCheckbox(
    @StringRes textRes: Int, uiParams: UiParams,
    modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?
) = RegularCheckboxRow(textRes, uiParams, modifier, checked, onCheckedChange)

/**
 * The modifier goes to the Checkbox itself, not to the Row, so caller sizing or padding affects
 * only the box.
 */
@Composable
private fun RegularCheckboxRow(
    @StringRes textRes: Int, uiParams: UiParams,
    modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?,
) = Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
    // Checked and unchecked box colours are both black30; a null onCheckedChange leaves the box
    // not toggleable on its own.
    Checkbox(
        checked = checked, onCheckedChange = onCheckedChange, modifier = modifier,
        colors = CheckboxDefaults.colors(
            Color(uiParams.black30), Color(uiParams.black30)
        )
    )
    Spacer(Modifier.size(dimensionResource(R.dimen.spacing_xsmall)))
    RegularCheckboxText(stringResource(textRes), uiParams)
}
