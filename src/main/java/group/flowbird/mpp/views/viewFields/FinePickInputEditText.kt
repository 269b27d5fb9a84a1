package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.model.pojo.searchFields.ParkFacility

/**
 * Picks the park facility (city) a fine was issued in; the field shows the facility's name.
 */
class FinePickInputEditText : BasePickInputEditText<ParkFacility> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getListOfTitles(values: Array<ParkFacility>): Array<String> =
        values.map { it.name }.toTypedArray()

    override fun setSelectedText(value: ParkFacility?) {
        setText(value?.name ?: "")
    }
}
