/*
 * Tracks one third-party authorization flow: the service product being authorized, an optional
 * register product, and the product picked before login. proceedAuthorizationService must be
 * called first, because register, login and logout read the fields it sets. Results are published
 * through LiveData, and failures go to the inherited getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product
import group.flowbird.transit.error.InvalidLoginErrorType
import group.flowbird.transit.error.ThirdPartyLogoutErrorType

open class AuthorizationServiceViewModel : CreateBasketViewModel() {

    private var currentProduct: Product? = null
    private var pickedProduct: Product? = null
    private var registerProduct: Product? = null

    val productLiveData = MutableLiveData<Product>()
    private val loginSuccessLiveData = MutableLiveData<Product>()
    val registerVisibilityLiveData = MutableLiveData<Boolean>()
    val openRegisterLiveData = MutableLiveData<Product>()
    val logoutLiveData = MutableLiveData<Boolean>()

    fun proceedAuthorizationService(
        authorizationService: Product,
        registerService: Product? = null,
        pickedProduct: Product? = null
    ) {
        currentProduct = authorizationService
        registerProduct = registerService
        this.pickedProduct = pickedProduct

        productLiveData.value = authorizationService
        // The register option is shown only when a register service exists and has jsonData.
        registerVisibilityLiveData.value = registerService?.jsonData != null
    }

    fun register() {
        openRegisterLiveData.value = registerProduct
    }

    /**
     * Does nothing when there is no logged-in customer or no current product. On success it
     * publishes the picked product rather than the service itself, so nothing is posted if no
     * product was picked.
     */
    fun login() {
        flowbirdRepository.accountRepository.currentCustomer?.login?.let { accountId ->
            currentProduct?.let { thirdPartyService ->
                mediaHandler.getMediaId(func = { mediaId ->
                    proxy.loginToThirdPartyService(thirdPartyService, mediaId, accountId, { _ ->
                        pickedProduct?.let { product -> loginSuccessLiveData.value = product }
                    }, { errorMsg ->
                        getError.value = InvalidLoginErrorType(errorMsg.message)
                    })
                })
            }
        }
    }

    /**
     * Both ids must be present or the call is skipped. A false result from the proxy is reported
     * as a logout error, the same as a failure callback.
     */
    fun logout() {
        val thirdPartyAdapterId = currentProduct?.thirdPartyAdapterId
        val operatorId = currentProduct?.operatorId

        if(thirdPartyAdapterId != null && operatorId != null){
            mediaHandler.getMediaId(func = { mediaId ->
               proxy.logoutFromThirdPartyService(mediaId, thirdPartyAdapterId, operatorId, { isLoggedOut ->
                   if (isLoggedOut) {
                       logoutLiveData.value = isLoggedOut
                   } else {
                       getError.value = ThirdPartyLogoutErrorType()
                   }
               }, { errorMsg ->
                   getError.value = ThirdPartyLogoutErrorType(errorMsg.message)
               })
            })
        }
    }

    val loginSuccessData: MutableLiveData<Product> get() = loginSuccessLiveData

    val product get() = currentProduct

    /**
     * Replaces only the current product; the picked and register products and productLiveData are
     * left unchanged.
     */
    fun updateProduct(product : Product){
        currentProduct = product
    }
}
