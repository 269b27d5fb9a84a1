/*
 * Base for options carrying a "defaultValue" string, read and written by key.
 */
package lordeno.response.model.options

open class DefaultValuesOption constructor(jsonData: String) : Options(jsonData) {

    val defaultValue: String?
        get() = getString("defaultValue")

    fun setDefaultValue(value: String) = setString("defaultValue", value)
}
