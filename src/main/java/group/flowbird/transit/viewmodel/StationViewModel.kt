/*
 * Fetches stations through an injected proxy and exposes them as LiveData, turning failures into
 * StationErrorType. If rootComponent is null, the lateinit proxy is never set, and stations()
 * throws.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.response.model.Station
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.StationErrorType
import javax.inject.Inject

class StationViewModel : BaseViewModel() {
    @Inject
    lateinit var proxy: UI
    val stationsLiveData = MutableLiveData<List<Station>>()

    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    fun stations() {
        proxy.getStations(
            {
                stationsLiveData.value = it.stations
            }, {
                // postValue lets the error reach observers even when the callback runs off the
                // main thread.
                getError.postValue(StationErrorType(it.message))
            }
        )
    }
}
