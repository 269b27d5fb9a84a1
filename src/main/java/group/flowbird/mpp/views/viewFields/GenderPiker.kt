/*
 * A picker that maps gender_values keys to gender_names display titles, fills the list with the
 * titles and converts between keys and titles. Both constructors build selectionMap in resource
 * order before setting listOfSelection from it. The map keeps insertion order, so its last entry
 * serves as the default.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.R

class GenderPiker : BasePickInputEditText<String> {
    /**
     * Ignores its argument and always returns the names from selectionMap, in resource order.
     */
    override fun getListOfTitles(values: Array<String>): Array<String> {
        return selectionMap.values.toTypedArray()
    }

    override fun setSelectedText(value: String?) {
        setText(value);
    }

    /**
     * The last display name in map order, used when a key is null or unknown.
     */
    val defaultValue: String
        get() {
            return selectionMap.values.last()
        }

    /**
     * Reverse lookup from the shown name to its key. When two keys share a name, the first one
     * wins. With no selection or no match, it returns the key of the default name.
     */
    val selectedValueForBO: String
        get() {
            selectedValue?.let {value ->
                selectionMap.entries.forEach { entry ->
                    if (value == entry.value) {
                        return entry.key
                    }
                }
            }
            return selectionMap.keys.last()
        }

    /**
     * Insertion-ordered map from key to name. A repeated key keeps its first position but takes
     * the later name.
     */
    private val selectionMap = mutableMapOf<String, String>()

    private var values: Array<String> = arrayOf()

    /**
     * The key is lowercased before the lookup. For example, "ABC" matches a stored "abc", but a
     * stored "Abc" never matches and falls back to the default name.
     */
    fun setSelectedValueByKey(key: String?) {
        val keyToSet = key?.lowercase()
        selectedValue =
            if (keyToSet != null && values.contains(keyToSet))
                selectionMap[keyToSet]
            else
                defaultValue
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // gender_names must have at least as many entries as gender_values, or names[index]
        // throws.
        val values = context.resources.getStringArray(R.array.gender_values)
        val names = context.resources.getStringArray(R.array.gender_names)
        this.values = values
        values.forEachIndexed { index, indexValue ->
            selectionMap[indexValue] = names[index]
        }

        listOfSelection = selectionMap.values.toTypedArray()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val values = context.resources.getStringArray(R.array.gender_values)
        val names = context.resources.getStringArray(R.array.gender_names)
        this.values = values
        values.forEachIndexed { index, indexValue ->
            selectionMap[indexValue] = names[index]
        }

        listOfSelection = selectionMap.values.toTypedArray()
    }
}
