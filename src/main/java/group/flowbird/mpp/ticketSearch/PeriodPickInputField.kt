/*
 * A list pick field over Period values that labels each period with a translated string and
 * reports every change of selection to one optional listener.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.translation.SharedPreferencesManager

class PeriodPickInputField : ListPickInputField<Period> {
    constructor(context: Context) : super(context)

    /**
     * Labels come from this shared manager rather than from context resources.
     */
    private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()

    override var selectedValue: Period?
        get() = super.selectedValue
        set(value) {
            super.selectedValue = value
            // The listener fires on every assignment, including null when the empty choice is
            // picked. Any earlier listener is replaced by setOnPickListener.
            pickListener?.invoke(value)
        }

    override fun getValueText(value: Period): String? {
        // When no translation is found this returns null. The dialog list then shows the empty
        // text for that period.
        return preferences.getTranslateString(value.nameResId)?.toString()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private var pickListener: ((Period?) -> Unit)? = null

    fun setOnPickListener(listener: (Period?) -> Unit) {
        pickListener = listener
    }
}
