/*
 * Contract for input widgets: inflate puts the views into a root, then the properties expose them.
 * The icon and tooltip default to null for inputs that have neither.
 */
package group.flowbird.transit.customview.input

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatImageView

import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter

interface InputView {
    fun inflate(context: Context, rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams, uiParamsPresenter: UiParamsPresenter)
    val inputLayout: MTextInputLayout?
    val tooltipBtn: AppCompatImageView?
        get() = null

    val imageField: AppCompatImageView?
        get() = null

    val inputField: EditText?
}
