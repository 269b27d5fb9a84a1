package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * The data of a get-stations response. A missing or non-array "stations" key gives an empty
 * list.
 */
class StationsResponse(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val stations: List<Station>
        get() = getList("stations") { json -> Station(json) }
}
