/*
 * Inflates a layout into the given root, keeps its textInputLayout and colours it from the UI
 * params. inputField is read through that layout, so both stay null until inflate has run on a
 * layout that has that id.
 */
package group.flowbird.transit.customview.input

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import group.flowbird.transit.R
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout

open class CommonEditTextInputView(val layout: Int) : InputView {
    override fun inflate(context: Context, rootView: ViewGroup, layoutParams: ViewGroup.LayoutParams, uiParamsPresenter: UiParamsPresenter) {
        View.inflate(context, layout, rootView)

        inputLayout = rootView.findViewById(R.id.textInputLayout)
        inputLayout?.let { it.applyColorOnTextInputLayout(uiParamsPresenter.uiParams) }
    }

    final override var inputLayout: MTextInputLayout? = null
        private set

    override val inputField: EditText?
        get() = inputLayout?.editText
}
