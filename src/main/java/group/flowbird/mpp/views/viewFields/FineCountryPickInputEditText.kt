package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

/**
 * Picks the country of a fine among the display names of the countries offering fine payment.
 */
class FineCountryPickInputEditText : BasePickInputEditText<String> {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun getListOfTitles(values: Array<String>): Array<String> = values

    override fun setSelectedText(value: String?) {
        setText(value ?: "")
    }
}
