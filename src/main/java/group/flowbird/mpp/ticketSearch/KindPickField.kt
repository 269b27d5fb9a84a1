/*
 * A list pick field for order kinds that shows each kind as the translated text of its label
 * resource, looked up in the shared translation preferences.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.translation.SharedPreferencesManager

class KindPickField : ListPickInputField<OrderKind> {

	private val preferences: SharedPreferencesManager = SharedPreferencesManager.getInstance()

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	@RequiresApi(api = 21)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs,
																									defStyleAttr,
																									defStyleRes)

	override fun getValueText(value: OrderKind): String? {
		// Returns null when the lookup finds no text. Unlike the document and invoice status
		// fields, picks here are not reported to a listener.
		return preferences.getTranslateString(value.nameResId)?.toString()
	}
}
