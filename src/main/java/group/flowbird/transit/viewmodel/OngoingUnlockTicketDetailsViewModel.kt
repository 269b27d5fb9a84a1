/*
 * Drives an ongoing bike unlock ticket. startNewRide re-emits the current product, and extendTime
 * requests more time at a previously saved station. saveStation must be called first, because with
 * no station extendTime sends nothing. Results arrive through lazily created LiveData: true when
 * an extension succeeds, and ExtendTimeErrorType on getError for a false result or a request
 * error.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.request.command.extendtime.BikeExtendTimeRequestCommand
import lordeno.request.model.UserLocation
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.error.ExtendTimeErrorType

class OngoingUnlockTicketDetailsViewModel : TicketDetailsViewModel() {

    /**
     * Created on first use by either the trigger method or the observe method, so both share one
     * instance.
     */
    private val startNewRideData : Lazy<MutableLiveData<BoughtProduct>> = lazy { MutableLiveData<BoughtProduct>() }
    private val extendTimeData : Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val extendTimeMutable : MutableLiveData<Boolean>
        get() = extendTimeData.value

    private val startNewRideMutable : MutableLiveData<BoughtProduct>
        get() = startNewRideData.value
    private var selectedStation : Station? = null

    fun startNewRide() {
        startNewRideMutable.value = product
    }

    fun extendTime(userLocation: UserLocation? = null) {
            selectedStation?.let { station ->
                proxy.requestExtendTime(
                    BikeExtendTimeRequestCommand(
                        boughtProduct = product,
                        station = station,
                        userLocation = userLocation,
                        successCallback = { success ->
                            if (success) {
                                // success is always true on this branch, so observers of
                                // extendTime only ever receive true.
                                extendTimeMutable.value = success
                            } else getError.value = ExtendTimeErrorType()
                        },
                        errorCallback = {
                            getError.value = ExtendTimeErrorType(it.message)
                        }
                    )
                )
            }
    }

    fun observeExtendTime() : LiveData<Boolean> = extendTimeMutable

    fun observeStartNewRide() : LiveData<BoughtProduct> = startNewRideMutable
    fun saveStation(station : Station) {
        this.selectedStation = station
    }
}
