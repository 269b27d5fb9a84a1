/*
 * Payment payload with no accessors of its own beyond the base.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class PaymentInfo(jsonData: String? = null) : TicketingResponseData(jsonData) {

}
