/*
 * Reads and writes an address, longitude and latitude as strings in its JSON. As a data class,
 * equality compares only the constructor's immutable jsonData, so setter edits don't affect it.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class Localization(
    val jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val address: String?
        get() = getString("address")

    val long: String?
        get() = getString("long")

    val lat: String?
        get() = getString("lat")

    fun setAddress(value: String) {
        setString("address", value)
    }

    fun setLong(value: String) {
        setString("long", value)
    }

    fun setLat(value: String) {
        setString("lat", value)
    }
}
