package group.flowbird.mpp.parking.domain

import android.location.Location
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.OffsetDateTime

/**
 * Where starting a parking session led: the screen to go to next, the dialog to show, or the
 * error to report.
 */
sealed class ParkingOrderResult {

    class GoToArriveParking(val pos: Pos) : ParkingOrderResult()

    class GoToParkbeeParking(val pos: Pos) : ParkingOrderResult()

    object GoToVarioflexParking : ParkingOrderResult()

    object GoToPayBySpaceParking : ParkingOrderResult()

    object GoToEVParkingPredefine : ParkingOrderResult()

    class GoToParkingStatusList(val noParkingRightsCheck: Boolean = false) : ParkingOrderResult()

    class GoToSelectParkingProducts(val parkingTheme: String?) : ParkingOrderResult()

    class GoToSelectParkingTimeCircular(
        val parkingTheme: String?,
        val noParkingRightsCheck: Boolean
    ) : ParkingOrderResult()

    /** The order was created; its confirmation is on the account repository. */
    object OrderConfirmationStarted : ParkingOrderResult()

    /** The EV charging order was created; its confirmation is on the account repository. */
    object EvOrderConfirmation : ParkingOrderResult()

    /** The customer reached the limit of ongoing parking sessions. */
    class ParkingEligibility(val wording: ErrorWording?) : ParkingOrderResult()

    /** The vehicle's category needs the CMI card details (or their confirmation) first. */
    class ShowCMIDialog(
        val isRequestDetails: Boolean,
        selectedUserType: UserType,
        val currency: String,
        val noParkingRightsCheck: Boolean
    ) : ParkingOrderResult() {
        val userType: UserType = selectedUserType
    }

    class ShowExistingPermitFound(
        val isPermitExisting: Boolean,
        val noParkingRightsCheck: Boolean
    ) : ParkingOrderResult()

    object ParkingRefused : ParkingOrderResult()

    object ParkingRefusedDueToForceRotation : ParkingOrderResult()

    /** Motorcycles may not park here; the wording key prefix names the popup to show. */
    class ParkingMotorcycleRefused(val wordingKeyPrefix: String) : ParkingOrderResult()

    /** A ticket already runs for this vehicle: parking again needs the user's go-ahead. */
    class ShowDuplicateTicketFound(
        val pos: Pos,
        val vehicle: IdentifiedVehicle,
        val currentLocation: Location?,
        val isForce: Boolean
    ) : ParkingOrderResult()

    class ShowDuplicateTicketForParkingOrderConfirmationInit(
        val order: Order,
        val isForce: Boolean
    ) : ParkingOrderResult()

    object ShowResidentRequired : ParkingOrderResult()

    class ShowError(val parkeonApiError: ParkeonApiError) : ParkingOrderResult()

    class ShowErrorWording(val error: ErrorWording) : ParkingOrderResult()

    /** The reservation can no longer be created for the chosen time. */
    class ShowCreationExpiredError(val error: ErrorWording) : ParkingOrderResult()

    /** The vehicle has a fine (FPS) still valid until offsetDateTime. */
    class ShowValidFpsError(
        val parkeonApiError: ParkeonApiError,
        val offsetDateTime: OffsetDateTime?
    ) : ParkingOrderResult()
}
