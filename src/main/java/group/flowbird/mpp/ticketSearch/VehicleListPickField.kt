/*
 * A list pick field over Car values. Each car is shown by its label, or by its plate when the
 * label is unusable.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.model.pojo.searchFields.Car

class VehicleListPickField : ListPickInputField<Car> {
    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun getValueText(value: Car): String {
        // The plate is used when the label is null, empty or the literal "false". Example: a label
        // of "false" with plate "AB123" shows "AB123".
        return if (value.label?.isNotEmpty() == true && value.label != "false") value.label else value.plate
    }
}
