/*
 * Reads transit payment provider fields from JSON through TicketingResponseData; each getter
 * returns getString for its key, null included.
 */
package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

class TransitPSPInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {

    fun getParkFacilityId(): String? {
        return getString("parkFacilityId")
    }

    fun getType(): String? {
        return getString("type")
    }

    fun getCode(): String? {
        return getString("code")
    }

    fun getCurrency(): String? {
        return getString("currency")
    }
}
