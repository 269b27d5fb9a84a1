/*
 * Matches the wanted linked services against a received ServicesData and reports the matching
 * products, or an error when none match.
 */
package lordeno

import lordeno.response.ErrorMsg
import lordeno.response.model.Basket
import lordeno.response.model.LinkedService
import lordeno.response.model.Product
import lordeno.response.model.ServicesData

class LinkedServiceMatcher(
        private val linkedServices: List<LinkedService>,
        outer: TicketingConnectionInvoke,
        basket: Basket, id: String?,
        private val onMatched: (List<Product>) -> Unit,
        private val onError: (ErrorMsg) -> Unit
) : (ServicesData) -> Unit {

    override fun invoke(value: ServicesData) {
        val services = arrayListOf<Product>()
        // For each linked service, only the first entry with both the same code and the same
        // operatorId is kept, and results follow the order of linkedServices.
        for (it in linkedServices) {
            value.services
                    .firstOrNull { p -> (p.code == it.code) && (p.operatorId == it.operatorId) }
                    ?.let { services.add(it) }
        }
        when {
            // A single match is enough for success: with three linked services and one match,
            // onMatched gets a one-item list, and onError fires only for zero matches.
            services.isNotEmpty() -> onMatched(services)
            else -> onError(ErrorMsg.UnknownError("Linked service was not found"))
        }
    }

}
