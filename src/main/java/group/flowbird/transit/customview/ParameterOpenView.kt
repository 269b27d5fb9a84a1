/*
 * Parameter row whose field is tapped rather than typed into. setData shows the value, hint and
 * icon. When the row is editable, it also makes the field non-focusable and routes clicks to
 * onAction. onAction passes the last bound pair to the listener given in setDataListener. bindData
 * stores that pair each time, so after updateData a click sends the new value. Dates are shown
 * with every "T" replaced by a space.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.transit.customview.input.IconAndEditTextInputView
import group.flowbird.transit.customview.input.InputView

class ParameterOpenView(context: Context,
                        attrs: AttributeSet? = null, private val inputView: InputView = IconAndEditTextInputView()
) : ParameterCommonView(context, attrs) {

    /**
     * The last pair bound by setData or updateData; this is what a click sends.
     */
    private var data: Pair<Parameters, String?>? = null
    private lateinit var listenerOpen: (Pair<Parameters, String?>) -> Unit

    private val uiParamsPresenter by lazy { UiParamsPresenter() }

    /**
     * A click does nothing until both a listener is set and data has been bound.
     */
    private var onAction: (View) -> Unit = {
        if (::listenerOpen.isInitialized && data != null) {
            listenerOpen.invoke(data!!)
        }
    }

    init {
        inflateInputView()
    }

    private fun inflateInputView() {
        inputView.inflate(context, this, customLayoutParams, uiParamsPresenter)
    }

    private fun bindData(data: Pair<Parameters, String?>) {
        this.data = data
        val (_, value) = data

        if (!value.isNullOrEmpty()) inputView.inputField?.let { inputField ->
            inputField.setText(if (data.first.type  == TypeProductParameter.DATE) value?.replace("T", " ") else value)
        }
    }

    fun setData(pair: Pair<Parameters, String?>, dataReadOnly: Boolean = false) {
        val (parameter, _) = pair

        parameter.tooltip?.let { tooltip ->
            setTooltip(inputView, uiParamsPresenter.uiParams, tooltip)
        }

        bindData(pair)

        parameter.apply {
            viewCode = code
            inputView.imageField?.let { setIcon(it, uiParamsPresenter.uiParams, icon) }
            inputView.inputLayout?.hint = label.toString()

            if (isEditable && !dataReadOnly) {
                inputView.inputField?.apply {
                    // TYPE_NULL and no focus keep the keyboard from opening, so a tap only runs
                    // onAction.
                    inputType = InputType.TYPE_NULL
                    isFocusable = false

                    setOnClickListener(onAction)
                }
            } else {
                // A disabled field also ignores taps, so onAction is never reached.
                inputView.inputField?.isEnabled = false
            }
        }
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        val (parameter, _) = pair

        // The stored pair is always replaced, but a null or empty value leaves the old text on
        // screen.
        bindData(pair)
        parameter.let {
            inputView.inputLayout?.hint = it.label.toString()
        }
    }

    fun setDataListener(func: (Pair<Parameters, String?>) -> Unit) {
        listenerOpen = func
    }

}
