package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product

/**
 * This use case is almost the same as the [AuthorizationServiceViewModel] so we make a viewmodel that extends
 * from [AuthorizationServiceViewModel] and store extra one : Is the user logged or not
 */
class ServiceInfoLoginViewModel : AuthorizationServiceViewModel() {

    /**
     * This is kept private. Observers read it through isLoggedLiveData().
     */
    private val loggedLiveData = MutableLiveData<Boolean>()

    /**
     * Set data to viewmodel
     *
     * @param service product
     * @param isLogged user is logged or not
     */
    fun setData(service: Product, isLogged: Boolean) {
        // The service is set through the parent first, then the logged flag is published.
        proceedAuthorizationService(service)
        loggedLiveData.value = isLogged
    }

    /**
     * Get live data telling whether the user is logged.
     */
    val isLoggedLiveData: MutableLiveData<Boolean> get() = loggedLiveData
}
