/*
 * Lets the user pick a vehicle from the list and make it the favourite. setFavorite marks the
 * vehicle in the vehicle repository first, and only after that call returns does it store the
 * vehicle's category on the account.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.repository.VehicleRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddPickVehicleListViewModel @Inject constructor(private val vehicleRepository: VehicleRepository, private val flowbirdRepository: FlowbirdRepository) :
    VehicleListViewModel(vehicleRepository, flowbirdRepository) {


    fun setFavorite(vehicle: LocalVehicle) {
        viewModelScope.launch {
            vehicleRepository.setFavorite(vehicle.id)
            // The category is looked up from the vehicle's own category value, so the account ends
            // up holding the category of the chosen favourite.
            flowbirdRepository.accountRepository.vehicleCategory = VehicleCategory.getByIdentifier(vehicle.category)
        }
    }
}
