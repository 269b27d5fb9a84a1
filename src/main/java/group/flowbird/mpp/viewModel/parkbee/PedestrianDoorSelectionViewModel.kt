package group.flowbird.mpp.viewModel.parkbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository
import group.flowbird.mpp.rest.DataState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Opens the pedestrian door the user picked for a Parkbee order.
 */
class PedestrianDoorSelectionViewModel @Inject internal constructor(
    private val pedestrianDoorRepository: PedestrianDoorRepository
) : ViewModel() {

    private val selectedDoorMutable = MutableLiveData<Doors?>(null)
    /** The picked door; null while none is picked. */
    val selectedDoor: LiveData<Doors?> get() = selectedDoorMutable

    private val doorDataStateMutable = MutableLiveData<DataState<Unit>?>()
    /** State of the opening request; null once its result was handled. */
    val doorDataState: LiveData<DataState<Unit>?> get() = doorDataStateMutable

    fun selectDoor(door: Doors?) {
        selectedDoorMutable.value = door
    }

    /**
     * Opens the selected door for the order; nothing happens while no door is selected.
     */
    fun openDoor(orderId: String, platform: String?) {
        val door = selectedDoorMutable.value ?: return
        viewModelScope.launch {
            pedestrianDoorRepository.openPedestrianDoor(orderId, door.id, platform).collect {
                doorDataStateMutable.value = it
            }
        }
    }

    /**
     * Forgets the handled result, so a new observer does not get it again.
     */
    fun resetState() {
        doorDataStateMutable.value = null
    }
}
