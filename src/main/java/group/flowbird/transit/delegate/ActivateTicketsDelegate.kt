package group.flowbird.transit.delegate

import lordeno.UI
import lordeno.response.model.datablock.BoughtProduct
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Activates (validates) bought tickets for the signed-in customer.
 */
class ActivateTicketsDelegate(
    private val proxy: UI
) {

    /**
     * True when the server validated the ticket, false on any error.
     */
    suspend fun activateProduct(boughtProduct: BoughtProduct, login: String?): Boolean =
        suspendCoroutine { continuation ->
            proxy.validateBoughtProduct(
                boughtProduct = boughtProduct,
                customerId = login,
                success = { continuation.resume(true) },
                error = { continuation.resume(false) }
            )
        }

    /**
     * Activates the first amount tickets one after the other and returns how many failed, so 0
     * means all of them were activated.
     */
    suspend fun activateBoughtProducts(products: List<BoughtProduct>, amount: Int, login: String): Int =
        products.take(amount).count { !activateProduct(it, login) }
}
