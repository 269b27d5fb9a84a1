/*
 * Shows invoice statuses in a pick list by their translated labels and passes each selection to a
 * listener set through setOnPickListener.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.translation.SharedPreferencesManager

class InvoiceStatusTypePickField : ListPickInputField<InvoiceStatusType> {

	private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()
	private var onPickListener: ((InvoiceStatusType?) -> Unit)? = null

	/**
	 * The override leaves storage to the base field and only adds the listener call. That call
	 * comes after storing and happens for every assignment, null included.
	 */
	override var selectedValue: InvoiceStatusType?
		get() = super.selectedValue
		set(selectedValue) {
			super.selectedValue = selectedValue
			onPickListener?.invoke(selectedValue)
		}

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	@RequiresApi(api = 21)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs,
																									 defStyleAttr,
																									 defStyleRes)

	override fun getValueText(value: InvoiceStatusType): String? {
		return preferences.getTranslateString(value.nameResId)?.toString()
	}

	/**
	 * Replaces any earlier listener, since only one is kept. The new listener is not called for
	 * the current value when it is set.
	 */
	fun setOnPickListener(listener: (InvoiceStatusType?) -> Unit) {
		onPickListener = listener
	}
}
