/*
 * Maps each entry of the poiList array to a PointOfInterest, rebuilt on every access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PoiList(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val poiList: List<PointOfInterest>
        get() = getList("poiList") { PointOfInterest(it) }

}
