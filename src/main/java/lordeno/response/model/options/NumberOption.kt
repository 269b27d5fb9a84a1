/*
 * Numeric input option whose bounds come entirely from MinMaxOption.
 */
package lordeno.response.model.options

data class NumberOption(val jsonData: String) : MinMaxOption(jsonData)
