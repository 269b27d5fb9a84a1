/*
 * Decides whether a product purchase can continue directly or must first show services that go
 * with the product. `check` calls `proceedBuyingProduct` at once for products without linked
 * services. Otherwise it launches a coroutine that asks the proxy which services are not yet
 * linked to the profile. Only if that list is non-empty does it load the basket, fetch the
 * services linked to the product and pass them to `proceedServicesAction`. Each callback-based
 * proxy call is wrapped in a suspend function whose error path resumes with a fallback value
 * instead of throwing.
 */
package group.flowbird.transit.delegate

import lordeno.UI
import lordeno.response.model.LinkedService
import lordeno.response.model.Product
import group.flowbird.transit.coroutines.CustomCoroutinesScope
import group.flowbird.transit.viewmodel.CreateBasketViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CheckLinkedServiceForNextStep(
    private val proxy: UI
) : CustomCoroutinesScope() {

    // On error, falls back to the services linked to the product itself.
    private suspend fun fetchServicesNotLinkedToProfile(product: Product): List<LinkedService> =
        suspendCoroutine { continuation ->
            proxy.getServicesNotLinkedToProfile(
                product = product,
                success = { continuation.resume(it) },
                error = { continuation.resume(product.linkedServices) }
            )
        }

    // On error, resumes with an empty list.
    private suspend fun fetchAssociatedServices(
        product: Product,
        basket: CreateBasketViewModel
    ): List<Product> =
        suspendCoroutine { continuation ->
            basket.getBasketFromDB { basketLoaded ->
                proxy.getServiceLinkedToProduct(
                    product = product,
                    basket = basketLoaded,
                    success = { associatedServices ->
                        continuation.resume(associatedServices)
                    },
                    error = {
                        continuation.resume(emptyList())
                    }
                )
            }
        }

    fun check(
        product: Product,
        basket: CreateBasketViewModel,
        proceedBuyingProduct: (product: Product) -> Unit,
        proceedServicesAction: (Pair<Product, List<Product>>) -> Unit
    ) {
        // Products without linked services skip both proxy calls and the coroutine entirely.
        if (product.hasLinkedService()) {
            launch {
                val linkedServices = withContext(Dispatchers.IO) {
                    fetchServicesNotLinkedToProfile(product)
                }
                // An empty list here, whether from the proxy or from the `product.linkedServices`
                // fallback, means nothing remains to offer.
                if (linkedServices.isEmpty()) {
                    proceedBuyingProduct(product)
                } else {
                    // Runs only after the first call has finished, because it depends on that
                    // call's non-empty result.
                    val associatedServices = withContext(Dispatchers.IO) {
                        fetchAssociatedServices(product, basket)
                    }
                    // `associatedServices` is an empty list when the second call fails, and it is
                    // still passed on.
                    proceedServicesAction(product to associatedServices)
                }
            }
        } else {
            proceedBuyingProduct(product)
        }
    }

}
