package group.flowbird.mpp.model.pojo.map.pos

import android.location.Location

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderVehicle
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.launch

/**
 * A use case to initialize a Park Bee ticket order.
 *
 * @property activity access to context and the shared FLowbirdRepository
 * @property doOnComplete callback in case of successful api call and valid response
 * @property pos the relevant POS model
 * @property vehicle the relevant IdentifiedVehicle model
 * @property isForce passed on to the order api call
 * @property parkBee the PARK_BEE category this order belongs to
 * @property currentLocation [Location] representation of the user's current location.
 * @property doOnError error callback handed to the duplicate ticket dialog.
 */
class PosCategoryParkBeeInitOrder(
    private val activity: AbstractActivity,
    private val doOnComplete: ((OrderConfirmationJson) -> Unit)?,
    private val pos: Pos,
    private val vehicle: IdentifiedVehicle,
    private val isForce: Boolean,
    private val parkBee: PosCategory = PosCategory.PARK_BEE,
    private val currentLocation: Location,
    private val doOnError: (ParkeonApiError) -> Unit,
    private val lifecycleOwner: LifecycleOwner
) {
    /**
     * Shows a progress dialog and calls the order API. Success stores the confirmation and then
     * calls doOnComplete; errors go to the duplicate dialog or generic handling.
     */
    suspend operator fun invoke() {
        activity.displayProgressDialog()

        val result = BaseRepository.safeApiCall {
            Rest.createParkbeeOrder(
                ParkbeeOrderCreate(
                    PARKING_TICKET_ORDER_CLASS,
                    CHANNEL,
                    pos.id,
                    ParkbeeOrderVehicle(vehicle.plate, vehicle.countryPlate, vehicle.label)
                ),
                isForce
            )
        }

        // Hidden before branching, so it is dismissed on both outcomes and before any dialog
        // opens.
        activity.hideProgressDialog()

        when (result) {
            is HttpResult.Success -> {
                // The same result.data is cast to both ConfirmationModel and
                // OrderConfirmationJson, so it must be both types or the cast throws. It is stored
                // before doOnComplete runs, so the callback can read it.
                activity.flowbirdRepository.accountRepository.setOrderConfirmation(result.data as ConfirmationModel)
                doOnComplete?.invoke(result.data as OrderConfirmationJson)
            }
            is HttpResult.Error -> {
                // Null when the error has no wording, which falls through to onUnSuccessResponse.
                val wording = result.parkeonApiError.errorWording?.messageId

                when (wording) {
                    // A duplicate ticket opens a dialog instead of the generic error. Confirming it
                    // places the same order again, forced, with the same pos, vehicle, location
                    // and callbacks; cancelling reports the error to doOnError.
                    R.string.parkings_create_ticket_confirmation_duplicate_tickets_found -> {
                        DuplicateTicketDialog(
                            activity,
                            activity.uiParams,
                            onCancel = { doOnError(result.parkeonApiError) },
                            onSubmitForce = {
                                lifecycleOwner.lifecycleScope.launch {
                                    PosCategoryParkBeeInitOrder(
                                        activity = activity,
                                        doOnComplete = doOnComplete,
                                        pos = pos,
                                        vehicle = vehicle,
                                        isForce = true,
                                        parkBee = parkBee,
                                        currentLocation = currentLocation,
                                        doOnError = doOnError,
                                        lifecycleOwner = lifecycleOwner
                                    )()
                                }
                            }
                        ).let { activity.displayDialog(it) }
                    }
                    else -> activity.onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
    }

    companion object {
        private const val PARKING_TICKET_ORDER_CLASS = "parkingTicketOrder"
        private const val CHANNEL = "android"
    }
}
