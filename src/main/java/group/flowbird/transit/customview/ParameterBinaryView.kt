/*
 * Shows an image parameter read from a file path with a label and tooltip, or a placeholder when
 * there is no value. setData and updateData both store the pair in currentData and refresh the
 * image from pair.getValue(). The click handler reads currentData at the moment of the tap, so the
 * listener receives the latest stored pair. Click handlers are attached only for parameters that
 * are editable and not shown read-only.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import lordeno.response.model.Parameters
import group.flowbird.mpp.databinding.TransitTicketParameterBinaryBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.getValue
import java.io.File

class ParameterBinaryView(context: Context, attrs: AttributeSet? = null) :
    ParameterCommonView(context, attrs) {
    private val binding: TransitTicketParameterBinaryBinding
    private var dataListener: ((Pair<Parameters, String?>) -> Unit)? = null
    private var currentData: Pair<Parameters, String?>? = null


    private val presenter: UiParamsPresenter by lazy { UiParamsPresenter() }

    /**
     * Does nothing until both a listener and data have been set, and passes on the stored pair
     * unchanged.
     */
    private val clickListener: (View) -> Unit = {
        dataListener?.let { listener ->
            currentData?.let {
                listener(it)
            }
        }
    }

    init {
        binding = TransitTicketParameterBinaryBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        applyUiParams()

    }
    /**
     * If the file does not exist, the image view stays visible but this call loads nothing into
     * it.
     */
    private fun showImage(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            with(binding.addCardView.idCard) {
                Glide.with(this).load(file).into(this)
            }
        }
    }

    /**
     * The image and the placeholder are kept opposite: one is VISIBLE and the other GONE.
     */
    private fun setCardVisible(isValid: Boolean) {
        val visibleState = if (isValid) View.VISIBLE else View.GONE
        val invisibleState = if (isValid) View.GONE else View.VISIBLE
        with(binding) {
            addCardView.idCard.visibility = visibleState
            addCardView.contentIdCard.visibility = invisibleState
        }
    }

    private fun applyUiParams() {
        val uiParams = presenter.uiParams

        binding.addCardView.titleAddIdCard.applyTextColor(uiParams.black100)

        binding.textInfo.applyTextColor(uiParams.black100)
    }

    /**
     * A non-null value is treated as a file path, and null shows the placeholder instead.
     */
    private fun setImagePath(value: String?) {
        if (value != null) {
            setCardVisible(true)
            showImage(value)
        } else {
            setCardVisible(false)
        }
    }

    fun setData(pair: Pair<Parameters, String?>,
                dataReadOnly: Boolean = false){
        this.currentData = pair
        with(pair.first) {
            // For non-editable or read-only data this call attaches no click handlers, so it gives
            // the listener no trigger.
            if (isEditable && !dataReadOnly){
                binding.addCardView.contentIdCard.setOnClickListener(clickListener)
                binding.addCardView.idCard.setOnClickListener(clickListener)
            }
            this@ParameterBinaryView.viewCode=code
            binding.addCardView.titleAddIdCard.text = label
        }
        binding.textInfo.text = pair.first.tooltip
        setImagePath(pair.getValue())
    }


    /**
     * Refreshes only the stored pair and the image, and keeps the label, tooltip and click wiring
     * from setData.
     */
    override fun updateData(pair: Pair<Parameters, String?>) {
        this.currentData = pair
        setImagePath(pair.getValue())
    }

    fun setDataListener(func: (Pair<Parameters, String?>) -> Unit) {
        this.dataListener = func
    }
}
