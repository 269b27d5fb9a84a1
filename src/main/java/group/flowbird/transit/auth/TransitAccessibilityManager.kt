/*
 * Works out whether transit is available for the current customer and media. It first creates a
 * basket through the UI proxy, then counts the services found for that basket near an optional
 * location. Each callback-style proxy call is turned into a suspend function with
 * suspendCoroutine. An error callback resumes with null or zero instead of throwing, so any
 * failure reads as "transit not enabled". The two calls must run in order, because the service
 * lookup needs the basket.
 */
package group.flowbird.transit.auth

import android.location.Location
import lordeno.UI
import lordeno.response.model.Basket
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.isMaasActive
import group.flowbird.transit.utils.ISharedPreferencesTransit
import group.flowbird.transit.utils.mapToUserLocation
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TransitAccessibilityManager @Inject constructor(
    private val preferences: ISharedPreferencesTransit,
    private val proxy: UI,
    private val flowbirdRepository: FlowbirdRepository
) {
    /**
     * A failed request resumes with null rather than throwing, and isServicesExist treats a null
     * basket as no transit.
     */
    private suspend fun requestBasket(
        proxy: UI,
        customerId: String,
        mediaId: String,
        operatorId: String
    ) = suspendCoroutine<Basket?> { cont ->
        proxy.createBasket(
            mediaId,
            customerId,
            operatorId,
            success = { cont.resume(it) },
            error = { cont.resume(null) }
        )
    }

    private suspend fun countServicesByLocation(proxy: UI, basket: Basket, location: Location?) =
        suspendCoroutine<Int> { cont ->
            val userLocation = location?.mapToUserLocation()
            // With no current customer the comparison is null == true, which is false, so the
            // lookup runs as non-MaaS.
            val isMaasActive = flowbirdRepository.accountRepository.currentCustomer?.isMaasActive() == true
            proxy.getServicesByLocation(
                basket,
                userLocation = userLocation,
                isMaasActive = isMaasActive,
                success = { cont.resume(it.services.size) },
                error = { cont.resume(0) }
            )
        }

    suspend fun isTransitEnabled(location: Location?, operatorId: String) =
        isServicesExist(
            flowbirdRepository.accountRepository.currentCustomer?.customerId ?: "",
            operatorId,
            preferences.getMediaId(),
            location
        )

    private suspend fun isServicesExist(
        customerId: String,
        operatorId: String,
        mediaId: String,
        location: Location?
    ) = withContext(Dispatchers.IO) {
        // When the basket is null the function returns false at once and skips the service lookup.
        val basket = requestBasket(proxy, customerId, mediaId, operatorId)
        if (basket == null) return@withContext false
        val count = countServicesByLocation(proxy, basket, location)
        // Three services give true, while an error callback resumes with zero and gives false.
        return@withContext count > 0
    }
}
