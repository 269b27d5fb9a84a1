package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * A media as the server returns it, kept as its raw JSON object; a basket carries one under
 * "media".
 */
class Media(val jsonData: String? = null) : TicketingResponseData(jsonData)
