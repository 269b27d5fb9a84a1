/*
 * Specialises ListPickInputField to ParkFacility values and only decides the label text; every
 * constructor forwards unchanged to the matching superclass constructor, so the field can be built
 * in code or inflated from layout XML.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility

/**
 * Picks the park facility (city) the history search is filtered on; shows the facility's name.
 */
class CityPickField : ListPickInputField<ParkFacility> {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	/**
	 * Callable only on API 21 and above, as the annotation marks.
	 */
	@RequiresApi(api = 21)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs,
																									defStyleAttr,
																									defStyleRes)

	/**
	 * The label is the facility's name exactly as stored, without translation.
	 */
	override fun getValueText(value: ParkFacility): String {
		return value.name
	}
}
