/*
 * Shows one ticket parameter as a row with a title, a value, an icon and a chevron, and reports
 * clicks on rows that can be edited. setData fills the whole row and decides whether it can be
 * clicked, updateData later refreshes only the value text, and setDataListener installs the
 * callback. All three share currentPair, which the click handler reads at click time, so the
 * listener receives whichever pair was set most recently.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.transit.utils.getValue

@StabilityInferred(parameters = 0)
class ParameterView(
    context: Context,
    attrs: AttributeSet? = null
): ParameterCommonView(context, attrs) {

    private var dataListener: ((Pair<Parameters, String?>) -> Unit)? = null
    /**
     * Holds the last pair passed to setData or updateData. It stays null until one of them runs,
     * and a click before then does nothing.
     */
    private var currentPair: Pair<Parameters, String?>? = null

    /**
     * The presenter is created on first access, which happens during init through setupViews.
     */
    private val presenterLazy = lazy { UiParamsPresenter() }
    private val presenter by presenterLazy
    private val binding: TransitTicketParameterBinding =
        TransitTicketParameterBinding.inflate(LayoutInflater.from(context), this, true)

    // Forwards the current parameter pair to the listener when the row is clicked
    private val clickHandler: (View) -> Unit = {
        currentPair?.let { dataListener?.invoke(it) }
    }

    init {
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            rootContainerParameter.layoutParams = customLayoutParams
            rootContainerParameter.setBackgroundColorForView(presenter.uiParams.white100)
            ticketParamTitle.applyTextColor(presenter.uiParams.black100)

        }

    }


    fun setData(
        pair: Pair<Parameters, String?>, dataReadOnly: Boolean = false
    ) {
        currentPair = pair
        val parameters = pair.first
        // A row can be clicked only when the parameter is editable and the caller did not pass
        // dataReadOnly. Otherwise the chevron is hidden and no click listener is attached here.
        if (parameters.isEditable && !dataReadOnly) {
            binding.chevron.applyTintColorOnImageView(presenter.uiParams.black50)
            binding.rootContainerParameter.setOnClickListener(clickHandler)
        } else {
            binding.chevron.isVisible = false
        }
        viewCode = parameters.code
        binding.ticketParamTitle.text = parameters.label
        binding.tvValue.text = pair.getValue()
        setIcon(binding.ticketParamImage, presenter.uiParams, parameters.icon)
    }

    /**
     * Refreshes only the stored pair and the value text. The label, icon, code and clickability
     * keep what setData set, and a later click delivers this newer pair.
     */
    override fun updateData(pair: Pair<Parameters, String?>) {
        currentPair = pair
        binding.tvValue.text = pair.getValue()
    }


    /**
     * Only one listener is kept, so a later call replaces the earlier one. It can be set before or
     * after setData because the click handler looks it up on each click.
     */
    fun setDataListener(func: (Pair<Parameters, String?>) -> Unit) {
        dataListener = func
    }


}
