/*
 * Keeps a city list for observers and saves a chosen city through the transit preferences.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.utils.ISharedPreferencesTransit
import javax.inject.Inject

class CityTransitViewModel : CreateBasketViewModel() {

    @Inject
    lateinit var preferences: ISharedPreferencesTransit

    val citiesLiveData: MutableLiveData<List<String>> = MutableLiveData()


    /**
     * Fills preferences here, but only when ApplicationParkeon.rootComponent is non-null at
     * construction.
     */
    init {
        val component = ApplicationParkeon.rootComponent
        component?.inject(this)
    }

    fun cities(cities : List<String>){
        citiesLiveData.value = cities
    }

    /**
     * If injection was skipped, reading the lateinit preferences throws
     * UninitializedPropertyAccessException.
     */
    fun saveCity(city: String) {
        preferences.saveCity(city)
    }


}
