/*
 * Wraps callback-based calls on the UI proxy in suspend functions, so callers can await customer
 * profiles, profile info, services and a service's login state. Each wrapper resumes with the
 * success value, or with null when a failure callback fires or a required id is missing.
 * checkServiceIsLogged chains these on a background dispatcher: it fetches services for a basket,
 * reads ids from the bought product's data block, finds the matching authorization service and
 * then asks whether it is logged in.
 */
package group.flowbird.transit.delegate

import lordeno.UI
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.ProfileInfo
import lordeno.response.model.datablock.BoughtProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ServiceControlDelegate(private val proxy: UI) {

    /**
     * Returns null when any key is null or empty, so a blank id never matches; otherwise the first
     * product in list order whose operator, adapter and code all match wins.
     */
    private fun findService(services: List<Product>, operatorId: String?, thirdPartyAdapterId: String?, code: String?): Product? {
        if(operatorId.isNullOrEmpty() || thirdPartyAdapterId.isNullOrEmpty() || code.isNullOrEmpty()) {
            return null
        }
        return services.firstOrNull {
            it.operatorId == operatorId && it.thirdPartyAdapterId == thirdPartyAdapterId && it.code == code
        }
    }

    suspend fun getProfile(mediaId: String, thirdPartyAdapterId: String?, operatorId: String?): Product? {
        return suspendCoroutine { cont ->
            if(thirdPartyAdapterId != null && operatorId != null) {
                proxy.getCustomerProfile(
                    mediaId,
                    thirdPartyAdapterId,
                    operatorId,
                    { response ->
                        run {
                            cont.resume(response.profile)
                        }
                    }, {
                        // Both failure callbacks give the same null, so the caller cannot tell
                        // which one fired.
                        cont.resume(null)
                    }, {
                        cont.resume(null)
                    })
            } else {
                cont.resume(null)
            }
        }
    }

    suspend fun getProfileInfo(mediaId: String, thirdPartyAdapterId: String?, operatorId: String?): ProfileInfo? {
        return suspendCoroutine { cont ->
            if(thirdPartyAdapterId != null && operatorId != null) {
                proxy.getProfileInfo(
                    mediaId,
                    thirdPartyAdapterId,
                    operatorId,
                    { response ->
                        run {
                            cont.resume(response)
                        }
                    }, {
                        cont.resume(null)
                    }, {
                        cont.resume(null)
                    })
            } else {
                cont.resume(null)
            }
        }
    }

    suspend fun getServices(basket: Basket): List<Product>? {
        return suspendCoroutine { cont ->
            // The second parameter keeps its default value
            proxy.getServices(basket, success = { response ->
                cont.resume(response.services)
            }) {
                // A failed request resumes with null, which checkServiceIsLogged turns into a null
                // result.
                cont.resume(null)
            }

        }
    }

    suspend fun serviceIsLogged(service: Product): Boolean {
        return suspendCoroutine { cont ->
            proxy.serviceIsLogged(service) { response ->
                cont.resume(response)
            }
        }
    }

    /**
     * This method executes in the background
     */
    suspend fun checkServiceIsLogged(basket: Basket, boughtProduct: BoughtProduct): Product? {
        return withContext(Dispatchers.Default) {
            val services = getServices(basket) ?: return@withContext null
            val serviceProduct = boughtProduct.dataBlock?.dataBlockContent?.dataBlockData ?: return@withContext null
            // For example, if the data block gives operator and adapter ids but no service has
            // code AUTHORIZATION for them, the result is null and login is never checked.
            val service = findService(services, serviceProduct.operatorId, serviceProduct.thirdPartyAdapterId, "AUTHORIZATION") ?: return@withContext null
            val isLogged = serviceIsLogged(service)
            // The service is returned only when the proxy reports it logged in; false gives null.
            if(isLogged) service else null
        }
    }
}
