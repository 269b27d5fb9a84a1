package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product
import group.flowbird.transit.error.InvalidLoginErrorType
import group.flowbird.transit.error.ThirdPartyLogoutErrorType

open class AuthorizationServiceViewModel : CreateBasketViewModel() {

    private var currentProduct: Product? = null
    private var pickedProduct: Product? = null
    private var registerProduct: Product? = null

    private val productLiveData = MutableLiveData<Product>()
    private val loginSuccessLiveData = MutableLiveData<Product>()
    private val registerVisibilityLiveData = MutableLiveData<Boolean>()
    private val openRegisterLiveData = MutableLiveData<Product>()
    private val logoutLiveData = MutableLiveData<Boolean>()

    /**
     * Must run before login, register or logout, which read the products stored here. Register is
     * shown only when the register service has JSON data.
     */
    fun proceedAuthorizationService(
        authorizationService: Product,
        registerService: Product? = null,
        pickedProduct: Product? = null
    ) {
        currentProduct = authorizationService
        registerProduct = registerService
        this.pickedProduct = pickedProduct

        productLiveData.value = authorizationService
        registerVisibilityLiveData.value = registerService?.getJsonData() != null
    }

    fun register() {
        // Posts null when no register service was given.
        openRegisterLiveData.value = registerProduct
    }

    /**
     * Does nothing when there is no logged-in customer or no current product. On success it emits
     * the picked product, not the service, and emits nothing when no product was picked.
     */
    fun login() {
        getFlowbirdRepository().getAccountRepository().getCurrentCustomer()?.login?.let { accountId ->
            currentProduct?.let { thirdPartyService ->
                getMediaHandler().getMediaId(id = { mediaId ->
                    getProxy().loginToThirdPartyService(thirdPartyService, mediaId, accountId, { _ ->
                        pickedProduct?.let { product -> loginSuccessLiveData.value = product }
                    }, { errorMsg ->
                        getError.value = InvalidLoginErrorType(errorMsg.message)
                    })
                })
            }
        }
    }

    fun logout() {
        val thirdPartyAdapterId = currentProduct?.thirdPartyAdapterId
        val operatorId = currentProduct?.operatorId

        // Without both IDs logout silently does nothing and reports no error.
        if(thirdPartyAdapterId != null && operatorId != null){
            getMediaHandler().getMediaId(id = { mediaId ->
               getProxy().logoutFromThirdPartyService(mediaId, thirdPartyAdapterId, operatorId, { isLoggedOut ->
                   if (isLoggedOut) {
                       logoutLiveData.value = isLoggedOut
                   } else {
                       // A false result from the service is reported as a logout error, not as
                       // logged out.
                       getError.value = ThirdPartyLogoutErrorType()
                   }
               }, { errorMsg ->
                   getError.value = ThirdPartyLogoutErrorType(errorMsg.message)
               })
            })
        }
    }

    fun getLoginSuccessData(): MutableLiveData<Product> = loginSuccessLiveData

    fun getRegisterVisibilityLiveData(): MutableLiveData<Boolean> = registerVisibilityLiveData

    fun getOpenRegisterLiveData(): MutableLiveData<Product> = openRegisterLiveData

    fun getProductLiveData(): MutableLiveData<Product> = productLiveData

    fun getLogoutLiveData(): MutableLiveData<Boolean> = logoutLiveData

    fun getProduct() = currentProduct

    /**
     * Replaces the product used by login and logout without re-posting productLiveData.
     */
    fun updateProduct(product : Product){
        currentProduct = product
    }
}
