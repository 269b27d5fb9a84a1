/*
 * Wraps one media string as response data for the base class.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class MediaData(val dataMedia: String) : TicketingResponseData(dataMedia)
