package group.flowbird.mpp.viewModel.parkbee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import group.flowbird.mpp.rest.DataState
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Stops the Parkbee session of the order being stopped: the car leaves through the exit door the user picks.
 */
class ParkbeeStopSessionViewModel @Inject internal constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val parkbeeSessionRepository: ParkbeeSessionRepository
) : ViewModel() {

    private val initialOrderMutable = MutableLiveData<OrderConfirmationJson>()
    /** The order stored in the account repository before this screen opened. */
    val initialOrder: LiveData<OrderConfirmationJson> get() = initialOrderMutable

    private val selectedDoorMutable = MutableLiveData<Doors?>(null)
    /** The picked door; null while none is picked. */
    val selectedDoor: LiveData<Doors?> get() = selectedDoorMutable

    private val orderConfirmationDataStateMutable = MutableLiveData<DataState<OrderConfirmationJson>?>()
    /** State of the confirmation request; null once its result was handled. */
    val orderConfirmationDataState: LiveData<DataState<OrderConfirmationJson>?>
        get() = orderConfirmationDataStateMutable

    init {
        (flowbirdRepository.accountRepository.orderConfirmation as? OrderConfirmationJson)?.let {
            initialOrderMutable.value = it
        }
    }

    fun selectDoor(door: Doors?) {
        selectedDoorMutable.value = door
    }

    /**
     * Confirms the order through the selected door; nothing happens without an order or a door.
     */
    fun stopSession() {
        val order = initialOrderMutable.value ?: return
        val door = selectedDoorMutable.value ?: return
        viewModelScope.launch {
            parkbeeSessionRepository.confirmParkbeeOrder(order.id, door.id, order.platform).collect {
                orderConfirmationDataStateMutable.value = it
            }
        }
    }

    /**
     * Forgets the handled result, so a new observer does not get it again.
     */
    fun resetState() {
        orderConfirmationDataStateMutable.value = null
    }
}
