/*
 * Lists the current customer's vehicles page by page and reacts to search text. Text from
 * onSearchVehicle enters the delegate's query stream, and each result resets paging, stores the
 * query and loads page one. loadVehicles combines the stored query with the customer's login, then
 * publishes whether all items are loaded and clears the initial-load flag. The paged data itself
 * is the repository's LiveData. initLimitAmount separately derives a vehicle limit from the
 * customer's country and category.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import dagger.hilt.android.lifecycle.HiltViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.searchDelegate.SearchDelegate
import group.flowbird.mpp.searchDelegate.SearchDelegateImpl
import group.flowbird.mpp.utils.ParkeonUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
open class VehicleListViewModel @Inject constructor(
    private val repository: VehicleRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel(),SearchDelegate<String> by SearchDelegateImpl(1500) {

    val pagedListLiveData: LiveData<PagedList<LocalVehicle>> = repository.pagedListLiveData

    val hasLoadedAllItems: MutableLiveData<Boolean> = MutableLiveData()
    val limitOfVehicles: MutableLiveData<Int> = MutableLiveData()
    val isInitialLoad: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Next page number to request; right after a search it is 2, since page 1 was just requested.
     */
    var page = 1
    var query = ""

    init {
        // Each debounced search restarts paging from the first page
        subscribeOnSearchResult {
            it
        }.onEach {
            isInitialLoad.value = true
            page = 1
            // Must be stored before loading, because loadVehicles reads this field rather than
            // taking the query as a parameter.
            query = it
            // Post-increment requests page 1 and leaves page at 2.
            loadVehicles(page++)
        }.launchIn(viewModelScope)
    }

    fun initLimitAmount() {
        viewModelScope.launch {
            // A missing customer, country or category is passed on as null to getVehicleLimit.
            limitOfVehicles.value =  ParkeonUtils.getVehicleLimit(
                vehicleLimitActive = TrademarkSingleton.getDeploymentCountry(
                    flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
                )?.vehicleLimitActive,
                currentCustomerCategory = flowbirdRepository.accountRepository.currentCustomer?.category
            )
        }
    }

    fun loadVehicles(pageNumber: Int) {
        viewModelScope.launch {
            // Without a logged-in customer nothing loads, so isInitialLoad stays true after a
            // search.
            flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
                hasLoadedAllItems.value = repository.loadPage(login, pageNumber, query)
                isInitialLoad.value = false
            }
        }
    }

    fun onSearchVehicle(query: String) {
        viewModelScope.launch {
            emitQuery(query)
        }
    }

}
