/*
 * Edits a free-text value for a parameter and sends it back to the caller. onCreateView reads the
 * parameter, the initial text and the canonical name from the arguments. onViewCreated pre-fills
 * the input, wires the confirm button and picks single-line or multi-line input from the
 * parameter's TextOption type. parameter must be assigned in onCreateView before onViewCreated
 * uses it. On confirm, submitText posts (canonicalName, parameter.code, input text) on
 * NotificationCenter.TRANSIT_PARAM and goes back.
 */
package group.flowbird.transit.fragment.params

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import lordeno.response.model.Parameters
import lordeno.response.model.options.TextOption.TextType
import group.flowbird.mpp.databinding.TransitTicketParamTextBinding
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.utils.NotificationCenter

class TicketParamText(
    override val trackScreenNameResId: Int? = null
) : TicketActionFragment() {

    var defaultValue: String? = null
    var canonicalName: String? = null

    lateinit var parameter: Parameters

    private fun setInputHeight(height: Int) {
        // The layout params are modified and then assigned back, because assigning them again is
        // what makes the view apply the new height.
        val inputTextParams = getTextBinding().rootInputText.layoutParams
        inputTextParams.height = height
        getTextBinding().rootInputText.layoutParams = inputTextParams
    }

    private fun useMultiLineInput() {
        setInputHeight(0)
        getTextBinding().inputTextParam.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    private fun useSingleLineInput() {
        setInputHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Plain TYPE_CLASS_TEXT without the multi-line flag keeps the field to one line.
        getTextBinding().inputTextParam.inputType = InputType.TYPE_CLASS_TEXT
    }

    private fun applyTextType(textType: TextType) {
        // Only AREA gets multi-line input; every other TextType falls through to single-line.
        when (textType) {
            TextType.AREA -> useMultiLineInput()
            else -> useSingleLineInput()
        }
    }

    /**
     * The third element is the input's text as returned by the view, not converted to a String.
     */
    private fun submitText() {
        NotificationCenter.notify(
            NotificationCenter.TRANSIT_PARAM,
            Triple(
                canonicalName,
                parameter.code,
                getTextBinding().inputTextParam.text
            )
        )
        activity?.onBackPressed()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitTicketParamTextBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.also {
            parameter = Parameters(it.getString("parameter"))
            defaultValue = it.getString("value")
            canonicalName = it.getString("canonical_name")
        }
        return super.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The input is pre-filled only when a "value" argument was given.
        defaultValue?.also {
            getTextBinding().inputTextParam.setText(it)
        }

        getTextBinding().btnConfirm.setOnClickListener { submitText() }

        // If there are no options or no type, the input keeps the settings from its layout.
        parameter.getOptions(TextOptionFactory)?.type?.also {
            applyTextType(it)
        }
    }

    private fun getTextBinding(): TransitTicketParamTextBinding {
        return binding as TransitTicketParamTextBinding
    }
}
