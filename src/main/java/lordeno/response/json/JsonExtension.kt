/*
 * Takes a named child of a JSON object and wraps its serialized text in a TicketingResponseData
 * subtype, giving null for non-objects or missing keys. getData reads the data key and getResult
 * reads the result key.
 */
package lordeno.response.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

private fun <T : TicketingResponseData> JsonElement.getFromKey(key: String, resultFunction: (String) -> T?): T? {
    return if (this is JsonObject && containsKey(key)) {
        this[key]?.let { resultFunction(it.toString()) }
    } else {
        null
    }
}

@JvmSynthetic
internal fun <T : TicketingResponseData> JsonElement.getData(parsing: (String) -> T?) =
    getFromKey(DATA_KEY, parsing)

@JvmSynthetic
internal fun JsonElement.getResult() = getFromKey(RESULT_KEY) { Result(it) }
