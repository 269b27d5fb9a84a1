/*
 * Reads vehicle fields from JSON by key. Plate and label feed the vehicle text in
 * MppParkingSpecificParams, where a label of "null" is dropped.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

class Vehicle(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {
    internal val plate: String?
        get() = getString("plate")
    internal val country: String?
        get() = getString("country")
    internal val category: String?
        get() = getString("category")
    internal val label: String?
        get() = getString("label")
}
