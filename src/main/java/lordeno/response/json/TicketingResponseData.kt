/*
 * Holds a JSON object as a mutable map from keys to JSON elements, filled once from a string in
 * the constructor, and offers typed reads and writes by key. All reads go through getAndApplyTo
 * and return null, or an empty list, instead of throwing. Nested objects and array items are
 * turned back into text and handed to factory functions, which is how subclasses build wrapper
 * types over sub-objects.
 */
package lordeno.response.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

open class TicketingResponseData(dataAsString: String?) {

    /**
     * This map is the object's only state, and getJsonDataAsMap returns this same map, so later
     * setter writes show through a map obtained earlier.
     */
    private val jsonData: MutableMap<String, JsonElement>

    init {
        this.jsonData = mutableMapOf()

        // Missing, blank or malformed input yields an empty object
        val jsonObject = try {
            // The literal text "null" is also mapped to "{}", which getDataObject relies on when a
            // key is missing. Valid JSON that is a top-level array or primitive makes .jsonObject
            // throw and ends up in the catch.
            Json.parseToJsonElement(if (dataAsString.isNullOrBlank() || dataAsString == "null") "{}" else dataAsString).jsonObject

        } catch (e: Exception) {
            Json.parseToJsonElement("{}").jsonObject
        }
        jsonData.putAll(jsonObject)
    }

    internal fun deleteString(key: String) {
        jsonData.remove(key)
    }

    private fun getArray(key: String): JsonArray? {
        return jsonData.getArrayFrom(key)
    }

    internal fun getDataJsonObject(key: String) : JsonObject? = jsonData.getObjectFrom(key)


    internal fun <T : TicketingResponseData> getDataObject(
        key: String,
        instantiateFunc: (String) -> T
    ): T {
        val jsonObjectFromData: JsonObject? = jsonData.getObjectFrom(key)
        // When the key is absent, null or not an object, toString() on null gives "null", so the
        // factory is still called and returns an instance over empty data rather than null.
        return instantiateFunc(jsonObjectFromData.toString())
    }

    /**
     * Each array element is turned back into text and passed to the factory in array order; a
     * missing, null or non-array value gives an empty list, never null.
     */
    internal fun <T> getList(key: String, function: (String) -> T): List<T> {
        val retour = mutableListOf<T>()
        getArray(key)?.let {

            it.forEach { arrayTem ->
                retour.add(function(arrayTem.toString()))
            }

            return retour
        }
        return retour
    }

    internal fun <T> getListWithParseJsonElement(key: String, function: (JsonElement) -> T): List<T> {
        val retour = mutableListOf<T>()
        getArray(key)?.let {

            it.forEach { arrayTem ->
                retour.add(function(arrayTem))
            }

            return retour
        }
        return retour
    }

    /**
     * A primitive that is not an integer, such as "abc", or a value that is not a primitive, makes
     * .int or .jsonPrimitive throw and reads as null.
     */
    internal fun getInt(key: String): Int? = jsonData.getIntFrom(key)

    @get:JvmName("jsonDataAsMap")
    val jsonDataAsMap: Map<String, JsonElement> get() = getJsonDataAsMap()

    @get:JvmName("jsonDataAsString")
    val jsonDataAsString: String get() = getJsonDataAsString()

    fun getJsonDataAsMap(): Map<String, JsonElement> {
        return jsonData
    }

    fun getJsonDataAsString(): String {
        return JsonObject(jsonData).toString()
    }

    internal fun getString(key: String): String? = getStringNotNullContent(key)

    internal fun getStringFromJson(key: String): String? = jsonData.getStringFrom(key)

    /**
     * JsonNull never reaches this point, so the check drops a stored string whose text is "null";
     * numbers and booleans come back as their text, so 5 reads as "5".
     */
    internal fun getStringNotNullContent(key: String): String? {
        val result = this.getStringFromJson(key)
        if (result == "null") return null
        return result
    }

    internal fun setArray(key: String, array: JsonArray) {
        jsonData[key] = array
    }

    internal fun setDataObject(
        key: String,
        ticketingResponseDataObject: TicketingResponseData
    ) {
        jsonData[key] = JsonObject(ticketingResponseDataObject.getJsonDataAsMap())
    }

    internal fun <T : TicketingResponseData> setList(key: String, list: List<T>) {
        this.setArray(key, JsonArray(list.map { JsonObject(it.getJsonDataAsMap()) }))
    }

    internal fun setJsonElement(key:String, jsonElement: JsonElement)
    {
        jsonData.put(key, jsonElement)
    }

    internal fun setJsonObject(key: String, jsonObject: JsonObject) {
        jsonData.put(key, jsonObject)
    }

    internal fun setString(key: String, value: String) {
        jsonData.put(key, JsonPrimitive(value))
    }

    // Values of the wrong JSON type read as null
    private fun MutableMap<String, JsonElement>.getArrayFrom(key: String): JsonArray? =
        getAndApplyTo(key) { element ->
            try {
                element?.jsonArray
            } catch (e: Exception) {
                null
            }
        }

    private fun MutableMap<String, JsonElement>.getObjectFrom(key: String): JsonObject? =
        getAndApplyTo(key) { element ->
            try {
                element?.jsonObject
            } catch (e: Exception) {
                null
            }
        }

    private fun MutableMap<String, JsonElement>.getIntFrom(key: String): Int? =
        getAndApplyTo(key) { element ->
            try {
                element?.jsonPrimitive?.int
            } catch (e: Exception) {
                null
            }
        }

    private fun MutableMap<String, JsonElement>.getStringFrom(key: String): String? =
        getAndApplyTo(key) { element ->
            try {
                element?.jsonPrimitive?.content
            } catch (e: Exception) {
                null
            }
        }

    /**
     * Absent keys and JSON nulls both reach the converter as null, so each converter only needs
     * its null-safe call plus a catch for wrong types.
     */
    private fun <T> MutableMap<String, JsonElement>.getAndApplyTo(
        key: String,
        jsonElementConvertor: (JsonElement?) -> T?
    ): T? = if (get(key) == null) {
        jsonElementConvertor(null)
    } else if (get(key) is JsonNull) {
        jsonElementConvertor(null)
    } else {
        jsonElementConvertor(get(key))
    }
}
