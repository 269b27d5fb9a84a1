/*
 * Keeps an authorization product, an optional transfer product and the login flag for one screen,
 * and exposes them through LiveData, so navigation is asked for by pushing a product into a
 * dedicated LiveData. setData must run before accountInformation, because the authorization field
 * is lateinit and reading it earlier throws. transfer() asks the proxy for bought products of the
 * current media with transfer set. It reports success in its own LiveData and sends failures into
 * getError, which also relays every value from errorMediaId.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.transit.error.ProductsErrorType
import javax.inject.Inject

class TransfolioServiceInfoViewModel : MediaHandlerViewModel() {

    @Inject
    lateinit var proxy: UI

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    private lateinit var transfolioAuthorization: Product
    private val transfolioAuthorizationLiveData = MutableLiveData<Product>()
    private val accountInformationLiveData = MutableLiveData<Product>()
    private val transferPassLiveData = MutableLiveData<Product>()
    private var transfer: Product? = null
    private val isLoggedLiveData = MutableLiveData<Boolean>()
    private val transferSuccessLiveData = MutableLiveData<Boolean>()

    init {
        // With a null root component nothing is injected, so proxy and flowbirdRepository stay
        // uninitialised and any later read throws.
        ApplicationParkeon.rootComponent?.inject(this)
        getError.addSource(errorMediaId) { errorType ->
            getError.value = errorType
        }
    }

    fun setData(authorization: Product, transfer: Product?, isLogged: Boolean) {
        this.transfolioAuthorization = authorization
        transfolioAuthorizationLiveData.value = authorization
        this.transfer = transfer
        isLoggedLiveData.value = isLogged
    }

    fun observeIsLoggedResult(): LiveData<Boolean> = isLoggedLiveData
    fun observeOpenTransferPass(): LiveData<Product> = transferPassLiveData
    fun observeTransferIsSuccess(): LiveData<Boolean> = transferSuccessLiveData
    fun observeOpenAccountInformation(): LiveData<Product> = accountInformationLiveData
    fun observeTransfolioAuthorization(): LiveData<Product> = transfolioAuthorizationLiveData

    /**
     * Returns null and emits nothing when setData received no transfer product.
     */
    fun openTransferPassLogin() = transfer?.let { transferPass ->
        transferPassLiveData.value = transferPass
    }


    fun accountInformation() {
        accountInformationLiveData.value = transfolioAuthorization
    }


    // Loads the bought products of the current media for the logged customer; success marks the transfer as done.
    fun transfer() {
        // customerId is null when no customer is signed in. The product list itself is ignored, so
        // any success sets the flag. Errors use postValue, which works from any thread, while
        // success sets value directly, which needs the main thread.
        getMediaId { media ->
            proxy.getBoughtProductsBy(
                media,
                types = arrayOf(),
                categories = arrayOf(),
                operatorIds = arrayOf(),
                transfer = true,
                customerId = flowbirdRepository.accountRepository.currentCustomer?.login,
                success = {
                    transferSuccessLiveData.value = true
                },
                error = {
                    getError.postValue(ProductsErrorType(message = it.message))
                },
            )
        }
    }
}
