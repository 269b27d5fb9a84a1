package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import group.flowbird.transit.error.ServicesErrorType
import group.flowbird.transit.fragment.services.ServiceStatus

class ServicesViewModel : CreateBasketViewModel() {
    val servicesAuthLiveData = MutableLiveData<List<Pair<ServiceStatus, Product>>>()
    var allServices: List<Product>? = null

    /**
     * A null list publishes nothing; an empty list publishes an empty status list.
     */
    internal fun loadServicesStatus(products: List<Product>?) {
        products?.let { list ->
            val data = ArrayList<Pair<ServiceStatus, Product>>()
            // Product order is kept; products with other layouts are left out unless their
            // layoutType is PARKING_MPP.
            list.forEach { product ->
                when (product.layout) {
                    LayoutType.AUTHORIZATION -> {
                        /*******
                         * if layout is an authorization layout we have to check whether the user is logged in
                         */
                        proxy.serviceIsLogged(product) {
                            product.let { _product ->
                                if (it) {
                                    data.add(Pair(ServiceStatus.LOGGED_IN, _product))
                                } else {
                                    data.add(Pair(ServiceStatus.NOT_LOGGED_IN, _product))
                                }
                            }
                        }
                    }
                    LayoutType.PARKING_SESSION -> {
                        /*********
                         * If product is a parking session, we add the information in the services.
                         * So regardless of the login state of the user, when parking session is enabled,
                         * the service is just displayed to the customer
                         */
                        data.add(Pair(ServiceStatus.INFORMATION, product))
                    }
                    else -> {
                        /*********
                         * A PARKING_MPP layout type is displayed to the customer the same way
                         * as a parking session
                         */
                        if (product.layoutType == "PARKING_MPP") {
                            data.add(Pair(ServiceStatus.INFORMATION, product))
                        }
                    }
                }
            }
            servicesAuthLiveData.value = data
        }
    }

    /**
     * Download the services by calling api serviceAPI
     */
    fun services() {
        getBasketFromDB { currentBasket ->
            proxy.getServices(
                currentBasket,
                null,
                {
                    // The full list is stored before status loading, so
                    // getTransferTransfolioService sees every service, not just the displayed
                    // ones.
                    allServices = it.services
                    loadServicesStatus(it.services)
                },
                {
                    // On failure allServices keeps whatever the previous call stored.
                    getError.value = ServicesErrorType(it.message)
                }
            )
        }
    }

    fun getTransferTransfolioService(): Product? {
        // Returns the first TRANSFER service, or null if none exists or services have not loaded
        // yet.
        return allServices?.filter { it.type == "TRANSFER" }?.getOrNull(0)
    }
}
