/*
 * Specialises ListPickInputField to NoteCategory values; the constructors only forward to the
 * superclass, and the one behaviour added is how a category's label text is produced.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.translation.model.DynamicViewUtils

/**
 * Picks the note category (private or service) the history search is filtered on.
 */
class NoteCategoryPicker : ListPickInputField<NoteCategory> {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	@RequiresApi(api = 21)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs,
																									defStyleAttr,
																									defStyleRes)

	/**
	 * The label is the translated text for the category's titleId, with the app's own string
	 * resource for that id given as the default; toString turns the result into the plain String
	 * the field shows.
	 */
	override fun getValueText(value: NoteCategory): String {
		return DynamicViewUtils.getTranslatedText(value.titleId, context.getString(value.titleId)).toString()
	}
}
