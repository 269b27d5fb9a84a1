/*
 * Turns raw response strings into JSON and takes out the result status, the data payload or a
 * basket. Each helper starts from toJson, which returns null for blank or unparsable text instead
 * of throwing.
 */
package lordeno.response.json

import lordeno.response.model.Basket
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

internal fun String.toJson(): JsonElement? = if (isNotBlank()) {
    try {
        Json.parseToJsonElement(this)
    } catch (_: Exception) {
        null
    }
} else {
    null
}

@JvmSynthetic
internal fun String.resultFromResponse(): Result? {
    val json = this.toJson()
    return if (json is JsonObject) {
        (json[RESULT_KEY] as? JsonObject)?.let {
            Result(it.toString())
        }
    } else {
        null
    }
}

@JvmSynthetic
internal fun String.resultCodeFromResponse(): String? {
    return resultFromResponse()?.code
}

@JvmSynthetic
internal fun String.parseResultErrorMessage(): String? {
    return this.resultFromResponse()?.run {
        // A successful result yields null, so a non-null value means an error message was present.
        if (!isSuccess) message else null
    }
}

@JvmSynthetic
internal fun String.dataAsJsonObjectFromResponse(): JsonObject? {
    val json = this.toJson()
    if (json is JsonObject) {
        // A missing data key becomes the text "null", which parses back to JsonNull rather than an
        // object, so the function returns null.
        val issueGiftResult = json[DATA_KEY].toString().toJson()
        if (issueGiftResult is JsonObject) {
            return issueGiftResult
        }
    }
    return null
}

@JvmSynthetic
internal fun String.dataAsStringFromResponse(): String? {
    return this.toJson()?.let { jsonElement ->
        if (jsonElement is JsonObject) {
            // An explicit JSON null counts as absent, and string values keep their quotes because
            // toString gives JSON text.
            jsonElement[DATA_KEY]?.takeIf { it !is JsonNull }?.toString()
        } else {
            null
        }
    }
}

@JvmSynthetic
internal fun String.basketModelFromDataContent(): Basket? {
    val json = this.toJson()
    return if (json is JsonObject) {
        val basketJson = json["basket"] as? JsonObject

        Basket(basketJson.toString())
    } else {
        null
    }
}

@JvmSynthetic
internal fun String.basketModelFromResponse(): Basket? {
    return this.dataAsJsonObjectFromResponse()
        ?.get("basket")
        ?.let { Basket(it.toString()) }
}
