/*
 * Runs the parking purchase summary screen. It fills a detail list and a billing table from the
 * order confirmation held by the base fragment, adds any checked SMS fees to the total, and
 * submits the purchase through one of several confirmation calls. Subclasses fill in the abstract
 * hooks, which refreshSummary calls in a fixed order, and choose the confirmation path. Each
 * confirmation or update call runs in the fragment's lifecycle scope behind a progress bar. A call
 * either finishes through absOnConfirmRequestSuccess or opens a 3-D Secure activity, whose result
 * returns through the launcher created at construction; errors become dialogs whose OK button can
 * lead on to another flow.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ThreeDSecureWebViewActivity
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.adapters.NestedDetailsAdapter.DetailDataModel
import group.flowbird.mpp.databinding.BillingBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.fragments.zone_code.ChangeZoneCodeFragment
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ParkingTicketOrderJson
import group.flowbird.mpp.model.order.json.RedirectModelJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.AlertRequest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.OrderConfirmationErrorMessagesProvider
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.StartStopOrderUtils
import group.flowbird.mpp.utils.bookmark.StringFormatter
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.validation.validator.DefaultPayerValidator
import group.flowbird.mpp.validation.validator.TillPaymentPayerValidator
import group.flowbird.mpp.viewInitializers.OptionalEndTimeViewInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AbstractSummaryFragmentSetter
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Calendar

abstract class AbstractSummaryFragment : BasePayForParkingFragment() {
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it starts, as the Activity Result API requires. Both 3-D Secure
     * launchers below report back through onPaymentActivityResult.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        onPaymentActivityResult(activityResult)
    }

    /**
     * Read from the arguments on first access and cached after that. It is null when the fragment
     * has no arguments or the key is absent.
     */
    private val bookmarkLazy: Bookmark? by lazy { arguments?.getParcelable("_arg_bookmark") }
    /**
     * Shows an error dialog for a string resource. The two flags choose what the OK button does,
     * and the first true flag wins. With both false, no OK button is added here, so the dialog
     * keeps only what createErrorDialog gives it.
     */
    private fun showErrorDialog(
        errorMessageResId: Int,
        needRedirectToOngoingTickets: Boolean,
        needRedirectToNewCardCreation: Boolean
    ) {
        // Building the dialog needs a context, so a detached fragment shows nothing.
        val context: Context = context ?: return
        val popup = ParkeonUtils.createErrorDialog(
            context,
            null,
            errorMessageResId,
            uiParams.primary100,
        )
        // The flags come from showUserError, where they are tested against different string
        // resources, so at most one of them is true there.
        when {
            needRedirectToOngoingTickets -> {
                popup.setNegativeButton(R.string.validation_error_ok) { di, _ ->
                    dismissAndOpenOngoingTickets(di)
                }
            }

            needRedirectToNewCardCreation -> {
                popup.setNegativeButton(R.string.validation_error_ok) { di, _ ->
                    dismissAndAddPaymentMethod(di)
                }
            }
        }
        displayDialog(popup)
    }

    /**
     * Used for the "account already exists" and "format invalid" messages. It dismisses the dialog
     * and resets the host, but only when the host is a NoTitleActivity.
     */
    private fun dismissAndOpenOngoingTickets(di: DialogInterface) {
        di.dismiss()
        resetNoTitleActivity()
    }

    /**
     * Used when the error says no payment account exists. It closes the dialog before starting the
     * add-payment-method flow from the base fragment.
     */
    private fun dismissAndAddPaymentMethod(di: DialogInterface) {
        di.dismiss()
        addPaymentMethod()
    }

    /**
     * Shared error handler for the EV and billing-account confirmations. If the host is not an
     * AuthenticatedActivity, the error is dropped without any dialog.
     */
    private fun handleApiError(errorResult: HttpResult.Error) {
        val activity = activity as AuthenticatedActivity? ?: return

        // Branches on the API error's response code. 406 goes to the base fragment's generic
        // handling, 409 shows the fixed start-stop duration message, and every other code is
        // turned into a user message.
        when (errorResult.parkeonApiError.responseErrorCode) {
            406 -> onUnSuccessResponse(errorResult.parkeonApiError)
            409 -> showErrorDialog(
                errorMessageResId = R.string.no_start_stop_duration_error,
                needRedirectToOngoingTickets = false,
                needRedirectToNewCardCreation = false
            )

            else -> showUserError(activity, errorResult, this)
        }
    }

    /**
     * Looks up a string resource from the raw server message and the code. It then sets the OK
     * action from which resource came back: validation_error_no_payment_account leads to adding a
     * payment method, and the two account messages reset the host activity.
     */
    private fun showUserError(
        activity: AuthenticatedActivity, errorResult: HttpResult.Error, fragment: AbstractSummaryFragment
    ) {
        val userErrorMessageResID = OrderConfirmationErrorMessagesProvider.getUserErrorResId(
            activity,
            errorResult.parkeonApiError.rawMessage,
            errorResult.parkeonApiError.responseErrorCode
        )

        val needRedirectToNewCardCreation = fragment.isNoPaymentMethodError(userErrorMessageResID)
        val needRedirectToOngoingTickets = fragment.shouldRedirectOnError(userErrorMessageResID)
        fragment.showErrorDialog(userErrorMessageResID, needRedirectToOngoingTickets, needRedirectToNewCardCreation)
    }

    protected var alerts: AlertRequest? = null

    /**
     * Whether the user timings of the summary screen have already been sent
     */
    private var userTimingsSent: Boolean = false

    /**
     * Param is set up in [confirmWithAVS] method
     */
    private var paymentProvider: PaymentProvider? = null
    /**
     * Returns true only when the text begins with exactly this XML declaration prefix. Leading
     * whitespace, or single quotes around the version, gives false.
     */
    fun checkIfXML(source: String): Boolean {
        return source.startsWith("<?xml version=")
    }

    /**
     * Applies the white-label UI parameters to the binding at the end of onViewCreated, and tints
     * the table icons in setSummaryTableCellsTitleIcons.
     */
    protected val fragmentUiParamsBehaviour =
        AbstractSummaryFragmentSetter()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return BillingBinding.inflate(inflater, container, false)
    }

    /**
     * Null before the binding is inflated, or when the inflated binding is not a BillingBinding.
     * Every view access below goes through this with safe calls and does nothing without views.
     */
    private val billingBinding: BillingBinding?
        get() = binding as? BillingBinding

    /**
     * Linear search that returns the first account whose uid matches. It returns null for an empty
     * list or when no uid matches.
     */
    protected fun getPaymentAccountByUid(
        paymentAccountsList: List<PaymentMethodModel>,
        uid: String
    ): PaymentMethodModel? =
        paymentAccountsList.firstOrNull { it.uid == uid }

    /**
     * The summary title resource is returned only when the parking step title flag is on;
     * otherwise null is returned.
     */
    override fun getHeaderStringResId(): Int? {
            return if (uiParams.isParkingStepTitleEnabled) R.string.parking_summary_title else null
        }

    /**
     * Stays -1 until onViewCreated stamps it. The user timing in trackSummaryScreen is measured
     * from this value.
     */
    private var startTimeMillis = -1L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured before refreshSummary runs, so the timing sent on first display covers the time
        // from view creation to screen tracking.
        startTimeMillis = System.currentTimeMillis()

        (activity as MainActivity?)?.let {
            // The toolbar is set only when the host is a MainActivity; any other host keeps its
            // own toolbar.
            it.setDefaultToolbar(billingBinding?.toolbar?.root)
        }

        initViews()

        // Runs only on first creation. When the fragment is recreated from saved state, the
        // tracking and the hook chain are not run again from here.
        if (savedInstanceState == null) {
            refreshSummary()
        }

        // Runs last, so the UI parameters are applied after the views have been set up and filled.
        fragmentUiParamsBehaviour.setParams(binding, uiParams)
    }

    /**
     * Requires a non-null orderConfirmation, which the !! below asserts. It runs from
     * onViewCreated and again after a successful end-time update. Tracking and product-type icons
     * come first, then the subclass hooks in a fixed order, and finally the reminder layout with
     * no customer data.
     */
    private fun refreshSummary() {
        trackSummaryScreen()
        treatProductType(orderConfirmation!!)
        absTreatDurations()
        absPrepareReminderItem()
        updateTotalAmount()
        absPrepareConfirmationItem()
        absPrepareAutoRenewalItem()
        absUpdateSMSVisibility()
        updateReminderLayout(null)
    }

    private fun trackSummaryScreen() {
        var screenName = ""
        // The screen name comes from the ticket mode. EXTEND and STOP also copy that mode into the
        // confirmation; every other mode leaves the confirmation's mode unchanged.
        when (ticketMode) {
            TicketMode.EXTEND -> {
                screenName = activity?.getString(2131955742) ?: ""
                trackScreen(screenName)
                orderConfirmation?.ticketMode = ticketMode
            }

            TicketMode.STOP -> {
                screenName = activity?.getString(2131955744) ?: ""
                trackScreen(screenName)
                orderConfirmation?.ticketMode = ticketMode
            }

            else -> {
                screenName = activity?.getString(2131955734) ?: ""
                trackScreen(screenName)
            }
        }
        // Sends the timing at most once per fragment instance, even though refreshSummary runs
        // again after an end-time change. Example: view created at 1000 ms and tracked at 1250 ms
        // sends 250 with the screen name.
        if (!userTimingsSent) {
            (activity?.applicationContext as ApplicationParkeon?)
                ?.sendUserTimings(System.currentTimeMillis() - startTimeMillis, screenName)
            userTimingsSent = true
        }
    }

    protected open fun initViews() {
        // initDetailsList suspends, so it runs in its own coroutine. The detail list can therefore
        // appear after the rest of initViews has finished.
        lifecycleScope.launch { initDetailsList() }
        val redColor = uiParams.warning100
        context?.let { ctx ->
            val backgroundDrawable = UiParamsSetter.getBorderBackgroundDrawable(
                ctx,
                redColor,
                uiParams.white100,
            )
            billingBinding?.customerServiceLayout?.root?.apply {
                // The customer service banner shows only for a long-term product when its flag is
                // on. Otherwise it is hidden and its background, text and colour are left unset.
                visibility =
                    if (orderConfirmation?.productType === ProductType.LONG_TERM && uiParams.isLongTermStopMassageEnabled) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    background = backgroundDrawable
                    text = getTranslatedString(R.string.customer_service_text)
                    setTextColor(redColor)
                }
            }
        }

        // Only the reminder checkbox recalculates the total here. A change to the confirmation
        // checkbox is not handled in this method.
        billingBinding?.smsReminderCheckBox?.setOnCheckedChangeListener { _, _ ->
            updateTotalAmount()
        }
    }

    override fun onNotification(notification: Int, o: Any?) {
        super.onNotification(notification, o)

        // A reminder update passes its payload to updateReminderLayout as customer data. An
        // address update repeats the AVS confirmation with the current confirmation and
        // anti-duplicate flag. No psp is passed there, so paymentProvider becomes null and the
        // default payer validator is used.
        when (notification) {
            NotificationCenter.ON_REMINDER_UPDATE -> updateReminderLayout(notificationsData = o as CustomerModel)

            NotificationCenter.ON_ADDRESS_UPDATED -> confirmWithAVS(
                orderConfirmation,
                isForceAntiDuplicate,
            )

            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()

        isUserAuthenticated()
    }

    /**
     * Only strings made entirely of digits are parsed; null, empty, signed or decimal strings give
     * 0. Example: "150" gives 150.0, while "1.50" gives 0.
     */
    private fun parsePrice(priceStr: String?): Float {
        return if (!TextUtils.isEmpty(priceStr) && TextUtils.isDigitsOnly(priceStr) && priceStr != null) {
            priceStr.toFloat()
        } else {
            0F
        }
    }

    /**
     * Reached when the payment activity returns result code 200. The coroutine waits until the
     * fragment is resumed before it calls the server.
     */
    private fun confirmPaymentRequest() {
        with(ProgressBarJobUtils) {
            lifecycleScope.launchWhenResumed {
                when (
                    val errorOrSuccessResponse = BaseRepository.safeApiCall {
                        Rest.confirmPaymentRequest(
                            paymentMethodModel = paymentMethodModel,
                            confirmationModel = orderConfirmation
                        )
                    }
                ) {
                    is HttpResult.Error -> {
                        // A 423 error counts as success, but only when the payment method's class
                        // equals UPOP, ignoring case. Any other error goes to the generic handler.
                        if (errorOrSuccessResponse.code == 423 &&
                            paymentMethodModel?.cls.equals(
                                PaymentMethodType.UPOP.toString(),
                                true
                            )
                        ) {
                            absOnConfirmRequestSuccess(orderConfirmation!!)
                        } else {
                            onUnSuccessResponse(errorOrSuccessResponse.parkeonApiError)
                        }
                    }

                    is HttpResult.Success<*> -> absOnConfirmRequestSuccess(
                        confirmation = orderConfirmation!!
                    )
                }
            }.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let { getTranslatedString(it) },
            )
        }
    }

    /**
     * Check if user has support of system provider
     */
    protected fun checkSystemProvider(callback: PSPCallback) {
        // Does nothing at all when the host is not an AbstractActivity, so the callback is not
        // invoked.
        val activity = activity as AbstractActivity?
            ?: return

        // With a PSP id selected, the callback runs in the activity's scope behind a progress bar;
        // otherwise it runs at once on the caller's thread. Either way it gets the default null
        // provider.
        if (!getSelectedPaymentMethodPspId().isNullOrEmpty()) {
            with(ProgressBarJobUtils) {
                activity.lifecycleScope.launch {
                    callback.call()
                }.manageProgressbarVisibility()
            }
        } else {
            callback.call()
        }
    }

    /**
     * Confirms an EV order. An error goes to handleApiError. A success with a body finishes the
     * purchase, and a success with a null body opens the 3-D Secure web view for this order id.
     */
    protected fun confirmEvOrder(
        orderConfirmation: ConfirmationModel,
        paymentMethodModel: PaymentMethodModel,
        secureV2Params: SecureV2Params
    ) {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (
                    val errorOrSuccessResponse = BaseRepository.safeApiCall {
                        Rest.evConfirmOrder(
                            paymentMethodModel = paymentMethodModel,
                            secureV2Params = secureV2Params,
                            confirmModelJsonObject = orderConfirmation
                        )
                    }
                ) {
                    is HttpResult.Error -> handleApiError(errorOrSuccessResponse)
                    is HttpResult.Success -> {
                        val data = errorOrSuccessResponse.data
                        if (data != null) {
                            absOnConfirmRequestSuccess(confirmation = data)
                        } else {
                            start3DSecureWebView(
                                "stringResponse",
                                orderConfirmation.orderId
                            )
                        }
                    }
                }
            }.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let { getTranslatedString(it) },
            )
        }
    }

    /**
     * Applies a picked end time to the default parking order, sends it to the server, then redraws
     * the summary. Nothing happens unless the default parking order is an Order. index is the
     * detail-list row whose text gets the new end time.
     */
    fun updateOrderTimes(
        activity: FragmentActivity,
        orderConfirmationJson: OrderConfirmationJson,
        startDate: OffsetDateTime?,
        endDate: OffsetDateTime?,
        index: Int
    ) {
        val orderModel: OrderModel? = repository.accountRepository.defaultParkingOrder
        if (orderModel is Order) {
            // Both dates are converted to UTC and then formatted to the server pattern. A null
            // date passes null to the order.
            orderModel.updateStartTime(startDate?.toUTC()?.formatToServerPattern())
            orderModel.updateEndTime(
                endDate?.toUTC()?.formatToServerPattern()
            )
            with(ProgressBarJobUtils) {
                lifecycleScope.launch {
                    when (
                        val errorOrSuccessResponse = BaseRepository.safeApiCall {
                            Rest.orderConfirmationUpdate(
                                order = orderModel,
                                orderConfirmationJson = orderConfirmationJson,
                                body = null
                            )
                        }
                    ) {
                        is HttpResult.Error -> onUnSuccessResponse(errorOrSuccessResponse.parkeonApiError)
                        is HttpResult.Success<*> -> {
                            // A body that is not an OrderConfirmationJson ends the coroutine with
                            // no UI change. The default order already holds the new times by then.
                            val result =
                                errorOrSuccessResponse.data as? OrderConfirmationJson
                                    ?: return@launch

                            // The new confirmation is stored in the account repository before the
                            // summary is rebuilt from it.
                            repository.accountRepository.setOrderConfirmation(result)

                            refreshSummary()

                            if (isPostPaymentCountry) {
                                // In post-payment countries the start-stop info message is hidden
                                // after the update.
                                updateStartStopInfoMessage(isVisible = false)
                            }

                            billingBinding?.incEndTimeChanged?.root?.run {
                                this.visibility =
                                    if (result.lastParkingTicketResponse?.endTimeChanged == true && !result.isDayCardActive) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                            }

                            // After the refresh, the four table titles are set back to the
                            // standard from, to, paid duration and price labels.
                            setSummaryTableCellsTitleText(
                                R.string.parking_billing_from,
                                R.string.parking_billing_to,
                                R.string.parking_paid_duration_title,
                                R.string.parking_price
                            )

                            val adapter = (
                                billingBinding?.rvDetails?.adapter
                                    as? NestedDetailsAdapter
                                )
                            // Only the row recorded when the picker opened is updated. If the
                            // adapter or that row is missing, the list stays unchanged.
                            val listitem = adapter?.getItem(index)
                            if (listitem != null) {
                                listitem.optionalText = endDate?.getCustomDateTypeOne(context = activity)
                                adapter.notifyItemChanged(index)
                            }
                        }
                    }
                }.manageProgressbarVisibility()
            }
        }
    }

    /**
     * Subclasses may replace this call. The default sends the payment method, the confirmation,
     * alert proposals built from the two SMS checkboxes (unchecked when there are no views), the
     * reminder delay, the force flag and the 3-D Secure v2 parameters.
     */
    protected open suspend fun getOrderConfirmationCall(isForce: Boolean): Response<Any> {
        val model: PaymentMethodModel? = paymentMethodModel
        val orderConfirmation: ConfirmationModel = this.orderConfirmation!!
        return Rest.orderConfirmation3DSecureCall(
            model,
            orderConfirmation,
            getAlertProposals(
                orderConfirmation,
                billingBinding?.smsConfirmationCheckBox?.isChecked ?: false,
                billingBinding?.smsReminderCheckBox?.isChecked ?: false,
            ),
            reminderDelay,
            isForce,
            secureV2Params
        )
    }

    /**
     * The table icons are chosen by vehicle category. The array passed on must hold at least four
     * ids.
     */
    protected open fun treatProductType(orderConfirmation: ConfirmationModel) {
        setSummaryTableCellsTitleIcons(
            resHelper.getIconIdsForTable(
                orderConfirmation.vehicleCategory
            )
        )
    }

    protected abstract fun absPrepareAutoRenewalItem()
    protected abstract fun absPrepareConfirmationItem()
    protected abstract fun absPrepareReminderItem()
    protected abstract fun absTreatDurations()
    protected abstract fun absUpdateSMSVisibility()
    protected abstract fun updateReminderLayout(
        notificationsData: CustomerModel?
    )

    /**
     * Builds the location row, or returns null when the confirmation is not an
     * OrderConfirmationJson. isBookmarked blocks zone editing.
     */
    protected open suspend fun initLocationFieldData(isBookmarked: Boolean): NestedDetailsAdapter.DetailDataModel? {
        val orderConfirmation = this.orderConfirmation as? OrderConfirmationJson ?: return null
        val firstOrder = orderConfirmation.firstOrder
        val parkingTicketOrder = firstOrder?.parkingTicketOrder
        // The POS identifier is shown only when its flag is on. The alternate name is preferred
        // whenever it is non-empty, otherwise the POS number is used.
        val posNumber = if (uiParams.isShowPosNumberEnabled) {
            if (parkingTicketOrder?.posAlternateName.isNullOrEmpty()) {
                parkingTicketOrder?.posNumber
            } else {
                parkingTicketOrder?.posAlternateName
            }
        } else {
            null
        }
        // Example: identifier "12" with label "Center" gives the translated prefix, " 12", a line
        // break, then "Center". Without an identifier only the label is used.
        val posNumberText = posNumber?.let { "${getTranslatedString(2131953511)} $it\n" }
        val mainDetail = "${posNumberText ?: ""}${parkingTicketOrder?.posLabel}"

        // The zone can be edited only when its flag is on, a new ticket is being created and the
        // order is not bookmarked.
        val canChangeZone = uiParams.isPurchaseChangeZoneEnabled &&
                ticketMode == TicketMode.CREATE && !isBookmarked
        // The clicked position is ignored. Navigation to the zone change screen happens only when
        // a park facility id can be taken from the park facility; otherwise the click does
        // nothing.
        val changeZoneListener = { _: Int ->
            orderConfirmation.parkFacility?.let { parkFacility ->
                ParkFacilityIdGrabber(parkFacility).grabParkFacilityIdNumber()?.let { parkFacilityId ->
                    screenManager?.goToFragment(
                        ChangeZoneCodeFragment::class.java.canonicalName,
                        ChangeZoneCodeFragment.createArgument(parkFacilityId)
                    )
                }
            }
            Unit
        }

        val space = orderConfirmation.lastParkingTicketOrder?.space
        // The operator name is appended in parentheses only when its flag is on and the name is
        // not blank. Example: "X" becomes " (X)".
        val operatorSuffix = orderConfirmation.lastParkingTicketOrder?.operatorName
            ?.takeIf { uiParams.isOperatorNameDisplayEnabled && it.isNotBlank() }
            ?.let { " ($it)" }
            ?: ""
        // The parking space wins over the city. Space "A3" gives the translated label followed by
        // ": A3". A blank space falls back to the city, or to an empty string.
        val locationText = if (space.isNullOrBlank()) {
            orderConfirmation.city ?: ""
        } else {
            "${getTranslatedString(2131954471)}: $space"
        }
        // Example: no space, city "Lyon" and operator "X" give "Lyon (X)". The location part is
        // trimmed first, so the suffix follows it directly.
        val optionalText = "${locationText.trim()}$operatorSuffix"
        val drawable = firstOrder?.parkingTicketOrder?.toPosDrawable()

        return NestedDetailsAdapter.DetailDataModel(
            primaryText = mainDetail,
            optionalText = optionalText,
            iconDrawable = drawable,
            rightImageId = if (canChangeZone) R.drawable.ic_edit else null,
            onClickAction = if (canChangeZone) changeZoneListener else null,
        )
    }

    /**
     * Returns null when the fragment is detached or the icon provider has no bitmap for this POS
     * class and colour.
     */
    private fun ParkingTicketOrderJson.toPosDrawable(): Drawable? {
        val context = context ?: return null
        val posBitmap: Bitmap = PosMarkerIconDrawableProvider.getPosBitmap(context, posClass, posColor, uiParams) ?: return null
        return BitmapDrawable(context.resources, posBitmap)
    }

    /**
     * The receiver is read as a drawable resource id. The result is null when the fragment has no
     * context.
     */
    fun Int.toDrawable(): Drawable? {
        return getContext()?.let { ctx -> AppCompatResources.getDrawable(ctx, this) }
    }

    /**
     * Builds the "change time" row. Tapping it opens the end-time picker, and each picked end time
     * is sent through updateOrderTimes.
     */
    private fun createEndTimeDetail(
        activity: FragmentActivity,
        orderConfirmation: OrderConfirmationJson
    ): NestedDetailsAdapter.DetailDataModel {
        // timeZone must be a valid zone id, because ZoneId.of throws on anything else.
        val zoneId = ZoneId.of(orderConfirmation.timeZone)
        // Without a start date in the confirmation, the current time in that zone is used as the
        // start.
        val startTime = orderConfirmation.startDate ?: getCurrentTime(zoneId)
        val endTime =
            orderConfirmation.endTimeExpertModeMax
        // Both variables are captured by the two lambdas. itemIndex stays -1 until the row is
        // first tapped. selectedEndTime lets the picker reopen on the last chosen end time.
        var itemIndex = -1
        var selectedEndTime: OffsetDateTime? = null
        val endTimeViewInitializer = OptionalEndTimeViewInitializer(
            view,
            activity.supportFragmentManager,
            startTime,
            endTime,
            uiParams,
            { endDate: OffsetDateTime? ->
                selectedEndTime = endDate
                updateOrderTimes(activity, orderConfirmation, startTime, endDate, itemIndex)
            },
            getTranslatedString(R.string.optional_end_time_missing_message),
        )
        return NestedDetailsAdapter.DetailDataModel(
            primaryText = getTranslatedString(R.string.change_time),
            iconDrawable = R.drawable.ic_change_time.toDrawable(),
            actionLayoutId = 2131558442,
            onClickAction = { position: Int ->
                itemIndex = position
                endTimeViewInitializer.showEndTimePicker(selectedEndTime ?: startTime, zoneId)
            },
            iconColor = uiParams.primaryIcon100,
            optionalTextColor = uiParams.textActionColor,
        )
    }

    protected abstract fun getNotStartStopFeeTitleStringResId(): Int

    /**
     * Returns early when there is no activity, when the confirmation is not an
     * OrderConfirmationJson, or when there is no customer or login. Rows are added in this order:
     * ticket-id warning, day-card warning, vehicle, location, tariff, long-term product,
     * validation code, end time.
     */
    private suspend fun initDetailsList() {
        val activity = activity ?: return
        val orderConfirmation =
            (orderConfirmation as? OrderConfirmationJson) ?: return
        val customer = repository.accountRepository.getCurrentCustomer()
        if (customer == null || customer.login == null) {
            return
        }
        // The rows are built in a separate coroutine in the lifecycle scope, and the adapter is
        // set once at the end.
        lifecycleScope.launch {
            val list = arrayListOf<DetailDataModel>()
            billingBinding?.rvDetails?.layoutManager =
                LinearLayoutManager(activity)

            val ticketIdArgument = arguments?.getString("ticketId", null)
            // A "ticketId" argument shows the warning message and adds a row holding that id.
            if (ticketIdArgument != null) {
                billingBinding?.varioflexTicketIdWarningMessage?.visibility = View.VISIBLE
                list.add(
                    DetailDataModel(
                        primaryText = ticketIdArgument,
                        iconDrawable = R.drawable.warning_ticket_id.toDrawable(),
                        iconColor = uiParams.primaryIcon100
                    )
                )
            }

            if (orderConfirmation.isDayCardActive) {
                list.add(
                    DetailDataModel(
                        primaryText = getTranslatedString(R.string.order_confirmation_housing_wording),
                        primaryTextColor = uiParams.warning100,
                        iconDrawable = R.drawable.ic_warning.toDrawable(),
                        iconColor = uiParams.warning100
                    )
                )
            }
            if (uiParams.isVehicleVisibilityEnabled) {
                orderConfirmation.vehicle?.let {
                    // The edit icon and click handler are added only with a bookmark and a vehicle
                    // the bookmark allows editing.
                    val showEditButton =
                        getBookmark() != null && orderConfirmation.isBookmarkVehicleEditable()
                    list.add(
                        DetailDataModel(
                            primaryText = StringFormatter.getCarName(
                                it.label,
                                it.plate,
                                requireContext(),
                            ),
                            iconDrawable = resourceHelper.getVehicleIconId(it.category).toDrawable(),
                            iconColor = uiParams.primaryIcon100,
                            rightImageId = if (showEditButton) R.drawable.ic_edit else null,
                            onClickAction = if (showEditButton) VehicleListNavigator(this@AbstractSummaryFragment) else null
                        )
                    )
                }
            }

            // getBookmarkId is non-null both with a bookmark and with only the extend-bookmarked
            // flag, and either case blocks zone editing.
            initLocationFieldData(getBookmarkId() != null)?.let { list.add(it) }

            if (uiParams.isTarriffVisibility) {
                // The tariff label comes from the last order, and from the first order when the
                // last has none.
                val tariff =
                    orderConfirmation.lastOrder?.parkingTicketOrder?.usertypeLabel
                        ?: orderConfirmation.firstOrder?.parkingTicketOrder?.usertypeLabel
                if (tariff != null) {
                    // run returns the Boolean from list.add, so the elvis branch below runs only
                    // when there is no expiration date. In that case the tariff row is added
                    // without a date.
                    orderConfirmation.lastParkingTicketOrder?.usertypeExpirationDate?.run {

                        // If the date cannot be parsed, it is null. Formatting then uses 0
                        // milliseconds and the text turns orange.
                        val date = getDateFromString(this)?.utcToOffset(ZoneId.of(orderConfirmation.timeZone))
                        val formattedDate = DateUtils.formatDateTime(
                            context,
                            date?.toInstant()?.toEpochMilli() ?: 0L,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_ALL
                        )

                        val currentDate = Calendar.getInstance()
                        // Example: today is 1 March, so the limit is 1 May. An expiry on 10 May is
                        // shown in black; one on 20 April is shown in orange.
                        currentDate.add(Calendar.MONTH, 2)
                        val tariffStatus = getTranslatedString(R.string.tariff_valid_within)
                        val textColor = if ((date?.toInstant()?.toEpochMilli()
                                ?: 0L) > currentDate.timeInMillis
                        ) ContextCompat.getColor(
                            activity,
                            R.color.black100
                        ) else ContextCompat.getColor(
                            activity,
                            R.color.orange100
                        )
                        list.add(
                            DetailDataModel(
                                primaryText = tariff,
                                optionalText = "$tariffStatus$formattedDate",
                                optionalTextColor = textColor,
                                iconDrawable = R.drawable.ic_time_cell_detail.toDrawable(),
                                iconColor = uiParams.primaryIcon100
                            )
                        )
                    } ?: list.add(
                        DetailDataModel(
                            primaryText = tariff,
                            iconDrawable = R.drawable.ic_time_cell_detail.toDrawable(),
                            iconColor = uiParams.primaryIcon100
                        )
                    )
                }
            }

            // Long-term products get a row with the product label in the warning colour.
            if (orderConfirmation.productType === ProductType.LONG_TERM) {
                list.add(
                    DetailDataModel(
                        primaryText = orderConfirmation.lastParkingTicketOrder?.productLabel!!,
                        iconDrawable = R.drawable.long_term_product.toDrawable(),
                        iconColor = uiParams.warning100
                    )
                )
            }

            val validationCodeBuy =
                orderConfirmation.lastOrder?.parkingTicketOrder?.validationCode
            // This row is added only when the last order's parking ticket carries a non-empty
            // validation code.
            if (!validationCodeBuy.isNullOrEmpty()) {
                list.add(
                    DetailDataModel(
                        primaryText = orderConfirmation.lastParkingTicketOrder?.validationCode!!,
                        iconDrawable = R.drawable.ic_validation_code.toDrawable(),
                        iconColor = uiParams.primaryIcon100
                    )
                )
            }
            // Expert mode adds the end-time row. When a bookmark exists, a fresh order is built
            // from the confirmation first and stored as the default parking order, which
            // updateOrderTimes later reads.
            if (orderConfirmation.isEndTimeExpertModeActive == true) {
                if (getBookmark() != null) {
                    // store the order linked to the bookmark as default parking order
                    val order = InitUtils.initNewOrder(
                        resources,
                        flowbirdRepository.accountRepository.getCurrentCustomer(),
                        null
                    )
                    order?.let {
                        // Start-stop products get the start-stop class attribute on the new order.
                        if (orderConfirmation.productType === ProductType.START_STOP) {
                            StartStopOrderUtils.injectStartStopClassNameAttribute(order)
                        }
                        orderConfirmation.vehicle?.let { vehicle ->
                            order.updateVehicle(
                                IdentifiedVehicle(
                                    id = 1,
                                    label = vehicle.label,
                                    plate = vehicle.plate,
                                    countryPlate = vehicle.country ?: "",
                                    regionPlate = vehicle.regionPlate,
                                    category = vehicle.category,
                                    default = false,
                                    isExternalTicketNotification = false
                                )
                            )
                        }
                        val lastParkingTicketOrder = orderConfirmation.lastParkingTicketOrder
                        // The start time, POS data and user type status are copied from the last
                        // parking ticket order. The same POS value fills both POS arguments.
                        order.updateStartTime(lastParkingTicketOrder?.getStartTime())
                        order.updatePosData(
                            lastParkingTicketOrder?.pos,
                            lastParkingTicketOrder?.pos,
                            lastParkingTicketOrder?.posLabel,
                            orderConfirmation.platform
                        )
                        val type = UserType(lastParkingTicketOrder?.usertype, lastParkingTicketOrder?.usertypeLabel)
                        order.updateStatus(type.id, type.name)
                        flowbirdRepository.accountRepository.setDefaultParkingOrder(order)
                    }
                }
                list.add(createEndTimeDetail(activity, orderConfirmation))
            }
            // A new adapter replaces the old one each time the list is built.
            billingBinding?.rvDetails?.adapter = NestedDetailsAdapter(
                items = list,
                uiParams = uiParams,
            )
        }
    }

    /**
     * Runs the base computation first. Then the fee of each checked SMS option is added to
     * addAmount, and the subclass updates the labels. Example: reminder "2" and confirmation "1"
     * both checked add 3.
     */
    override fun updateTotalAmount() {
        super.updateTotalAmount()
        val orderConfirmation = this.orderConfirmation as? OrderConfirmationJson

        if (billingBinding?.smsReminderCheckBox?.isChecked == true) {
            addAmount = addAmount + parsePrice(getSMSReminderFeeStr(orderConfirmation))
        }
        if (billingBinding?.smsConfirmationCheckBox?.isChecked == true) {
            addAmount = addAmount + parsePrice(getSMSConfirmationFeeStr(orderConfirmation))
        }
        absUpdateAmountLabels()

    }

    protected fun getSMSConfirmationFeeStr(orderConfirmationJson: OrderConfirmationJson?): String? {
        // Returns null without a last parking ticket response. It prefers the first SMS alert
        // proposal's confirmation amount, and falls back to the response's confirmationAmount when
        // there is no SMS proposal or it has no amount.
        val lastParkingTicketResponse = orderConfirmationJson?.lastParkingTicketResponse ?: return null
        return lastParkingTicketResponse.alertProposals
            ?.firstOrNull { it.clazz == ParkingSessionReminderType.SMS.toString() }
            ?.confirmation?.amount
            ?: lastParkingTicketResponse.confirmationAmount
    }

    protected fun getSMSReminderFeeStr(orderConfirmationJson: OrderConfirmationJson?): String? {
        // Same lookup as the confirmation fee, but it reads the reminder amount and falls back to
        // reminderAmount.
        val lastParkingTicketResponse = orderConfirmationJson?.lastParkingTicketResponse ?: return null
        return lastParkingTicketResponse.alertProposals
            ?.firstOrNull { it.clazz == ParkingSessionReminderType.SMS.toString() }
            ?.reminder?.amount
            ?: lastParkingTicketResponse.reminderAmount
    }

    protected abstract fun absUpdateAmountLabels()

    /**
     * Sets the four table titles from string resources. It does nothing when there are no views.
     */
    protected fun setSummaryTableCellsTitleText(
        billingFromStringResId: Int,
        billingToStringResId: Int,
        paidDurationStringResId: Int,
        billingFaresStringResId: Int
    ) {
        billingBinding?.billingSummary?.apply {
            paidDurationTitleTextView.text = getTranslatedString(paidDurationStringResId)
            billingFaresTitleTextView.text = getTranslatedString(billingFaresStringResId)
            billingFromTitleTextView.text = getTranslatedString(billingFromStringResId)
            billingToTitleTextView.text = getTranslatedString(billingToStringResId)
        }
    }

    /**
     * Needs at least four ids, used in order as from, to, duration and price. Long-term products
     * tint them with the warning colour, all others with the primary icon colour. It does nothing
     * unless the confirmation is an OrderConfirmationJson.
     */
    protected fun setSummaryTableCellsTitleIcons(iconIds: Array<Int>) {
        val orderConfirmation: OrderConfirmationJson =
            orderConfirmation as? OrderConfirmationJson ?: return
        val defaultColor =
            if (orderConfirmation.productType === ProductType.LONG_TERM) {
                uiParams.warning100
            } else {
                uiParams.primaryIcon100
            }
        setSummaryTableCellsTitleIcons(
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(context, iconIds[0], defaultColor),
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(context, iconIds[1], defaultColor),
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(context, iconIds[2], defaultColor),
            fragmentUiParamsBehaviour.applyColorOnDrawableRes(context, iconIds[3], defaultColor)
        )
    }

    /**
     * Open so that subclasses can change how the four tinted icons are placed.
     */
    open fun setSummaryTableCellsTitleIcons(
        billingFromIcon: Drawable?,
        billingToIcon: Drawable?,
        durationIconImage: Drawable?,
        billingFares: Drawable?
    ) {
        billingBinding?.billingSummary?.apply {
            this.fromIcon.setImageDrawable(billingFromIcon)
            this.toIcon.setImageDrawable(billingToIcon)
            this.durationIcon.setImageDrawable(durationIconImage)
            this.priceIcon.setImageDrawable(billingFares)
        }
    }

    protected fun updateStartStopInfoMessage(isVisible: Boolean) {
        billingBinding?.startStopInfoMessage?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * True only for the "no payment account" message, which makes the error dialog's OK button
     * lead to adding a payment method.
     */
    private fun isNoPaymentMethodError(userErrorMessageResID: Int): Boolean =
        userErrorMessageResID == R.string.validation_error_no_payment_account

    /**
     * True for the "already exists" and "format invalid" payment account messages, which make OK
     * reset the host activity.
     */
    private fun shouldRedirectOnError(userErrorMessageResID: Int): Boolean =
        userErrorMessageResID == R.string.myaccount_payment_account_already_exists || userErrorMessageResID == R.string.myaccount_payment_account_format_invalid

    /**
     * False whenever the fragment is not attached to an activity.
     */
    private val isPostPaymentCountry: Boolean
        get() {
            return getActivity() != null && MigrationUtils.isPostPaymentCountry(
                uiParams,
                flowbirdRepository
            )
        }

    private fun resetNoTitleActivity() {
        (activity as? NoTitleActivity)?.applyInitialState()
    }

    /**
     * Opens the 3-D Secure activity with a redirect model. It does nothing when the host is not an
     * AbstractActivity.
     */
    private fun start3DSecureRedirect(redirectModel: RedirectModelJson, order: String) {
        val activity = getActivity() as AbstractActivity?
            ?: return

        activityResultLauncher.launch(
            ThreeDSecureWebViewActivity.getIntent(
                activity = activity,
                redirectModel = redirectModel,
                orderId = order
            )
        )
    }

    /**
     * Opens the 3-D Secure activity with raw data to load. It has the same host requirement as the
     * redirect variant.
     */
    private fun start3DSecureWebView(data: String, order: String) {
        val activity = getActivity() as AbstractActivity?
            ?: return

        activityResultLauncher.launch(
            ThreeDSecureWebViewActivity.getIntent(
                activity = activity,
                dataToLoad = data,
                orderId = order
            )
        )
    }

    /**
     * Performs the payment call and handles its result
     */
    protected open fun performPaymentCall(antifraudForce: Boolean) {
        // Errors are checked in this order: a 3-D Secure failure text in the raw message, then an
        // AVS address mismatch, then the anti-fraud message, which repeats the call with
        // antifraudForce true. Anything else goes to the generic handler.
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (
                    val errorOrSuccessResponse = BaseRepository.safeApiCall {
                        getOrderConfirmationCall(antifraudForce)
                    }
                ) {
                    is HttpResult.Error -> {
                        when {
                            // 3D Secure authentication error, display message
                            errorOrSuccessResponse.parkeonApiError.rawMessage.contains(
                                ErrorWording.THREE_D_SECURE_AUTHENTICATION.message
                            ) -> displayMessage(getTranslatedString(ErrorWording.THREE_D_SECURE_AUTHENTICATION.messageId))

                            errorOrSuccessResponse.parkeonApiError.errorWording === ErrorWording.AVS_ADDRESS_MISMATCH ->
                                showAvsError(
                                    repository.accountRepository.getCurrentCustomer()?.customerCategory,
                                    errorOrSuccessResponse.parkeonApiError.messageId
                                )
                            // set antifraudForce by force and call web service again
                            UserErrorProvider.getUserErrorMessageResID(
                                errorOrSuccessResponse.parkeonApiError,
                                Constants.ORDER_ERRORS
                            ) == R.string.validation_error_anti_fraud -> {
                                performPaymentCall(antifraudForce = true)
                            }

                            else -> onUnSuccessResponse(errorOrSuccessResponse.parkeonApiError)
                        }
                    }

                    is HttpResult.Success<*> -> {
                        // The same body is parsed both as a confirmation and as a redirect. A
                        // redirect takes precedence; if neither parses, the body is passed to the
                        // web view as a string.
                        val confirmModelJsonObject =
                            parseConfirmationModel(errorOrSuccessResponse.data.toString())
                        val redirectModelJsonObject =
                            parseRedirectModel(errorOrSuccessResponse.data.toString())
                        when {
                            redirectModelJsonObject != null -> {
                                start3DSecureRedirect(
                                    redirectModel = redirectModelJsonObject,
                                    order = orderConfirmation!!.orderId
                                )
                            }

                            confirmModelJsonObject != null -> {
                                absOnConfirmRequestSuccess(confirmModelJsonObject)
                            }

                            else -> {
                                start3DSecureWebView(
                                    data = errorOrSuccessResponse.data as String,
                                    orderConfirmation!!.orderId
                                )
                            }
                        }
                    }
                }
            }.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let { getTranslatedString(it) },
            )
        }
    }

    /**
     * A null confirmation shows the critical error dialog and stops. Otherwise the provider is
     * stored, SimplePayProvider picks the till-payment payer rule and every other provider the
     * default rule, and the payment goes ahead only when the current customer passes that rule.
     */
    protected fun confirmWithAVS(
        orderConfirmation: ConfirmationModel?,
        force: Boolean,
        psp: PaymentProvider? = null,
    ) {
        if (orderConfirmation == null) {
            screenManager?.showCriticalErrorDialog()
            return
        }
        paymentProvider = psp
        val avsRequiredRule =
            if (psp is SimplePayProvider) TillPaymentPayerValidator() else DefaultPayerValidator()
        if (avsRequiredRule.isValid(repository.accountRepository.getCurrentCustomer())) {
            performPaymentCall(antifraudForce = force)
        } else {
            // A customer who fails the rule gets the "AVS required" dialog, and no payment call is
            // made.
            showAvsError(
                customerCategory = repository.accountRepository.getCurrentCustomer()?.customerCategory,
                R.string.validation_error_avs_required
            )
        }
    }

    /**
     * Confirms with a billing account, using alert proposals built from the SMS checkboxes. The
     * error and null-body handling match confirmEvOrder.
     */
    protected fun confirmWithBillingAccount(
        orderConfirmation: ConfirmationModel,
        forceAntiDuplicate: Boolean
    ) {
        val alertProposals = getAlertProposals(
            orderConfirmation,
            billingBinding?.smsConfirmationCheckBox?.isChecked ?: false,
            billingBinding?.smsReminderCheckBox?.isChecked ?: false,
        )

        // stopOnAction is true only for an OrderConfirmationJson with a START_STOP product while
        // the recurrent reminder preference is on.
        val stopOnAction = orderConfirmation is OrderConfirmationJson &&
                orderConfirmation.productType === ProductType.START_STOP &&
                uiParams.isPreferencesRecurrentReminderEnabled
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                when (
                    val errorOrSuccessResponse = BaseRepository.safeApiCall {
                        Rest.billingAccountConfirm(
                            confirmationModel = orderConfirmation,
                            alertProposal = alertProposals,
                            isForce = forceAntiDuplicate,
                            stopOnAction = stopOnAction
                        )
                    }
                ) {
                    is HttpResult.Error -> handleApiError(errorOrSuccessResponse)
                    is HttpResult.Success -> {
                        val data = errorOrSuccessResponse.data
                        if (data != null) {
                            absOnConfirmRequestSuccess(
                                confirmation = data
                            )
                        } else {
                            start3DSecureWebView("stringResponse", orderConfirmation.orderId)
                        }
                    }
                }
            }.manageProgressbarVisibility(
                message = getBankProgressMessageId()?.let { getTranslatedString(it) },
            )
        }
    }

    private fun onPaymentActivityResult(result: ActivityResult) {
        // Result code 100 shows the 3-D Secure authentication message and re-enables purchasing.
        // RESULT_OK finishes the purchase, and 200 runs the payment request confirmation. Every
        // other code is ignored.
        when (result.resultCode) {
            100 -> {
                displayMessage(R.string.validation_error_three_d_secure_auth_wording)
                buttonPurchase?.buttonLayout?.isEnabled = true
            }

            Activity.RESULT_OK -> {
                // The purchase button is disabled before success handling, so it cannot start a
                // second purchase.
                buttonPurchase?.buttonLayout?.isEnabled = false
                orderConfirmation?.let {
                    absOnConfirmRequestSuccess(it)
                }
            }

            200 -> {
                confirmPaymentRequest()
            }

            else -> {}
        }
    }

    private fun showAvsError(customerCategory: CustomerCategory?, @StringRes errMsgId: Int) {
        // The dialog waits until the fragment is resumed, and is skipped if the fragment has no
        // context by then.
        lifecycleScope.launchWhenResumed {
            val context = context ?: return@launchWhenResumed
            displayDialog(
                ParkeonUtils.createErrorDialog(context, null, errMsgId, uiParams.primary100)
            )
        }
    }

    /**
     * Implemented by subclasses and invoked by checkSystemProvider. The provider argument defaults
     * to null.
     */
    interface PSPCallback {
        fun call(paymentProvider: PaymentProvider? = null)
    }

    companion object {
        /**
         * Argument key for an extension of a bookmarked order. When it is true and there is no
         * bookmark, getBookmarkId returns 0.
         */
        const val ARG_EXTEND_BOOKMARKED = "_arg_bookmarked"
    }

    protected fun getBookmark(): Bookmark? {
        return bookmarkLazy
    }

    /**
     * Returns the bookmark's id, or 0 when only the extend-bookmarked flag is set, or null
     * otherwise. Example: no bookmark and the flag true gives 0, which still counts as bookmarked
     * in initDetailsList.
     */
    protected fun getBookmarkId(): Int? {
        val bookmark = getBookmark()
        return if (bookmark != null) {
            bookmark.id
        } else if (arguments?.getBoolean(ARG_EXTEND_BOOKMARKED) == true) {
            0
        } else {
            null
        }
    }
}
