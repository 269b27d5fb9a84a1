/*
 * Reads and writes a duration's value and type as string fields of its backing JSON, through the
 * inherited getString and setString helpers.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class Duration(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val durationValue: String?
        get() = getString("value")

    val type: String?
        get() = getString("type")

    fun setDurationValue(value: String) {
        setString("value", value)
    }

    fun setType(value: String) {
        setString("type", value)
    }
}
