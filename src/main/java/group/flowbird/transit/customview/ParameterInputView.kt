/*
 * Text-entry parameter row. Its InputView is inflated in init with the base layout params. setData
 * fills in the tooltip, initial value, hint, icon and input type, and may add a regex check that
 * runs when focus is lost. It then either attaches a watcher that reports each edit with the
 * parameter code or disables the field. updateData replaces the text from outside and sets flagSet
 * first, so that change is not reported back to the listener.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import lordeno.response.model.Parameters
import lordeno.response.model.options.TextOption
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.transit.customview.input.IconAndEditTextInputView
import group.flowbird.transit.customview.input.InputView
import group.flowbird.transit.utils.checkCorrespondenceRegex
import group.flowbird.transit.utils.getInputTypeByCode
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class ParameterInputView(context: Context,
                         attrs: AttributeSet? = null, private val inputView: InputView = IconAndEditTextInputView()
) : ParameterCommonView(context, attrs) {

    private val uiParamsPresenter by lazy { UiParamsPresenter() }
    /**
     * Lateinit: if the watcher fires before setDataListener has been called, access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listenerChangeValue: (Pair<String, String?>) -> Unit
    /**
     * Set to true just before a programmatic setText; the next afterTextChanged then skips the
     * listener and clears the flag.
     */
    private var flagSet = false

    init {
        inflateInputView()
    }

    private fun inflateInputView() = inputView.inflate(context, this, customLayoutParams, uiParamsPresenter)

    fun setData(pair: Pair<Parameters, String?>, dataReadOnly : Boolean = false) {
        val (parameter, valueData) = pair

        parameter.tooltip?.let { tooltip ->
            setTooltip(inputView, uiParamsPresenter.uiParams, tooltip)
        }
        // A null or empty value leaves whatever text the field already holds.
        if (!valueData.isNullOrEmpty()) inputView.inputField?.setText(valueData)
        parameter.apply {
            inputView.inputLayout?.hint = label.toString()
            inputView.imageField?.let { setIcon(it, uiParamsPresenter.uiParams, icon) }

            code?.let {
                viewCode = it
                // The input type comes from the code; if the lookup gives null, the field keeps
                // its default type.
                it.getInputTypeByCode()?.toInt()?.let { inputType ->
                    inputView.inputField?.inputType = inputType
                }
            }
            // Options are parsed as a TextOption, and only a regex in them adds validation.
            getOptions { TextOption(it) }?.let { option ->
                option.regex?.let { applyRegexValidator(it) }
            }

            //setting editable field
            if (isEditable && !dataReadOnly) {
                // The code is captured here, so each edit reports the pair (text, code).
                addTextWatcher(parameter.code)
            } else {
                inputView.inputField?.isEnabled = false
            }
        }
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        val (parameter, valueData) = pair

        // A null value leaves the text alone and does not set the flag.
        if (valueData != null){
            flagSet = true
            inputView.inputField?.setText(valueData)
        }

        parameter.apply {
            inputView.inputLayout?.hint = label.toString()
            inputView.inputField?.let { inputField ->
                inputField.text?.let { inputField.setSelection(inputField.text.length) }
            }
        }
    }

    private fun applyRegexValidator(regex: String) {
        var patternPhone: Pattern? = null

        // A regex that does not compile is ignored, so no validator is installed.
        try {
            patternPhone = Pattern.compile(regex)
        } catch (ignored: PatternSyntaxException) {}

        patternPhone?.let { regexPattern ->
            inputView.inputField?.let { editText ->
                editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        val typed = editText.text.toString()
                        // Only sets an error message; the value is still accepted and the error is
                        // not cleared here.
                        if (!typed.checkCorrespondenceRegex(regexPattern)) editText.error = editText.context.getString(R.string.error_regex)
                    }
                }
            }
        }
    }

    private fun addTextWatcher(code: String?) {
        inputView.inputField?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!flagSet) listenerChangeValue(Pair(s.toString(), code))
                else flagSet = false
            }

        })
    }

    fun setDataListener(funcSetValue: (Pair<String, String?>) -> Unit) {
        listenerChangeValue = funcSetValue
    }

}
