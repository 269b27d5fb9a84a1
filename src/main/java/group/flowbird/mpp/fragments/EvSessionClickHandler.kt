/*
 * Opens the EV charging payment screen for a tapped parking session. It acts only for an EV order
 * that has a pndNumber and a numeric facility id. In that case it launches a coroutine in the
 * fragment's lifecycle scope, which loads the facility's points of sale, picks the one named by
 * the order, looks up its charging point and navigates with all of it bundled. A failed request
 * goes to the fragment's error handler, and the progress bar is tied to that coroutine's job.
 */
package group.flowbird.mpp.fragments

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility

import kotlinx.coroutines.launch

/**
 * Implements the function type so it can be handed over wherever a session-click lambda is
 * expected, keeping the fragment for its scope, context, navigation and error reporting.
 */
class EvSessionClickHandler(private val fragment: AbstractParkingsFragment) :
    (ParkingSessionRespModel?) -> Unit {

    override fun invoke(p1: ParkingSessionRespModel?) {
        onParkingSessionSelected(p1)
    }

    private fun onParkingSessionSelected(parkingSession: ParkingSessionRespModel?) {
        // The facility id is in the pos link (parkFacility holds the name the card shows), for example
        // ".../parkFacility/v1/42/PoS/v1/7/" gives 42. A non-numeric or missing id gives null.
        val parkFacilityId = ParkFacilityIdGrabber(parkingSession?.parkingTicketOrder?.pos).grabParkFacilityIdNumber()?.toIntOrNull()
        // The ticket's pndNumber is sent as the access token of the pos request.
        val accessToken = parkingSession?.parkingTicket?.pndNumber
        // If any of the four checks fails, the click does nothing: no request, no progress bar and
        // no message.
        if (parkingSession != null && parkingSession.orderDetails.isEvOrder && accessToken != null && parkFacilityId != null) {
            // Launching in lifecycleScope cancels the request when the fragment's lifecycle is
            // destroyed, so no navigation is attempted afterwards.
            val job = fragment.lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall {
                    // The context is read when the call runs, and the language for the request
                    // comes from the application object.
                    val context = fragment.requireContext().applicationContext as ApplicationParkeon
                    Rest.getPos(parkFacilityId, accessToken, context.language)
                }) {
                    is HttpResult.Success -> {
                        // A success with a null body ends here without navigating or showing
                        // anything.
                        val poses = result.data as PosesAndGroupsResult?
                        poses?.let {
                            // The first pos whose label equals the order's posLabel is used; with
                            // no match the flow stops silently.
                            val selectedPos = it.poses?.find { pos -> pos.label == parkingSession.parkingTicketOrder.posLabel }
                            selectedPos?.let { selectedPos ->
                                val selectedChargingPoint = selectedPos.getChargingPointById(parkingSession.parkingTicketOrder.evChargingPointId)
                                // The screen reads the location's name from the pos (the map sets it), the time and the
                                // user type's label from the ticket: the running order's facility, duration and label.
                                selectedPos.city = parkingSession.parkingTicket.city
                                val orderDetails = parkingSession.orderDetails

                                // The ticket is copied, so the session's own ticket is left
                                // unchanged; when statusLabel is null the ticket keeps its
                                // original userType, and the payment method may be null when the
                                // order has no transaction.
                                fragment.screenManager?.goToFragment(
                                    canonicalName = EvCircularPaymentFragment::class.java.canonicalName,
                                    args = bundleOf(
                                        "group.flowbird_current_parking" to selectedPos,
                                        "group.flowbird_current_charging_point" to selectedChargingPoint,
                                        "group.flowbird_current_parking_session" to parkingSession.parkingTicket.copy(
                                            expirationTime = orderDetails.durationDateHolder,
                                            userType = orderDetails.statusLabel ?: parkingSession.parkingTicket.userType
                                        ),
                                        "group.flowbird_current_payment_method" to parkingSession.orderDetails.transaction?.uid,
                                        "group.flowbird_current_order_id" to parkingSession.id,
                                    )
                                )
                            }
                        }
                    }

                    is HttpResult.Error -> {
                        // HTTP and API errors go to the fragment, which decides what the user
                        // sees.
                        fragment.onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }
            // Showing and hiding the progress bar follows this job, so it covers the whole
            // request.
            job.manageProgressbarVisibility()
        }
    }
}
