/*
 * Backs the add and edit vehicle screens: each public action reads the current customer from the
 * account repository, runs a repository or REST call in viewModelScope, and publishes the outcome
 * through a LiveData or StateFlow that the screen observes. The create, delete, update and
 * first-page calls need a login and return without doing anything when no customer or login is
 * present. Network jobs are passed to ProgressBarJobUtils.manageProgressbarVisibility right after
 * launch. Failures of those four calls all land in the one callError stream, so an observer cannot
 * tell from it alone which call failed.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddVehicleViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    private val flowbirdRepository: FlowbirdRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager,
) : ViewModel() {

    /**
     * Shared error sink for create, delete, update and first-page loads; the EV lookup and
     * duplicate check never write here.
     */
    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    private val _duplicateVehicle = MutableLiveData<IdentifiedVehicle>()
    val duplicateVehicle: LiveData<IdentifiedVehicle> = _duplicateVehicle

    private val _createdVehicle = MutableLiveData<IdentifiedVehicle>()
    val createdVehicle: LiveData<IdentifiedVehicle> = _createdVehicle

    private val _updatedVehicle = MutableLiveData<IdentifiedVehicle>()
    val updatedVehicle: LiveData<IdentifiedVehicle> = _updatedVehicle

    /**
     * Emits Unit only when the delete response carries non-null data; a success with null data
     * leaves observers unnotified.
     */
    private val _vehicleDeleted = MutableLiveData<Unit>()
    val vehicleDeleted: LiveData<Unit> = _vehicleDeleted

    private val _vehiclesFirstPage = MutableLiveData<List<IdentifiedVehicle>>()
    val vehiclesFirstPage: LiveData<List<IdentifiedVehicle>> = _vehiclesFirstPage

    /**
     * List of Vehicle Category defined for the Deployment
     */
    private val _vehicleCategoryList = MutableStateFlow<List<VehicleCategory>?>(null)
    val vehicleCategoryList: StateFlow<List<VehicleCategory>?> = _vehicleCategoryList

    /**
     * Starts false and is forced back to false on a lookup error or a missing isElectrical value,
     * so it reads true only on a positive answer.
     */
    private val _evPlate = MutableLiveData(false)
    val isEVPlate: LiveData<Boolean> = _evPlate

    /**
     * Runs once when the view model is created; until it completes, vehicleCategoryList stays
     * null, and the country code passed in is null when no customer is signed in.
     */
    init {
        viewModelScope.launch {
            _vehicleCategoryList.value =
                TrademarkSingleton.getDeploymentVehicleCategory(flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode)
        }
    }

    /**
     * @param vehicle the vehicle to create
     */
    fun createVehicle(vehicle: Vehicle) {
        // With no customer or a null login the method returns before launching, so neither a
        // result nor an error is emitted.
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        with(ProgressBarJobUtils) { viewModelScope.launch {
            // A success with null data emits nothing, so createdVehicle only ever carries non-null
            // vehicles.
            when (val response = vehicleRepository.createVehicle(login, vehicle)) {
                is HttpResult.Success -> response.data?.let { _createdVehicle.value = it }
                is HttpResult.Error -> _callError.value = response.parkeonApiError
            }
        }.manageProgressbarVisibility() }
    }

    fun deleteVehicle(id: Int) {
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        with(ProgressBarJobUtils) { viewModelScope.launch {
            when (val response = vehicleRepository.deleteVehicle(login, id)) {
                is HttpResult.Success -> response.data?.let { _vehicleDeleted.value = it }
                is HttpResult.Error -> _callError.value = response.parkeonApiError
            }
        }.manageProgressbarVisibility() }
    }

    fun evPlateLookup(plate: String, regionCode: String) {
        val deploymentCountry =
            TrademarkSingleton.getDeploymentCountry(flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode)
        // The lookup is skipped when the deployment country is null or its registry lookup flag is
        // off; isEVPlate then keeps its previous value.
        if (deploymentCountry?.vehicleRegistryLookupActive == true) {
            with(ProgressBarJobUtils) { viewModelScope.launch {
                // safeApiCall wraps the raw REST call into an HttpResult, so this when handles
                // both outcomes without its own exception handling.
                when (val result =
                    BaseRepository.safeApiCall { Rest.lookupEVehicle(plate, regionCode) }) {
                    is HttpResult.Success -> _evPlate.value = result.data?.isElectrical ?: false
                    is HttpResult.Error -> _evPlate.value = false
                }
            }.manageProgressbarVisibility() }
        }
    }

    fun getDefaultVehicleFromFirstPage() {
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        with(ProgressBarJobUtils) { viewModelScope.launch {
            // Only page 1 is requested, and the whole list is published without selecting any
            // entry from it.
            when (val response = vehicleRepository.getVehicles(login, 1)) {
                is HttpResult.Success -> response.data?.let { _vehiclesFirstPage.value = it }
                is HttpResult.Error -> _callError.value = response.parkeonApiError
            }
        }.manageProgressbarVisibility() }
    }

    /**
     * Check that the Deployment has US Country Code and if US Auto Definition Enable
     * @return true if auto definition
     */
    fun isUSAutoDefinitionEnabled(): Boolean {
        // manage case vehicle automatic definition
        if (dynamicUiParamsManager.retrieveUiParams().isAutoVehicleCategoryDefinitionEnabled) {
            // Read only when the UI param is on; for example, flag on with a US code returns true,
            // while flag on with a null or non-US code returns false.
            val countryCode =
                flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            if (countryCode != null && ParkeonUtils.isUSCountryCode(countryCode)) {
                return true
            }
        }

        // Also reached directly when the UI param is off, without reading the customer.
        return false
    }

    /**
     * Same flow as createVehicle: no login means no call, and a null success body emits nothing.
     */
    fun updateVehicle(vehicle: IdentifiedVehicle) {
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: return
        with(ProgressBarJobUtils) { viewModelScope.launch {
            when (val response = vehicleRepository.updateVehicle(login, vehicle)) {
                is HttpResult.Success -> response.data?.let { _updatedVehicle.value = it }
                is HttpResult.Error -> _callError.value = response.parkeonApiError
            }
        }.manageProgressbarVisibility() }
    }

    /**
     * @param plate string to test against duplicate vehicles
     * @param vehicle in case of Edit we need to remove the current plate to the check
     */
    fun getDuplicateVehicle(
        plate: String,
        regionCode: String?,
        vehicle: IdentifiedVehicle? = null
    ) {
        // Unlike the other calls, this runs without a signed-in customer; the country code then
        // falls back to an empty string through orEmpty.
        with(ProgressBarJobUtils) { viewModelScope.launch {
            // The repository result is assigned as-is, so observers receive whatever it returns,
            // including no match.
            _duplicateVehicle.value = vehicleRepository.getDuplicateVehicle(
                flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode.orEmpty(),
                plate,
                regionCode,
                vehicle
            )
        }.manageProgressbarVisibility() }
    }

    /**
     * Runs without a progress bar or error reporting, and its outcome is not published to any
     * observable.
     */
    fun setFavorite(vehicle: LocalVehicle) {
        viewModelScope.launch {
            // The account's vehicle category is updated after setFavorite returns, so it follows
            // the category of the vehicle just marked favorite.
            vehicleRepository.setFavorite(vehicle.id)

            // update account vehicle category
            flowbirdRepository.accountRepository.vehicleCategory =
                VehicleCategory.getByIdentifier(vehicle.category)
        }
    }

}
