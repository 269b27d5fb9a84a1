/*
 * Option that adds nothing beyond the inherited default-value field.
 */
package lordeno.response.model.options

data class CheckOption(val jsonData: String) : DefaultValuesOption(jsonData)
