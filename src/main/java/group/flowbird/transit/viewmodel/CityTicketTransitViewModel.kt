/*
 * Turns typed city names into a live list of matching names: each query set through
 * searchCityByText makes citySearchResult drop its previous CityRepo source and follow a fresh
 * lookup instead.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import group.flowbird.transit.repolivedata.CityRepo

class CityTicketTransitViewModel : BaseViewModel() {
    private val searchQuery = MutableLiveData<String>()
    private val cityRepo = CityRepo()

    private fun searchCities(name: String): LiveData<List<String>> =
        cityRepo.searchUserWithName(name)

     /**
      * switchMap runs searchCities only while citySearchResult has an active observer, so it emits
      * nothing before the first query arrives.
      */
     val citySearchResult: LiveData<List<String>> =
        searchQuery.switchMap {
            searchCities(it)
        }

    fun searchCityByText(name: String): CityTicketTransitViewModel {
        // setValue must be called on the main thread.
        searchQuery.value = name
        return this
    }
}
