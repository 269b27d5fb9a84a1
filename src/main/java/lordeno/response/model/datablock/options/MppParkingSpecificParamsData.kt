/*
 * Serializes price and time fields into a flat JSON object text.
 */
package lordeno.response.model.datablock.options

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Writes all six keys every time. A null argument becomes a JSON null value and is not left out.
 */
internal fun toPriceJson(
    startTime: String?,
    endTime: String?,
    duration: String?,
    formattedPrice: String?,
    price: String?,
    currency: String?
): String =
    buildJsonObject {
        put("startTime", startTime)
        put("endTime", endTime)
        put("duration", duration)
        put("formattedPrice", formattedPrice)
        put("price", price)
        put("currency", currency)
    }.toString()
