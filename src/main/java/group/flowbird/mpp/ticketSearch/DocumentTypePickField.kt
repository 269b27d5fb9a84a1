/*
 * A list pick field for document types that shows each type's translated label and reports every
 * new selection to an optional listener.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.translation.SharedPreferencesManager

class DocumentTypePickField : ListPickInputField<DocumentType> {

	private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()
	private var onPickListener: ((DocumentType?) -> Unit)? = null

	/**
	 * Every assignment, including null or the same value again, goes to the base field first and
	 * then to the listener, so the listener sees the stored value.
	 */
	override var selectedValue: DocumentType?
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

	override fun getValueText(value: DocumentType): String? {
		// Yields null when the translation lookup gives null.
		return preferences.getTranslateString(value.nameResId)?.toString()
	}

	fun setOnPickListener(listener: (DocumentType?) -> Unit) {
		onPickListener = listener
	}
}
