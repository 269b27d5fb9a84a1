/*
 * Parameter row that shows only the parameter's label, formatted from HTML into a TextView. The
 * movement method is set once at construction so links in the label respond to taps. setData and
 * updateData both ignore the value half of the pair.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterStaticBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.transit.customview.features.SimpleWebViewMovementMethod

class ParameterStaticLinkView(context: Context,
                              attrs: AttributeSet? = null
) : ParameterCommonView(context, attrs) {

    /**
     * Inflated and attached during property initialisation, before init runs, so
     * applyMovementMethod can reach the label.
     */
    private val binding: TransitTicketParameterStaticBinding = TransitTicketParameterStaticBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyMovementMethod()
    }

    fun setData(pair: Pair<Parameters, String?>, dataReadOnly: Boolean = false) {
        val (parameter, _) = pair

        if(dataReadOnly) {
            // In read-only mode only isClickable is turned off; the movement method set in init
            // stays in place.
            binding.label.isClickable = false
        }
        binding.label.text = ApplicationUtils.formatHtmlString(parameter.label) // Using Html to enable links in titles
    }

    private fun applyMovementMethod() {
        binding.label.movementMethod = SimpleWebViewMovementMethod.getInstance(context)
    }

    override fun updateData(pair: Pair<Parameters, String?>) {
        val (parameter, _) = pair

        binding.label.text = ApplicationUtils.formatHtmlString(parameter.label)
    }
}
