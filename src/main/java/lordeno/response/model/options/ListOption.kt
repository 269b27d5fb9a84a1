/*
 * List option with a default value, a "data_uri" string and a "dataItems" object flattened into a
 * string-to-string map.
 */
package lordeno.response.model.options

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class ListOption(val jsonData: String) : DefaultValuesOption(jsonData) {

    val dataItems: Map<String, String>?
        get() = getDataJsonObject("dataItems")?.toStringMap()

    val dataUri: String?
        get() = getString("data_uri")

    fun setDataUri(value: String) = setString("data_uri", value)

    /**
     * Primitives keep their raw content, so the string "1" and the number 1 both become 1, while
     * nested arrays or objects are kept as their JSON text.
     */
    private fun JsonObject.toStringMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        keys.forEach { key ->
            this[key]?.let {
                if (it is JsonPrimitive) {
                    map[key] = it.content
                } else {
                    map[key] = it.toString()
                }
            }
        }
        return map
    }
}
