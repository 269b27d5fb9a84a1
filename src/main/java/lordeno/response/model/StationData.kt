/*
 * Open base type for station data payloads, built from raw JSON.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

open class StationData(
    jsonData: String? = null,
) : TicketingResponseData(jsonData)
