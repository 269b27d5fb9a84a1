/*
 * Keeps one basket stored as a string in the local database and creates a new one through the
 * injected UI proxy when none is stored. Reads and writes run on Dispatchers.IO inside
 * viewModelScope. resolveBasket is the shared path: it wraps a stored string in Basket, or gets
 * the media id, creates a basket and saves its jsonData. Creation failures are posted to getError
 * as CreateBasketErrorType.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.viewModelScope
import lordeno.UI
import lordeno.response.model.Basket
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.transit.error.CreateBasketErrorType
import group.flowbird.transit.repository.TransitDBRepository
import group.flowbird.transit.utils.ISharedPreferencesTransit
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CreateBasketViewModel : MediaHandlerViewModel() {
    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var preferencesTransit: ISharedPreferencesTransit

    @Inject
    lateinit var transitDBRepository: TransitDBRepository

    @Inject
    lateinit var proxy: UI

    fun saveBasket(basket: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                transitDBRepository.basketRepo.saveBasket(basket)
            }
        }
    }

    /**
     * If rootComponent is null, nothing is injected and the first use of any lateinit field throws
     * UninitializedPropertyAccessException.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    // Uses the stored basket if there is one, otherwise creates a new one for the media and stores it.
    private fun resolveBasket(basket: String?, callback: (Basket) -> Unit) {
        // An empty or whitespace-only stored string counts as no basket, so a new one is created.
        if (basket.isNullOrBlank()) {
            mediaHandler.getMediaId { mediaId ->
                createBasket(mediaId) { createdBasket ->
                    callback(createdBasket)
                    createdBasket.jsonData?.let {
                        saveBasket(basket = it)
                    }
                }
            }
        } else {
            callback(Basket(basket))
        }
    }

    fun createBasket(callback: (Basket) -> Unit) {
        viewModelScope.launch {
            // Passing null always creates a new basket, even if one is stored.
            resolveBasket(null, callback)
        }
    }

    fun createBasket(mediaId: String, successBasket: (Basket) -> Unit) {
        val currentCustomer = flowbirdRepository.accountRepository.currentCustomer
        proxy.createBasket(
            mediaId,
            currentCustomer?.login,
            preferencesTransit.getOperatorId(),
            { successBasket(it) },
            {
                // On failure successBasket is not called.
                getError.postValue(CreateBasketErrorType(it.message))
            }
        )
    }

    fun deleteBasket() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                transitDBRepository.basketRepo.deleteBasket()
            }
        }
    }

    /**
     * Suspends until getBasketFromDB calls back with a basket.
     */
    suspend fun getBasket(): Basket =
        suspendCoroutine { resume ->
            getBasketFromDB { resume.resume(it) }
        }

    fun getBasketFromDB(callback: (Basket) -> Unit) {
        viewModelScope.launch {
            val basket = withContext(Dispatchers.IO) {
                transitDBRepository.basketRepo.getBasket()
            }
            // Runs after the IO read, back on viewModelScope's dispatcher.
            resolveBasket(basket, callback)
        }
    }
}
