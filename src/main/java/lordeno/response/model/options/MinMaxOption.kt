/*
 * Default-value option adding "min" and "max" bounds, kept as unparsed strings.
 */
package lordeno.response.model.options

open class MinMaxOption constructor(jsonData: String) : DefaultValuesOption(jsonData) {

    val min: String?
        get() = getString("min")

    fun setMin(value: String) = setString("min", value)

    val max: String?
        get() = getString("max")

    fun setMax(value: String) = setString("max", value)
}
