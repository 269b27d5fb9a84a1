/*
 * Passes an optional JSON string, or null, to TicketingResponseData, adding no members.
 */
package utils

import lordeno.response.json.TicketingResponseData

class ContextOptionalParams(jsonData: String? = null) : TicketingResponseData(jsonData) {
}
