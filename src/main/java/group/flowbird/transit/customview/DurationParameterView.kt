/*
 * Shows one duration ticket parameter as a row with an icon, a title and a value text that ends in
 * a singular or plural day, hour or minute word. setData binds the parameter pair and stores it.
 * When the parameter is editable and not read-only, it also makes the row clickable. updateData
 * only refreshes the stored pair and the value text. A click hands the latest stored pair to the
 * function given through setDataListener, and nothing happens if no listener was set.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import lordeno.response.model.Parameters
import lordeno.response.model.options.DurationOption

import group.flowbird.mpp.R.string as StringTranslation
import group.flowbird.mpp.databinding.TransitTicketParameterBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.transit.utils.getValue

/**
 * Ticket parameter View for the Duration Parameter
 *
 */
class DurationParameterView(context: Context, attrs: AttributeSet? = null) :
    ParameterCommonView(context, attrs) {

    /**
     * Set only through setDataListener, and until then clicks are ignored.
     */
    private lateinit var listener: (Pair<Parameters, String?>) -> Unit
    private var currentData: Pair<Parameters, String?>? = null

    private val uiParams by lazy { UiParamsPresenter() }

    private val binding =
        TransitTicketParameterBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reads currentData at click time, so a pair passed later to updateData is what the listener
     * receives.
     */
    private var clickHandler: ((View) -> Unit) = {
        if (this::listener.isInitialized) {
            currentData?.let {
                listener(it)
            }
        }
    }

    init {
        initViews()
    }

    private fun bindValueText(textView: TextView, pair: Pair<Parameters, String?>) {
        // Nothing is written when the pair has no value, so the previous text stays.
        pair.getValue()?.let {
            val type = pair.first.getOptions { DurationOption(it) }?.type
            val endText = when (type) {
                DurationOption.DurationType.DAY -> {
                    // Only the exact value 1 picks the singular word, so "1" gets the singular day
                    // text and "2" gets the plural.
                    if (it.toInt() == 1) textView.context.getString(StringTranslation.duration_day_singular)
                    else textView.context.getString(StringTranslation.duration_day_plural)
                }

                DurationOption.DurationType.HOUR -> {
                    if (it.toInt() == 1) textView.context.getString(StringTranslation.duration_hour_singular)
                    else textView.context.getString(StringTranslation.duration_hour_plural)
                }

                DurationOption.DurationType.MINUTE -> {
                    if (it.toInt() == 1) textView.context.getString(StringTranslation.duration_minute_singular)
                    else textView.context.getString(StringTranslation.duration_minute_plural)
                }

                else -> ""
            }
            // An unknown or missing duration type leaves just the number followed by a space.
            textView.text = "$it $endText"
        }
    }

    private fun initViews() {
        binding.rootContainerParameter.apply {
            layoutParams = customLayoutParams
            setBackgroundColorForView(uiParams.uiParams.white100)
        }
        binding.ticketParamTitle.applyTextColor(uiParams.uiParams.black100)
    }

    fun setData(data: Pair<Parameters, String?>, dataReadOnly: Boolean = false) {
        currentData = data
        data.first.let { params ->
            if (params.isEditable && !dataReadOnly) {
                binding.chevron.applyTintColorOnImageView(uiParams.uiParams.black50)
                binding.rootContainerParameter.setOnClickListener(clickHandler)
            } else binding.chevron.isVisible = false

            viewCode = params.code
            binding.ticketParamTitle.text = params.label
            binding.tvValue.run {
                bindValueText(this, data)
            }
            setIcon(binding.ticketParamImage, uiParams.uiParams, params.icon)
        }
    }

    /**
     * Keeps the title, icon and click state from setData and only rebinds the value text.
     */
    override fun updateData(data: Pair<Parameters, String?>) {
        currentData = data
        binding.tvValue.run {
            bindValueText(this, data)
        }

    }

    fun setDataListener(func: (Pair<Parameters, String?>) -> Unit) {
        listener = func
    }

}
