/*
 * Drives the payment flow for EV charging with a circular duration selector: creating an order,
 * confirming it with a payment method, stopping it and confirming the stop, plus picking a default
 * payment method. Each network step runs as a coroutine in viewModelScope, and the job is handed
 * to ProgressBarJobUtils.manageProgressbarVisibility. Results go to LiveData fields the UI
 * observes, and every API error goes to callError. The order confirmation kept in
 * accountRepository is shared state. createOrder reads it after initEvCharging succeeds,
 * confirmOrder and stopOrder overwrite it, and stopOrder takes its orderId when no id is passed.
 * The charging state is written only through setChargingState.
 */
package group.flowbird.mpp.viewModel.evPayments

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.ev.ChargingTariffs
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.OrderJson
import group.flowbird.mpp.model.pojo.arrive.Vehicle
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Parking members are delegated to ParkingViewModelDelegateImpl, built from the same injected
 * interactor and repository instances this class uses.
 */
class EvCircularPaymentsViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    private val paymentMethodsRep: PaymentMethodsRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(),
    ParkingViewModelDelegate by ParkingViewModelDelegateImpl(parkingInteractor, flowbirdRepository) {

    /**
     * flowbirdRepository is a plain constructor parameter, not a property, so the methods reach it
     * only through this field.
     */
    private val repository: FlowbirdRepository = flowbirdRepository

    private val _snackBarState: MutableLiveData<Boolean> = MutableLiveData()
    val snackBarStateLiveData: LiveData<Boolean> = _snackBarState

    private val _callError = MutableLiveData<ParkeonApiError>()
    val callError: LiveData<ParkeonApiError> = _callError

    private val _evOrderStopped: MutableLiveData<OrderConfirmationJson> = MutableLiveData()
    val evOrderStopped: LiveData<OrderConfirmationJson> = _evOrderStopped

    private val _evOrderStopConfirmed: MutableLiveData<OrderConfirmationJson> = MutableLiveData()
    val evOrderStopConfirmed: LiveData<OrderConfirmationJson> = _evOrderStopConfirmed

    private val _evOrderConfirmed: MutableLiveData<OrderConfirmationJson> = MutableLiveData()
    val evOrderConfirmed: LiveData<OrderConfirmationJson> = _evOrderConfirmed

    private val _evOrderCreateResult: MutableLiveData<ChargingTariffs> = MutableLiveData()
    val evOrderCreateResult: LiveData<ChargingTariffs> = _evOrderCreateResult

    /**
     * Starts at SOCKET_READY, the state before any order call or selector movement.
     */
    private val _chargingState: MutableLiveData<ChargingStates> = MutableLiveData(ChargingStates.SOCKET_READY)
    val chargingStateLiveData: LiveData<ChargingStates> = _chargingState

    val recivedChargingLiveData: LiveData<Float> = MutableLiveData()

    private val _defaultPaymentMethod: MutableLiveData<PaymentMethodModel> = MutableLiveData()
    val defaultPaymentMethodLiveData: LiveData<PaymentMethodModel> = _defaultPaymentMethod

    fun setSnackBarState(shown : Boolean) {
        _snackBarState.value = shown
    }

    /**
     * action picks which LiveData is notified. "create" switches to CHARGING and emits
     * evOrderConfirmed, "stop" emits evOrderStopConfirmed, and any other string only stores the
     * confirmation. The comparison is exact and case-sensitive.
     */
    fun confirmOrder(paymentMethodModel: PaymentMethodModel,
                     secureV2Params: SecureV2Params,
                     orderConfirmation: ConfirmationModel,
                     action: String){
        with(ProgressBarJobUtils) { viewModelScope.launch {
                when (val result = BaseRepository.safeApiCall { Rest.evConfirmOrder(paymentMethodModel, secureV2Params, orderConfirmation) }){
                    is HttpResult.Success -> {
                        // Stored before branching on action, so a later stopOrder without an
                        // explicit id uses this confirmation's orderId.
                        repository.accountRepository.orderConfirmation = result.data
                        if (action.equals("create")) {
                            setChargingState(ChargingStates.CHARGING)
                            _evOrderConfirmed.value = (result.data)
                        }
                        if (action.equals("stop")) {
                            _evOrderStopConfirmed.value = (result.data)
                        }
                    }
                    is HttpResult.Error -> _callError.value = (result.parkeonApiError)
                }
            }.manageProgressbarVisibility() }
    }

    /**
     * isForce is false on the first attempt; only the duplicate-ticket retry below passes true.
     * The tariff class sent is "startStop" or "hourly", depending on pos.startStop.
     */
    fun createOrder(pos: Pos,
                    vehicle: IdentifiedVehicle,
                    location: Location?,
                    evOrderId: String?,
                    evChargingPoint: ChargingPoint,
                    context: Context,
                    uiParams: UiParams,
                    isForce: Boolean = false
    ){
        with(ProgressBarJobUtils) { viewModelScope.launch {
                when (val result = parkingInteractor.initEvCharging(pos.eVpos, vehicle, location, evOrderId, isForce, evChargingPoint, if(pos.startStop) "startStop" else "hourly")){
                    is HttpResult.Success -> {
                            setChargingState(ChargingStates.TIME_SELECTION)
                            // The tariff amounts come from the first order of the confirmation
                            // held in accountRepository, not from the call result.
                            val orderConfirmation = repository.accountRepository.orderConfirmation
                            val orderJson = orderConfirmation?.orders?.first() as? OrderJson
                            val ticketOrder = orderJson?.parkingTicketOrder
                            // With no label on the ticket order, the default UserType's enum name
                            // is used instead.
                            val userType = ticketOrder?.usertypeLabel ?: UserType.getDefault().name
                            // A missing ticket response ends the coroutine with the state already
                            // at TIME_SELECTION and nothing emitted to evOrderCreateResult.
                            val ticketResponse = orderJson?.parkingTicketResponse ?: return@launch
                            // Without a tariff on the charging point nothing is emitted, but the
                            // state change above still stands.
                            val tariff = evChargingPoint.tariff ?: return@launch
                            val chargingTariffs = ChargingTariffs(tariff,
                                ticketResponse.evChargeAmount,
                                ticketResponse.parkingAmount,
                                userType,
                                ticketResponse.evFeeAmount,
                                ticketResponse.totalAmount,
                                ticketResponse.currency)
                            _evOrderCreateResult.value = (chargingTariffs)
                    }
                    is HttpResult.Error -> {
                        // A duplicate ticket shows a dialog instead of reporting an error. Its
                        // first callback resets non-startStop positions to SOCKET_READY, and its
                        // second calls createOrder again with identical arguments and isForce set
                        // to true.
                        if (result.parkeonApiError.errorWording == ErrorWording.DUPLICATE_TICKET_FOUND) {
                            val confirmDuplicate = DuplicateTicketDialog(
                                context,
                                uiParams,
                                {
                                    if(!pos.startStop) setChargingState(ChargingStates.SOCKET_READY)
                                },
                                {
                                    // Retry, forcing the order despite the duplicate ticket
                                    createOrder(pos, vehicle, location, evOrderId,
                                        evChargingPoint, context, uiParams, true)
                                }
                            )
                            (context as AbstractActivity?)?.displayDialog(confirmDuplicate)
                        } else {
                            // StartStop positions keep their current state on failure; only the
                            // other positions fall back to SOCKET_READY.
                            if(!pos.startStop)
                                setChargingState(ChargingStates.SOCKET_READY)
                            _callError.value = (result.parkeonApiError)
                        }
                    }
                    // The interactor's result can be null; nothing is emitted in that case.
                    null -> Unit
                }
            }.manageProgressbarVisibility() }
    }


    /**
     * The recipient lookup runs on the cached list before the coroutine starts, so it sees the
     * cache as it was when the method was called.
     */
    fun getDefaultPaymentMethod(psp: String?, recipient: String?, uid: String? = null){
        val savedPaymentMethods = repository.accountRepository.paymentMethods
        val cachedSelectedPaymentMethod = savedPaymentMethods?.find { it.data.recipient == recipient }
        with(ProgressBarJobUtils) { viewModelScope.launch {
                val customer = repository.accountRepository.currentCustomer
                // Without a current customer who has a login, nothing is requested and no value or
                // error is emitted.
                if (customer!=null && customer.login!=null)
                when (val result = paymentMethodsRep.requestPaymentMethods()){
                    is HttpResult.Success -> (result.data as? ArrayList<PaymentMethodModel>)?.let { paymentMethods ->
                        val savedPaymentMethod = paymentMethods.find { uid != null && it.uid == uid } ?: if (psp.isNullOrEmpty() && cachedSelectedPaymentMethod != null)
                                cachedSelectedPaymentMethod
                        else {
                            // takeIf tests psp, not the found element, so with an empty psp any
                            // find result is dropped and the first method is used.
                            paymentMethods.find { it.data.psp == psp }.takeIf { psp.isNotNullOrEmpty() }
                                ?: paymentMethods.firstOrNull()
                        }
                        _defaultPaymentMethod.value = savedPaymentMethod
                    }
                    is HttpResult.Error -> _callError.value = (result.parkeonApiError)
                }
            }.manageProgressbarVisibility() }
    }

    /**
     * Rebuilds the tariff summary of an ongoing charge from a parking ticket without any network
     * call. With no tariff on the charging point, null is emitted to evOrderCreateResult while the
     * state still becomes CHARGING.
     */
    fun restoreOngoingOrderDetails(parkingTicket: ParkingTicket, chargingPoint: ChargingPoint){
        setChargingState(ChargingStates.CHARGING)
        _evOrderCreateResult.value = chargingPoint.tariff?.let {
                        ChargingTariffs(it,
                            parkingTicket.evAmount,
                            parkingTicket.parkingAmount,
                            parkingTicket.userType,
                            parkingTicket.evFeeAmount,
                            parkingTicket.totalAmount,
                            parkingTicket.currencyCode)
        }
    }

    fun stopOrder(pos: Pos,
                  vehicle: IdentifiedVehicle,
                  ongoingOrderId: String? = null){

        // The id is resolved before launching, so a confirmation stored after this call is not
        // used.
        val orderId = ongoingOrderId ?: repository.accountRepository.orderConfirmation?.orderId

        with(ProgressBarJobUtils) { viewModelScope.launch {
                // With no id from either source, the coroutine ends without emitting anything.
                val finalOrderId = orderId ?: return@launch
                // The user type is always the default one, and the outlet id is the first outlet
                // of the first charging point in the pos's parking data, or null if any level is
                // missing.
                val evOrderDataRequest = EvOrderDataRequest(
                    classname = if(pos.startStop) "startStop" else "hourly",
                    pos = pos.eVpos.id,
                    posLabel = pos.eVpos.label,
                    usertype = UserType.getDefault().id,
                    vehicle = Vehicle(
                            plate = vehicle.plate,
                            country = vehicle.countryPlate,
                            label = vehicle.label
                    ),
                    evChargingOutletId = pos.parkingData?.chargingPoints?.firstOrNull()?.outlets?.firstOrNull()?.id
                )
                when (val result = BaseRepository.safeApiCall { Rest.evStopOrder(finalOrderId, evOrderDataRequest) }) {
                    is HttpResult.Success -> {
                        val res = result.data
                        // A success with a null body changes neither the stored confirmation nor
                        // evOrderStopped.
                        res?.let {
                            repository.accountRepository.orderConfirmation = res
                            _evOrderStopped.value = res
                        }
                    }
                    is HttpResult.Error -> _callError.value = (result.parkeonApiError)
                }
            }.manageProgressbarVisibility() }
    }

    /**
     * The angle is compared exactly, so only 0 and 360 get special handling. For example, 359.9
     * counts as an ordinary value. Each call runs in its own coroutine and earlier ones are not
     * cancelled, so the switch back after the delay happens whatever angle arrives meanwhile.
     */
    fun onValueChanged(progressAngle: Float) {
        viewModelScope.launch {
            when (progressAngle){
                0f -> setChargingState(ChargingStates.SOCKET_READY)
                // Full circle: briefly show the max duration state
                360f -> {
                    // At 360, MAX_DURATION is shown for 1500 ms before returning to
                    // TIME_SELECTION.
                    setChargingState(ChargingStates.MAX_DURATION)
                    delay(1500)
                    setChargingState(ChargingStates.TIME_SELECTION)
                }
                else ->if(_chargingState.value != ChargingStates.TIME_SELECTION)
                    setChargingState(ChargingStates.TIME_SELECTION)
            }
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread. The coroutine callers here meet this
     * because viewModelScope runs on the main dispatcher.
     */
    fun setChargingState(chargingState: ChargingStates) {
        _chargingState.value = chargingState
    }
}
