/*
 * Extends Popup with a checkbox: it swaps in a layout that contains one and grabs the checkbox
 * while the base constructor builds the title view. It then exposes the checkbox label and checked
 * state.
 */
package group.flowbird.mpp.views

import android.content.Context
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class PopupWithCheckbox(
    context: Context,
    uiParams: UiParams,
    @StringRes titleTextResId: Int? = null
) : Popup(
    context = context,
    uiParams = uiParams,
    titleTextResId = titleTextResId
) {

    /**
     * Assigned during the base constructor; an initializer here would run afterwards and overwrite
     * it.
     */
    private lateinit var checkBox: MCheckBox

    override fun setDefaultTitle(context: Context) {
        super.setDefaultTitle(context)
        // The cast throws if the layout has no checkbox view or it is not an MCheckBox.
        checkBox = customTitleView.findViewById(R.id.checkbox) as MCheckBox
    }

    override val layoutResId: Int
        get() = R.layout.fragment_dialog_with_checkbox

    val isChecked: Boolean
        get() = checkBox.isChecked

    fun setCheckBoxTitle(@StringRes labelCheckboxId: Int) {
        checkBox.text = getTranslatedString(labelCheckboxId)
    }
}
