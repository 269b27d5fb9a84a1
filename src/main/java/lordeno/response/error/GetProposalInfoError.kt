/*
 * Sealed base for get-proposal-info errors, whose message is empty unless a subclass overrides it.
 */
package lordeno.response.error

import lordeno.response.json.TicketingResponseData

sealed class GetProposalInfoError(jsonData: String?) : TicketingResponseData(jsonData) {

    open val message: String
        get() = ""
}
