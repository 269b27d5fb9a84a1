/*
 * Shows a titled whole-number stepper with minus and plus buttons, and reports each new amount to
 * a listener as a pair of the amount and the view code. setData fills in the amount and also
 * stores it as the field hint. It then locks the field against typing and, unless read-only,
 * installs a text watcher bounded by min and max along with the button click handlers. Every
 * change to the text, whether from a button or from updateData, passes through that watcher, which
 * adjusts the button states and notifies the listener. updateData sets skipNotify first, so the
 * change it makes is not reported back.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import lordeno.response.model.Parameters
import lordeno.response.model.options.NumberOption
import group.flowbird.mpp.databinding.NumberPlusMinusViewBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class NumberPlusMinusView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), ParameterUpdate {

    private val presenter: UiParamsPresenter by lazy { UiParamsPresenter() }

    private val binding: NumberPlusMinusViewBinding =
        NumberPlusMinusViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Must be set through setNumberTicketsViewListener before any change that notifies, because
     * the watcher calls it without a null check.
     */
    private lateinit var listener: (Pair<Int, String?>) -> Unit
    private var skipNotify: Boolean = false // we don't want to produce change of data when a new data is set

    init {
        orientation = VERTICAL
        binding.viewTitle.applyTextColor(presenter.uiParams.black100)
    }

    override var viewCode: String? = null

    /**
     * An empty field falls back to the hint, which setData sets to the starting value. So after
     * clearAmount empties out-of-range text, the amount read here is that starting value, for
     * example 1 when setData got value 1.
     */
    private fun getAmount(): Int {
        return if (binding.tvAmount.text.toString().isEmpty())
            binding.tvAmount.hint.toString().toInt()
        else
            binding.tvAmount.text.toString().toInt()
    }

    private fun setButtonState(
        btn: AppCompatImageView,
        isEnabled: Boolean,
        image: Int
    ) {
        val buttonImage = image
        btn.isEnabled = isEnabled
        btn.setImageResource(buttonImage)
    }

    private fun setAmount(amount: Int) {
        binding.tvAmount.setText(amount.toString())
    }

    private fun setTitle(title: String) {
        binding.viewTitle.setText(title)
    }

    fun setNumberTicketsViewListener(func: (Pair<Int, String?>) -> Unit) {
        this.listener = func
    }

    /**
     * The bounds are captured from setData. The watcher runs on every text change, including those
     * made by setAmount and updateData. Example with min 1 and max 5: text "1" disables minus and
     * enables plus, "5" does the reverse, "3" re-enables whichever button is off, and "0" or "6"
     * empties the field.
     */
    private fun setTextListener(min: Int, max: Int, code: String?) {
        binding.tvAmount.doAfterTextChanged {
            it?.let {
                // Blank text skips the bound checks and leaves the buttons as they were, but it
                // still reaches the notify step below.
                if (it.isNotBlank()) {
                    val amount = it.toString().toInt()
                    if (amount < min) {
                        clearAmount()
                    } else if (amount > max) {
                        clearAmount()
                    } else if (amount == min) {
                        setDecreaseEnabled(false)
                        if (amount < max) {
                            setIncreaseEnabled(true)
                        }
                    } else if (amount == max) {
                        setIncreaseEnabled(false)
                        if (amount > min) {
                            setDecreaseEnabled(true)
                        }
                    } else {
                        if (!binding.btnDecreaseNumber.isEnabled) setDecreaseEnabled(true)
                        if (!binding.btnIncreaseNumber.isEnabled) setIncreaseEnabled(true)
                    }
                }
            }
            // A change made by updateData is passed over once and the flag is reset, so later
            // button taps notify again.
            if (!skipNotify) {
                listener(Pair(getAmount(),code))
            } else {
                skipNotify = false
            }
        }
    }

    /**
     * The field is disabled, so the amount changes only through the buttons or updateData. With
     * dataReadOnly, both buttons are disabled and this call installs no watcher or click handler.
     * setAmount runs before this call installs its watcher, so the starting value is not reported
     * by it.
     */
    fun setData(min: Int, max: Int, value: Int, title: String?, code: String? = null, dataReadOnly: Boolean = false) {
        title?.let {
            setTitle(title)
        }
        viewCode=code
        setAmount(value)
        binding.tvAmount.hint=value.toString()
        binding.tvAmount.isEnabled=false
        if (dataReadOnly){
            setIncreaseEnabled(false)
            setDecreaseEnabled(false)
        } else {
            setTextListener(min, max, code)
            // Only a bound that equals the starting value disables a button here; after the first
            // change, the watcher manages the button states.
            if (min == value) {
                setDecreaseEnabled(false)
            }
            if (max == value) {
                setIncreaseEnabled(false)
            }
            binding.btnDecreaseNumber.setOnClickListener { decrement(it) }
            binding.btnIncreaseNumber.setOnClickListener { increment(it) }
        }
    }

    private fun clearAmount() {
        binding.tvAmount.setText("")
    }

    /**
     * There is no bound check here. A disabled button receives no clicks, and any value past min
     * or max would be emptied by the watcher.
     */
    private fun decrement(view: View) {
        setAmount(getAmount() - 1)
    }

    private fun increment(view: View) {
        setAmount(getAmount() + 1)
    }

    // drawable resource ids for the enabled and disabled minus button
    private fun setDecreaseEnabled(isEnabled: Boolean) = setButtonState(
        binding.btnDecreaseNumber,
        isEnabled,
        if (isEnabled) 2131231638 else 2131231639
    )

    // drawable resource ids for the enabled and disabled plus button
    private fun setIncreaseEnabled(isEnabled: Boolean) = setButtonState(
        binding.btnIncreaseNumber,
        isEnabled,
        if (isEnabled) 2131231775 else 2131231776
    )

    override fun updateData(pair: Pair<Parameters, String?>) {
        // Set before setText so the watcher treats the resulting change as external and does not
        // call the listener.
        skipNotify = true
        val option: NumberOption? = pair.first.getOptions { NumberOption(it) }
        var valueStr = pair.second
        // A null value falls back to the option's default value, and then to "1".
        if (valueStr == null) {
            valueStr = option?.defaultValue ?: "1"
        }
        binding.tvAmount.setText(valueStr)
    }

}
