/*
 * Reads a linked service's code and operator id. Being a data class, its equality and hashing
 * compare only the private jsonData string.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class LinkedService(
    private val jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val code: String?
        get() = getString("code")

    val operatorId: String?
        get() = getString("operatorId")
}
