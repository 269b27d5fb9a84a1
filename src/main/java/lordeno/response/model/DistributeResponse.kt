/*
 * Wraps a distribution response's JSON and exposes its errors list, basket and finalization, each
 * built anew from the data on every property access.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

class DistributeResponse(
    jsonData: String? = null
) : TicketingResponseData(jsonData) {

    val distributeErrors: List<DistributeError>
        get() = getList("errors") { DistributeError(it) }

    val basket: Basket?
        get() = getDataObject("basket") { Basket(it) }

    val finalization: Finalization?
        get() = getDataObject("finalization") { Finalization(it) }
}
