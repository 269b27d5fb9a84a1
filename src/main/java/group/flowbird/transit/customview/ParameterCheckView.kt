/*
 * Shows a checkbox with an HTML-formatted label whose links are handled by
 * SimpleWebViewMovementMethod, and reports each toggle as the parameter code paired with the new
 * state. The stored value is read with toBoolean, so null, or any text other than "true" in any
 * letter case, leaves the box unchecked.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterCheckBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.transit.customview.features.SimpleWebViewMovementMethod

class ParameterCheckView(context: Context, attrs: AttributeSet? = null) : ParameterCommonView(context, attrs) {
    private val binding: TransitTicketParameterCheckBinding =
        TransitTicketParameterCheckBinding.inflate(LayoutInflater.from(context), this, true)

    private var changeListener: ((Pair<String, Boolean>) -> Unit)? = null

    init{
        initLinks()
    }

    fun setData(pair: Pair<Parameters, String?>){
        // This is set before the listener is attached, so filling in the view does not report the
        // initial state.
        binding.checkbox.isChecked = pair.second?.toBoolean() ?: false
        binding.conditionsText.text = ApplicationUtils.formatHtmlString(pair.first.label)
        this.viewCode = pair.first.code
        // When there is no code, no change listener is attached.
        this.viewCode?.let { code ->
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                changeListener?.invoke(Pair(code, isChecked))
            }
        }
    }

    fun setDataListener(func: (Pair<String, Boolean>) -> Unit) {
        this.changeListener = func
    }

    private fun initLinks() {
        binding.conditionsText.movementMethod = SimpleWebViewMovementMethod.getInstance(context)
    }


    /**
     * Changing isChecked here fires an attached checked-change listener, so a value that differs
     * from the current state is reported through changeListener.
     */
    override fun updateData(pair: Pair<Parameters, String?>) {
        binding.checkbox.isChecked = pair.second?.toBoolean() ?: false
    }

}
