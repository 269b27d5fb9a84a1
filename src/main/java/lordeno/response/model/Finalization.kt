/*
 * Reads a finalization step's url and matchUrl and its nested data object from JSON. The data
 * object is parsed into the inner FinalizationData type.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class Finalization(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val url: String?
        get() = getString("url")

    val matchUrl: String?
        get() = getString("matchUrl")

    val data: FinalizationData?
        get() = getDataObject("data") { FinalizationData(it) }

    /**
     * Nested wrapper for the finalization's data object, giving its redirectionVersion and
     * redirectionData as strings.
     */
    class FinalizationData(
        jsonData: String? = null
    ) : TicketingResponseData(jsonData) {

        val redirectionVersion: String?
            get() = getString("redirectionVersion")

        val redirectionData: String?
            get() = getString("redirectionData")
    }
}
