package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.R

import java.util.LinkedHashMap

/**
 * Implements custom selection list which allows to select a company size
 * and shows its translated name. See [selectionMap].
 * It provides access to get the actual key for BackOffice.
 * The map is a [LinkedHashMap], in order to keep the order of the resources.
 */

class CompanySizePicker : BasePickInputEditText<String> {

    /**
     * Insertion order keeps the dialog order equal to the resource array order.
     */
    private val selectionMap = LinkedHashMap<String, String>()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val res = context.resources
        val keys = res.getStringArray(R.array.companies_size_values)
        val values = res.getStringArray(R.array.companies_size_names)
        // Keys and names are paired by index. Fewer names than keys throws
        // ArrayIndexOutOfBoundsException, and extra names are ignored.
        keys.forEachIndexed { index, key ->
            val value = values[index]
            selectionMap[key] = value
        }
        // The choices are display names, so selectedValue holds a name, not a key.
        listOfSelection = selectionMap.values.toTypedArray()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val res = context.resources
        val keys = res.getStringArray(R.array.companies_size_values)
        val values = res.getStringArray(R.array.companies_size_names)
        keys.forEachIndexed { index, key ->
            val value = values[index]
            selectionMap[key] = value
        }
        listOfSelection = selectionMap.values.toTypedArray()
    }

    /**
     * Tries find the first entry by which the value equal selectedValue,
     * otherwise returns the first key
     */
    val selectedValueForBO: String
        get() {
            var key: String? = null
            selectedValue?.let {
                // With duplicate names, the first key in array order wins.
                val firstOrNull = selectionMap.entries.firstOrNull { e -> it == e.value }
                firstOrNull?.let { item ->
                    key = item.key
                }
            }
            // An empty map makes first() throw NoSuchElementException.
            return key ?: selectionMap.keys.first()
        }

    fun setSelectedValueByKey(key: String?) {
        // An unknown or null key sets selectedValue to null and empties the text.
        selectedValue = selectionMap[key]
    }

    /**
     * Returns all map values that are available for selection, and matches the map order
     */
    override fun getListOfTitles(values: Array<String>): Array<String> {
        // Ignores values and always returns the full map in map order.
        return selectionMap.values.toTypedArray()
    }

    /**
     * Notifies base implementation to set the value to the main content.
     */
    override fun setSelectedText(value: String?) {
        setText(value)
    }
}
