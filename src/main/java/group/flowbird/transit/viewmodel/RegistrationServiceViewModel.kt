/*
 * Holds a registration-service product, validates its parameters and adds it to the basket stored
 * in the database. proceedRegistrationService must run first to store the service and an optional
 * picked product; until then register does nothing. Field errors go to registrationFieldError and
 * other failures to getError as error types. On success the returned basket JSON is saved and
 * registerSuccessLiveData receives the picked product rather than the registered service.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.model.Product
import group.flowbird.transit.error.AddProductErrorType
import group.flowbird.transit.error.RegexErrorType
import group.flowbird.transit.utils.checkAllMandatoryFieldsError
import group.flowbird.transit.utils.checkParameterWithRegex

class RegistrationServiceViewModel : CreateBasketViewModel() {

    private var registrationService: Product? = null

    internal var pickedProduct: Product? = null

    //region LiveData
    val registrationFieldError = MutableLiveData<String>()
    val registerServiceLiveData = MutableLiveData<Product>()
    val registerSuccessLiveData = MutableLiveData<Product>()
    //endregion

    /**
     * Validate registration service. If fail, set error message to UI.
     *
     * @param registrationService product to read its parameters
     */
    private fun validateRegistrationService(registrationService: Product): Boolean {
        // The mandatory-field check runs before the regex check, so only the first failing check
        // is reported.
        val errorMessage = checkAllMandatoryFieldsError(registrationService)
        if (errorMessage != null) {
            registrationFieldError.value = errorMessage
            return false
        } else if (!registrationService.checkParameterWithRegex()) {
            getError.value = RegexErrorType()
            return false
        }
        return true
    }

    /**
     * Start registration service process. Set service to live data to be read by UI.
     *
     * @param registrationService product to read its parameters
     */
    fun proceedRegistrationService(registrationService: Product, pickedProduct: Product? = null) {
        this.registrationService = registrationService
        this.pickedProduct = pickedProduct
        registerServiceLiveData.value = registrationService
    }

    /**
     * Register the service.
     */
    fun register() {
        // Copied to a local so the null check holds even if registrationService is replaced by
        // updateProduct.
        val product = registrationService
        if (product != null) {
            if (!validateRegistrationService(product)) {
                return
            }
            // addProductToBasket takes three callbacks in order: success, product errors, and
            // technical errors.
            getBasketFromDB { basket ->
                proxy.addProductToBasket(basket, product, null, {
                    saveBasket(it.jsonDataAsString)
                    // Posts the product passed as pickedProduct, which may be null.
                    registerSuccessLiveData.value = pickedProduct
                }, { productParameterError ->
                    when (productParameterError) {
                        is ProductParameterError -> getError.value =
                            AddProductErrorType(productParameterError.message)
                        is NotAllowToBuyProductError -> getError.value =
                            AddProductErrorType(productParameterError.message)
                    }
                }) { ticketingTechnicalError ->
                    getError.value = AddProductErrorType(ticketingTechnicalError.message)
                }
            }
        }
    }

    /**
     * Replace the registration service product.
     */
    fun updateProduct(product: Product) {
        // registerServiceLiveData is not updated here, so observers keep the previously published
        // product.
        registrationService = product
    }
}
