/*
 * Runs the interactor's parking steps in its own main-thread scope and delivers their outcomes
 * through two buffered channels. Each step is launched on its own, so outcomes are sent in the
 * order the steps finish, not the order they were called. Failed option loads go to requestError,
 * and every other outcome to parkingOrderResult. The option flows are read straight from the
 * interactor. receiveAsFlow hands each element to one collector only and never replays it.
 */
package group.flowbird.mpp.parking.presentation

import android.location.Location
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The parking steps of a ViewModel, run on the main thread through the interactor: each step's
 * outcome arrives on parkingOrderResult, and failed option loads on requestError.
 */
class ParkingViewModelDelegateImpl(
    private val parkingInteractor: ParkingInteractor,
    private val flowbirdRepository: FlowbirdRepository
) : ParkingViewModelDelegate {

    /**
     * With a SupervisorJob, one failing launch does not cancel the others. Work starts on the main
     * thread, and the interactor's suspend calls may switch threads inside.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Channel.BUFFERED holds results while no one collects, so sends do not suspend until that
     * buffer is full.
     */
    private val parkingOrderResultChannel = Channel<ParkingOrderResult>(Channel.BUFFERED)

    /**
     * Buffered in the same way, and only for option-load failures.
     */
    private val requestErrorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)

    /**
     * Being a getter, this asks the interactor for its flow on every read.
     */
    override val parkingOptions: Flow<ParkingOptions> get() = parkingInteractor.subscribeParkingOptions()

    /**
     * Read from the interactor on every access, like parkingOptions.
     */
    override val selectedParkingOptions: Flow<ParkingOptions> get() = parkingInteractor.subscribeSelectedParkingOptions()

    /**
     * Each result is received once, by one collector. A collector that starts late gets only the
     * results still in the buffer.
     */
    override val parkingOrderResult: Flow<ParkingOrderResult> = parkingOrderResultChannel.receiveAsFlow()

    /**
     * Separate from parkingOrderResult, so screens can collect load errors on their own.
     */
    override val requestError: Flow<ParkeonApiError> = requestErrorChannel.receiveAsFlow()

    /**
     * The block runs inside the launched coroutine, so the caller returns at once and the result
     * arrives later on the channel.
     */
    private fun emit(block: suspend () -> ParkingOrderResult) {
        // Each call launches its own coroutine.
        scope.launch { parkingOrderResultChannel.send(block()) }
    }

    /**
     * The category becomes the customer's default one, which the next parking options prefer.
     */
    override fun setUserTypeCategory(category: UserTypeCategory) {
        // Without a current customer this does nothing.
        flowbirdRepository.accountRepository.currentCustomer?.updateDefaultUserTypeCategory(category.category)
    }

    /**
     * Reloads the parking options of the current order from the given start time.
     */
    override fun updateParkingOptions(startTime: LocalDateTime?, noParkingRightsCheck: Boolean) {
        // Returns silently when the default parking order is missing or is not an Order, and
        // nothing is sent on any channel.
        val order = flowbirdRepository.accountRepository.defaultParkingOrder as? Order ?: return
        // Runs in the delegate's scope, on the main thread.
        scope.launch {
            // A null startTime stays null, and the space parameter keeps its default.
            val result = parkingInteractor.initParkingOptions(
                order,
                startTime?.formatToServerPattern(),
                noParkingRightsCheck = noParkingRightsCheck
            )
            // A success sends nothing here; the new options reach screens only through the option
            // flows.
            if (result is HttpResult.Error) requestErrorChannel.send(result.parkeonApiError)
        }
    }

    /**
     * The outcome arrives on parkingOrderResult.
     */
    override fun handleParkingOptions(isForce: Boolean, noParkingRightsCheck: Boolean, pos: Pos?) =
        emit { parkingInteractor.handleParkingOptions(isForce, noParkingRightsCheck, pos) }

    /**
     * The outcome arrives on parkingOrderResult.
     */
    override fun initParking(pos: Pos, vehicle: IdentifiedVehicle?, currentLocation: Location?, isForce: Boolean) =
        emit { parkingInteractor.initParking(pos, vehicle, currentLocation, isForce) }

    /**
     * The outcome arrives on parkingOrderResult.
     */
    override fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean
    ) = emit { parkingInteractor.initDuplicateTicketParking(pos, vehicle, currentLocation, isForce) }

    /**
     * Loads the options for the chosen space, then goes on with them as any parking does.
     */
    override fun initParkingBySpace(order: Order, startTime: String?, space: String?, noParkingRightsCheck: Boolean) {
        // Launched in the delegate's scope.
        scope.launch {
            // Any non-error result, including null, goes on to handleParkingOptions with force off
            // and no point of sale.
            when (val result = parkingInteractor.initParkingOptions(order, startTime, space, noParkingRightsCheck)) {
                is HttpResult.Error -> requestErrorChannel.send(result.parkeonApiError)
                else -> parkingOrderResultChannel.send(
                    parkingInteractor.handleParkingOptions(false, noParkingRightsCheck)
                )
            }
        }
    }

    /**
     * The outcome arrives on parkingOrderResult.
     */
    override fun initParkingOrderConfirmation(order: Order, isForce: Boolean, noParkingRightsCheck: Boolean) =
        emit { parkingInteractor.initParkingOrderConfirmation(order, isForce, noParkingRightsCheck) }
}
