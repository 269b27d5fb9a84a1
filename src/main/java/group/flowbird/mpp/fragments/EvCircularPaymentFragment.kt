@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldDefaults
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.confirm_initializers.StopConfirmationInit
import group.flowbird.mpp.activities.save_payment_methods_initializers.ParkingSaveBankCardInit
import group.flowbird.mpp.activities.save_payment_methods_initializers.ThirdPartyPspSaveInit
import group.flowbird.mpp.databinding.ComposeCircularCalculatorBinding
import group.flowbird.mpp.databinding.PaymentLayoutBinding
import group.flowbird.mpp.enumeration.ComposablePopupTypes
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.ev.ChargingTariffs
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatTime
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.views.compose.CustomSnackbar
import group.flowbird.mpp.views.compose.StyledText
import group.flowbird.mpp.views.compose.dimensionResourceSP
import group.flowbird.mpp.views.compose.ev.ChargingStates
import group.flowbird.mpp.views.compose.ev.CircleTimeChooserView
import group.flowbird.mpp.views.compose.ev.formatMinutesText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.time.Duration
import java.time.ZoneId
import java.time.format.FormatStyle
import java.util.Currency
import kotlinx.coroutines.launch

class EvCircularPaymentFragment : ScreenTrackAbstractFragment() {
    private val paymentMethodsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onChosenPaymentMethod(result.data)
            }
        }

    private lateinit var stateOfCharging: State<ChargingStates?>

    private lateinit var chargingPoint: ChargingPoint

    private lateinit var pos: Pos
    private var parkingTicket: ParkingTicket? = null
    private var selectedPaymentMethod: PaymentMethodModel? = null
    // The stored card a running order was paid with (from My sessions), shown and charged again at its stop.
    private var paymentMethodUid: String? = null
    private var vehicle: IdentifiedVehicle? = null
    private var location: Location? = null
    private var paymentMethodView: View? = null
    private var orderId: String? = null

    private val viewModel: EvCircularPaymentsViewModel by viewModels { viewModelFactory }
    private val vehicleLoaded = MutableLiveData<Boolean>()
    private val notificationText = MutableLiveData<String>()

    override val trackScreenNameResId: Int? get() {
        return null
    }

    @SuppressLint("CoroutineCreationDuringComposition")
    @Composable
    private fun ShowSnackBar() {
        val snackBarState by viewModel.snackBarStateLiveData.observeAsState()
        if (parkingTicket != null) return
        if (snackBarState == true) {
            val messageData = when (stateOfCharging.value) {
                ChargingStates.TIME_SELECTION -> ComposablePopupTypes.INFO_POPUP.data
                ChargingStates.CHARGING -> ComposablePopupTypes.CHARGING_STARTED_POPUP.data
                else -> null
            }
            messageData?.let { data ->
                CustomSnackbar(
                    data,
                    uiParams,
                    viewModel
                )
            }
        }

    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ComposeCircularCalculatorBinding.inflate(inflater, container, false)

    private val calculatorBinding get() = binding as ComposeCircularCalculatorBinding


    private fun applyChargingStyle() {
        val view = calculatorBinding.root.findViewById<View>(R.id.select_payment_method)
        val remainingTime = view?.findViewById<TextView>(R.id.remainingTime)
        val oneTurn = view?.findViewById<TextView>(R.id.oneTurn)
        val checkBox = view?.findViewById<ImageView>(R.id.checkBox)
        val editIcon = view?.findViewById<ImageView>(R.id.editIcon)

        if (stateOfCharging.value == ChargingStates.CHARGING) {
            remainingTime?.applyTextColor(uiParams.black50)
            oneTurn?.applyTextColor(uiParams.black50)
            checkBox?.applyColor(uiParams.black50)
            editIcon?.visibility = View.GONE
            view?.isClickable = false
            view?.isFocusable = false
        }
    }

    private fun getPosMarkerBitmap(): ImageBitmap? {
        val context = context ?: return null
        return PosMarkerIconDrawableProvider.getPosBitmap(
            context,
            PosClassType.EV_CHARGING,
            pos.color,
            uiParams
        )?.asImageBitmap()
    }

    private fun getSheetPeekFraction(sheetState: BottomSheetState): Float {
        val p = sheetState.progress.fraction
        val p2: Float = when {
            sheetState.direction < 0f -> p
            else -> 1 - p
        }
        val peekAlpha = when {
            sheetState.targetValue == BottomSheetValue.Expanded && p2 == 0f -> 1f
            sheetState.targetValue == BottomSheetValue.Collapsed && p2 == 1f -> 0f
            else -> p2
        }
        return peekAlpha.coerceIn(0f, 1f)
    }

    private fun initChargingState() {
        if (parkingTicket != null) {
            viewModel.setChargingState(ChargingStates.CHARGING)
        } else {
            if (pos.startStop) {
                viewModel.setChargingState(ChargingStates.TIME_SELECTION)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.context ?: return
        pos = requireArguments().getParcelable("group.flowbird_current_parking")!!
        chargingPoint =
            requireArguments().getParcelable("group.flowbird_current_charging_point")!!
        location = requireArguments().getParcelable("group.flowbird_current_location")
        parkingTicket = requireArguments().getParcelable("group.flowbird_current_parking_session")
        orderId = requireArguments().getString("group.flowbird_current_order_id")
        paymentMethodUid = requireArguments().getString("group.flowbird_current_payment_method")

        loadVehicle()
        initChargingState()

        observeViewModel()
        observeParkingFlow(viewModel)

        vehicleLoaded.observe(viewLifecycleOwner) { onVehicleLoaded(context) }
    }

    private fun loadDefaultPaymentMethod() {
        if (selectedPaymentMethod != null) return
        val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
        viewModel.getDefaultPaymentMethod(
            orderConfirmation?.additionalPspData?.psp,
            pos.parkCode.toString(),
            paymentMethodUid
        )
    }

    private fun createPaymentMethodView(paymentMethod: PaymentMethodModel?): View {
        if (paymentMethod == null && activity is AbstractActivity) {
            return BasePayForParkingFragment.getEmptyCardsLayout(
                activity as AbstractActivity,
                { onPayButtonClick() }
            )
        }
        val viewBinding = PaymentLayoutBinding.inflate(layoutInflater)
        when (PaymentMethodType.findForPaymentMethod(paymentMethod) ?: PaymentMethodType.BANK_CARD
        ) {
            PaymentMethodType.EPURSE -> {
                viewBinding.cardBrandIcon.setImageDrawable(
                    resourceHelper.getPspIcon(
                        PaymentMethodType.EPURSE,
                        false,
                        uiParams.primaryIcon100,
                        uiParams.primaryIcon100
                    )
                )
                viewBinding.cardNumber.text = paymentMethod!!.data.recipientName
                viewBinding.cardExpirationDate.text = "${getTranslatedString(R.string.wallet_with_amount)} ${
                    ParkeonUtils.adaptCurrencyPositionToSymbol(
                        paymentMethod.data.balance ?: 0f,
                        paymentMethod.data.currency?.takeIf { it.isNotEmpty() }?.let { Currency.getInstance(it) }
                    )
                }"
            }
            else -> {
                viewBinding.cardBrandIcon.setImageDrawable(
                    resourceHelper.getPspIcon(
                        paymentMethod!!.data.cardType ?: paymentMethod.data.type,
                        false,
                        uiParams.primaryIcon100,
                        uiParams.primaryIcon100
                    )
                )
                viewBinding.cardNumber.text = paymentMethod.data.displayMaskedPAN
                viewBinding.cardExpirationDate.text = paymentMethod.data.expiryDate

            }
        }

        viewBinding.root.setOnClickListener { goToPaymentMethodsList() }
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity?)?.setBottomNavigationViewVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        (activity as MainActivity?)?.setBottomNavigationViewVisibility(true)
    }

    private fun observeViewModel() {
        val activity = getActivity() as ResultActivity? ?: return
        parkingTicket?.let { viewModel.restoreOngoingOrderDetails(it, chargingPoint) }
        viewModel.callError.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
        viewModel.defaultPaymentMethodLiveData.observe(viewLifecycleOwner) { paymentMethod ->
            onDefaultPaymentMethodLoaded(paymentMethod)
        }
        viewModel.evOrderCreateResult.observe(viewLifecycleOwner) {
            loadDefaultPaymentMethod()
        }

        viewModel.evOrderStopped.observe(viewLifecycleOwner) { order ->
            confirmStopOrder(order)
        }

        //ORDER CONFIRMED
        viewModel.evOrderConfirmed.observe(viewLifecycleOwner) { order ->
            selectedPaymentMethod?.let {
                if (!it.isSaved) {
                    val paymentMethod =
                        selectedPaymentMethod.takeIf { selectedPaymentMethod?.isSaved == false }
                    paymentMethod?.let { paymentMethodModel ->
                        when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)
                            ?: PaymentMethodType.BANK_CARD) {
                            PaymentMethodType.BANK_CARD -> activity.savePaymentMethod(
                                paymentMethodModel,
                                order as ConfirmationModel,
                                ParkingSaveBankCardInit
                            )
                            else -> activity.savePaymentMethod(
                                paymentMethodModel,
                                order as ConfirmationModel,
                                ThirdPartyPspSaveInit
                            )
                        }
                    }
                }
            }
        }
        //CONFIRM STOP CHARGING
        viewModel.evOrderStopConfirmed.observe(viewLifecycleOwner) { order ->
            StopConfirmationInit().show(activity, order as ConfirmationModel, null)
        }
    }

    private fun showErrorMessage(it: ParkeonApiError) {
        val message: Int = UserErrorProvider.getUserErrorMessageResID(it, Constants.ORDER_ERRORS)
        displayFailResponseErrorMessage(message)
    }

    private fun onDefaultPaymentMethodLoaded(paymentMethod: PaymentMethodModel?) {
        selectedPaymentMethod = paymentMethod
        if (paymentMethodView == null) {
            paymentMethodView = createPaymentMethodView(paymentMethod)
            paymentMethodView?.visibility = View.VISIBLE
            calculatorBinding.root.addView(paymentMethodView)
            applyChargingStyle()
        }
    }

    private fun confirmStopOrder(order: OrderConfirmationJson) {
        viewModel.confirmOrder(
            selectedPaymentMethod!!,
            secureV2Params,
            order,
            ACTION_STOP
        )
    }

    private fun onChosenPaymentMethod(data: Intent?) {
        data?.extras?.getParcelable<PaymentMethodModel>("chosen_payment_method")?.let { paymentMethod ->
            selectedPaymentMethod = paymentMethod

            if (!paymentMethod.isEPurse) {
                val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
                val additionalPspData = orderConfirmation?.additionalPspData
                selectedPaymentMethod?.let {
                    if (it.data.psp.isNullOrBlank()) {
                        it.data.psp = additionalPspData?.psp
                    }
                }
            }

            if (paymentMethodView == null) {
                paymentMethodView = createPaymentMethodView(selectedPaymentMethod)
                calculatorBinding.root.addView(paymentMethodView)
            } else {
                calculatorBinding.root.removeViewInLayout(paymentMethodView)
                paymentMethodView = createPaymentMethodView(selectedPaymentMethod)
                calculatorBinding.root.addView(paymentMethodView)
            }
            paymentMethodView?.visibility = View.VISIBLE
        }
    }

    private fun loadVehicle() = lifecycleScope.launch {
        val localVehicle = flowbirdDBRepository.vehicleDao.getFavorite()
            ?: flowbirdDBRepository.vehicleDao.getDefault()
        vehicle = localVehicle?.toIdentifiedVehicle()
        vehicleLoaded.value = true
    }

    private fun onVehicleLoaded(context: Context) {
        calculatorBinding.composeView.setContent {
            ContentScreenWithBottomSheet()
        }
        if (pos.startStop && parkingTicket == null) {
            vehicle?.let {
                viewModel.createOrder(
                    pos, it,
                    location, null,
                    chargingPoint,
                    context,
                    uiParams
                )
            }
        }
    }

    fun onPayButtonClick() {
        val order = flowbirdRepository.accountRepository.orderConfirmation
        if (selectedPaymentMethod == null || order == null)
            goToPaymentTypeList()
        else
            viewModel.confirmOrder(
                selectedPaymentMethod!!,
                secureV2Params,
                order,
                ACTION_CREATE
            )
    }

    private fun goToPaymentTypeList() {
        val order = flowbirdRepository.accountRepository.orderConfirmation
        screenManager?.goToFragment(
            PaymentTypeListFragment::class.java.canonicalName,
            BasePaymentTypeListFragment.createArguments(
                PaymentMethodInteractionMode.ADD_N_PICK,
                order?.paymentMethods?.let { ArrayList(it) },
            ), false
        )
    }

    private fun goToPaymentMethodsList() {
        activity?.let {
            val order = flowbirdRepository.accountRepository.orderConfirmation
            paymentMethodsLauncher.launch(
                PaymentMethodsActivity.getIntent(
                    it,
                    order?.paymentMethods
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun createArguments(pos: Pos?): Bundle {
            return bundleOf(
                "group.flowbird_current_parking" to pos,
            )
        }

        const val ACTION_CREATE = "create"
        const val ACTION_STOP = "stop"
        const val CHARGING_POINT_AVAILABLE = "available"

        const val ONE_TURN_VALUES_IN_MINUTES = 15
        const val MAX_TIME_VALUES_IN_MINUTES = 120
        const val NUMBERS_OF_ITEMS_CHARGING_PROGRESS_VIEW = 10
    }

    @Composable
    fun BottomSheetRow(title: String, value: String, alpha: Float, isBold: Boolean = false) {
        Row(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.small_normal))
                .fillMaxWidth()
                .alpha(alpha),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StyledText(
                text = title,
                modifier = Modifier.width(dimensionResource(id = R.dimen.payButton_width)),
                fontWeight = if (isBold) FontWeight.SemiBold else FontWeight.Normal
            )

            StyledText(
                text = value,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.small_margin)),
                fontWeight = if (isBold) FontWeight.SemiBold else FontWeight.Normal
            )
        }
    }

    @Composable
    fun ContentScreenWithBottomSheet() {
        stateOfCharging = viewModel.chargingStateLiveData.observeAsState()
        val sheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
        val sheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)
        val chargingTariffs by viewModel.evOrderCreateResult.observeAsState()


        if (stateOfCharging.value == ChargingStates.CHARGING) {
            applyChargingStyle()
        }



        paymentMethodView?.visibility =
            if (chargingTariffs != null || pos.startStop) View.VISIBLE else View.GONE


        val sheetShape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.notification_corner_radius),
            topEnd = dimensionResource(id = R.dimen.notification_corner_radius),
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )

        val sheetPeekHeight = when (chargingTariffs) {
            null -> 0.dp
            else -> BottomSheetScaffoldDefaults.SheetPeekHeight
        }
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .background(Color(uiParams.white100))
                        .padding(
                            start = dimensionResource(id = R.dimen.small_margin),
                            end = dimensionResource(id = R.dimen.normal_margin)
                        )
                ) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                    )
                    Row(
                        modifier = Modifier
                            .size(24.dp, 4.dp)
                            .align(Alignment.CenterHorizontally)
                            .clip(RoundedCornerShape(2.dp))
                            .background(Color.Gray)
                    ) {}
                    SetBottomSheetData(sheetState = sheetState)
                }


            },
            modifier = Modifier.fillMaxSize(),
            content = {
                Box {
                    MainContent()
                    ShowSnackBar()
                }


            }, scaffoldState = sheetScaffoldState, sheetShape = sheetShape,
            sheetPeekHeight = sheetPeekHeight
        )
        viewModel.setSnackBarState(true)
    }


    @Composable
    fun MainContent() {
        val activity = getActivity() ?: return
        val reminderText = notificationText.observeAsState(initial = "Set reminder")
        var message by remember { mutableStateOf<String?>(null) }
        var date by remember {
            mutableStateOf(
                getCurrentTime(null).formatTime(null, FormatStyle.SHORT,
                    activity
                )
            )
        }
        parkingTicket?.let { ticket ->
            message = String.format(
                "%s %s : %s %s",
                ticket.remainingTime?.hour,
                getTranslatedString(R.string.hours),
                ticket.remainingTime?.minute,
                getTranslatedString(R.string.minutes)
            )
            val endTime = getDateFromString(ticket.endTime)?.let { dateTime ->
                dateTime.utcToOffset(ZoneId.systemDefault())?.let { offsetDateTime ->
                    offsetDateTime.formatTime(null, FormatStyle.SHORT, activity)
                }
            }
            if (endTime != null) { date = endTime }

        }


        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(uiParams.white100)),
            topBar = {
                TopZoneToolbar()
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .background(Color(uiParams.white100)),
                horizontalAlignment = Alignment.Start
            ) {
                //Display remaining time
                message?.let {
                    StyledText(text = String.format("%s %s", getTranslatedString(R.string.remaining_time), it),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(id = R.dimen.normal_margin)),
                        textAlign = TextAlign.Center
                    )
                }
                StyledText(text = date,//Display Clock
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(uiParams.accent100),
                    fontSize = dimensionResourceSP(R.dimen.font_huge),
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.normal_margin)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_baeline_calendar_month_24),
                        contentDescription = "logo",
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.small_margin),
                            end = dimensionResource(id = R.dimen.normal_margin)
                        )
                    )
                    Column() {
                        //Display vehicle license plate
                        vehicle?.let {
                            StyledText(
                                text = it.plate,
                                fontSize = dimensionResourceSP(R.dimen.font_medium)
                            )
                            //Display vehicle name
                            it.label?.let { vehicleName ->
                                StyledText(
                                    text = vehicleName,
                                    color = Color(uiParams.black50),
                                    fontSize = dimensionResourceSP(R.dimen.font_normal)
                                )
                            }
                        }
                    }
                }

                //CIRCULAR CHARGING TIME CHOOSER CONTAINER
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(uiParams.white100))
                ) {
                    //Remaining time chooser

                        CircleTimeChooserView(activity, viewModel, uiParams, pos, location,
                        vehicle, chargingPoint, orderId,
                        { percent ->
                            val remainingMessage = formatMinutesText(percent.toFloat(), 120)
                            val endTime = getCurrentTime(null).plus(Duration.parse(remainingMessage))
                            message = remainingMessage
                            date = endTime.formatTime(null, FormatStyle.SHORT, activity)
                        },
                        { onPayButtonClick() })


                    if (stateOfCharging.value != ChargingStates.CHARGING) {
                        Row(
                            modifier = Modifier
                                .padding(horizontal = dimensionResource(id = R.dimen.small_normal))
                                .clickable {
                                    onPayButtonClick()
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.start_icon),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(
                                    Color(
                                        uiParams.accent100
                                    )
                                )
                            )
                            //Reminder text or charging progress
                            StyledText(
                                text = reminderText.value.toString(),
                                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.normal_margin)),
                                color = Color(uiParams.accent100)
                            )
                        }
                    }

                }
            }
        }

    }


    @Composable
    fun SetBottomSheetData(sheetState: BottomSheetState) {
        val context = context ?: return
        val chargingTariffs = viewModel.evOrderCreateResult.observeAsState().value
        if (chargingTariffs != null) {
            val currencyObject = Currency.getInstance(chargingTariffs.currencyCode)
            val alpha = getSheetPeekFraction(sheetState)


            Box {
                SetCollapsedStateData(chargingTariffs, alpha)
                BottomSheetRow(
                    title = getTranslatedString(R.string.charging_values),
                    value = "${chargingTariffs.tariff.getTariffPerKWH()} /${getTranslatedString(R.string.charging_status_replace_text)}",
                    alpha
                )
            }
            BottomSheetRow(
                title = getTranslatedString(R.string.parking_cost),
                value = "${
                    ParkeonUtils.getFormattedOrFreeAmount(
                        context, (chargingTariffs.parkingPrice?.toFloatOrNull() ?: 0f),
                        currencyObject
                    )
                } ${chargingTariffs.parkingPriceType}",
                alpha
            )
            BottomSheetRow(
                title = getTranslatedString(R.string.service_cost),
                value = ParkeonUtils.getFormattedOrFreeAmount(
                    context, (chargingTariffs.serviceFee?.toFloatOrNull() ?: 0f),
                    currencyObject
                ),
                alpha
            )

            BottomSheetRow(
                title = getTranslatedString(R.string.total),
                value = ParkeonUtils.getFormattedOrFreeAmount(
                    context, (chargingTariffs.totalAmount?.toFloatOrNull() ?: 0f),
                    currencyObject
                ),
                alpha, true
            )
            Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.normal_large)))


        }
    }

    @Composable
    fun SetCollapsedStateData(chargingDetails: ChargingTariffs, alpha: Float) {
        val currencyObject = Currency.getInstance(chargingDetails.currencyCode)
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.medium_normal),
                    top = dimensionResource(id = R.dimen.normal_margin)
                )
                .fillMaxWidth()
                .alpha(1 - alpha),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //Row 1 - Display first tariff per unit of charge
            Image(
                painter = painterResource(id = R.drawable.zap_icon),
                contentDescription = "logo"
            )
            StyledText(
                text = "${chargingDetails.tariff.getTariffPerKWH()} /${getTranslatedString(R.string.charging_status_replace_text)}",
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.small_normal),
                    end = dimensionResource(id = R.dimen.payButton_margin_top)
                )
            )
            //display first tariff's parking price amount
            Image(
                painter = painterResource(id = R.drawable.ic_price3),
                contentDescription = "logo",
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.small_large))
            )
            StyledText(
                text = ParkeonUtils.adaptCurrencyPositionToSymbol(
                    chargingDetails.parkingPrice,
                    currencyObject
                ),
                modifier = Modifier.padding(end = dimensionResource(id = R.dimen.normal_margin))
            )
            //display first tariff's parking price type
            StyledText(text = chargingDetails.parkingPriceType)
        }
        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen.normal_large)))
    }

    @Composable
    fun TopZoneToolbar() {
        val activity = getActivity() as MainActivity? ?: return
        val cityName = pos.city ?:
            activity.parkFacilityProvider.getParkByCode(pos.parkCode)?.name
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(uiParams.white100))
                .padding(vertical = dimensionResource(id = R.dimen.normal_margin)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = {
                    activity.onBackPressed()
                }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                    contentDescription = "back button",
                    tint = Color(uiParams.black100)
                )
            }
            val posIcon = getPosMarkerBitmap()
            if (posIcon != null)
                Image(
                    posIcon, null,
                    modifier = Modifier.size(30.dp)
                )


            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.medium_normal),
                    end = 0.dp
                )
            ) {
                StyledText(
                    text = "${getTranslatedString(R.string.payment_option_charging_point)} ${chargingPoint.id}",
                    color = Color(uiParams.black100),
                    fontSize = dimensionResourceSP(R.dimen.font_medium_large),
                    fontWeight = FontWeight.SemiBold
                )

                val label = pos.label ?: chargingPoint.name!!
                StyledText(
                    text = label,
                    color = Color(uiParams.black100),
                    fontSize = dimensionResourceSP(R.dimen.font_medium_large),
                    fontWeight = FontWeight.SemiBold
                )
                StyledText(
                    text = "${cityName} (${getTranslatedString(R.string.payment_option_charging_location)})",
                    color = Color(uiParams.black50),
                    fontSize = dimensionResourceSP(R.dimen.font_normal)
                )


            }
            Spacer(modifier = Modifier
                .weight(1f)
                .fillMaxWidth())
            IconButton(
                onClick = {
                    viewModel.setSnackBarState(true)
                }) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_info_outline_24),
                    contentDescription = "information",
                    tint = Color(uiParams.black100)
                )
            }
        }
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)

        val activity = getActivity() as NoTitleActivity? ?: return
        when (id) {
            // Charging progress in percent
            16 -> notificationText.value = "${data as Int} ${getString(R.string.percent_complete_of_charging_status)}"
            // Register the card that was not saved
            NotificationCenter.ON_PAYMENT_TYPE_SELECTED -> {
                val orderConfirmation = flowbirdRepository.accountRepository.orderConfirmation
                paymentMethodView?.visibility = View.GONE
                val allPaymentMethods = orderConfirmation as? OrderConfirmationJson
                paymentMethodsLauncher.launch(
                    CreditCardRegistrationActivity.getIntent(
                        activity, CreditCardAction.GET_UNSAVED_PAYMENT_METHOD,
                        allPaymentMethods?.paymentMethods,
                        orderConfirmation?.paymentMethods?.last()?.pspId,
                        orderConfirmation?.orderId,
                        orderConfirmation?.productType?.name
                    )
                )
            }
        }
    }
}
