/*
 * Shared base of the option classes, adding nothing to TicketingResponseData.
 */
package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

open class Options constructor(jsonData: String) : TicketingResponseData(jsonData)
