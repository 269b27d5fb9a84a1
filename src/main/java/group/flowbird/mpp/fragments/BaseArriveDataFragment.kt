/*
 * Shows the details of one booking and lets the user edit its note or cancel it. onCreate reads
 * the order id from the arguments. onViewCreated looks up the views, subscribes to the shared note
 * stream and fetches the booking. A successful fetch is turned into an ArriveBaseInfoModel,
 * published to the account repository and rendered by updateUI, which fills the shared booking
 * binding before handing over to the subclass's initUI. Cancelling runs in order: confirm dialog,
 * a cancel-init request that stores orderConfirmation, then a payment-method picker or card
 * registration, and finally cancelReservation, which relies on that stored confirmation.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.databinding.BookingDetailsBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getCustomDateTypeFive
import group.flowbird.mpp.utils.getCustomDateTypeOne
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseArriveDataFragment : BaseDownloadPdfFragment() {
    /**
     * Optional views found in onViewCreated; each use checks them for null, so a subclass layout
     * may leave them out.
     */
    private var locationRoot: LinearLayout? = null
    private var locationIcon: AppCompatImageView? = null
    private var locationText: TextView? = null
    /**
     * Subscription to the account's current-note stream; it is disposed in onDestroyView so
     * updates stop touching the binding once the view is gone.
     */
    private var noteSubscription: Disposable? = null
    private var cancelButton: Button? = null
    /**
     * Raw note last shown, possibly null or empty rather than the placeholder text, so the edit
     * screen opens with the real value.
     */
    private var transactionNote: String? = null

    /**
     * Set in onCreate from the arguments; reading it before onCreate throws.
     */
    protected lateinit var orderId: String
    /**
     * Copied from the loaded model in updateUI and sent with the cancel-init request; it stays
     * null until data has loaded.
     */
    protected var platform: String? = null
    /**
     * Stored by loadCancelReservationForm and read by cancelReservation and
     * getPaymentLoadingMessageId, so it must be set before the picker result arrives.
     */
    private var orderConfirmation: OrderConfirmationJson? = null

    // Receives the payment method chosen for the cancellation and confirms it
    private val cardPickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // Any non-OK result, such as the user backing out of the picker, leaves the
                // reservation untouched.
                return@registerForActivityResult
            }
            // The picked method must come back under "chosen_payment_method"; if it is missing,
            // nothing further happens.
            result.data?.getParcelableExtra<PaymentMethodModel>("chosen_payment_method")?.let {
                cancelReservation(it)
            }
        }

    /**
     * UPCOMING selects driving routes and shows the location row without checking the pedestrian
     * navigation flags.
     */
    protected abstract val mode: ParkingSessionMode
    /**
     * Called last in updateUI, after every shared section of the binding has been filled.
     */
    protected abstract fun initUI(arriveModel: ArriveBaseInfoModel)
    abstract fun getBookingDetailsBinding(): BookingDetailsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id fails fast with IllegalArgumentException; createArguments builds a matching
        // bundle.
        orderId = requireArguments().getString(ARRIVE_ORDER_ID)
            ?: throw IllegalArgumentException("No Order ID")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        noteSubscription?.dispose()
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        when (id) {
            // An extended ticket changes the booking, so the whole booking is fetched again and
            // redrawn.
            NotificationCenter.ON_TICKET_EXTENDED -> {
                loadArriveData()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are found before loadArriveData runs, because the rendering code reads these
        // fields.
        locationText = view.findViewById(R.id.tv_location_text)
        locationIcon = view.findViewById(R.id.iv_location_icon)
        locationRoot = view.findViewById(R.id.ll_location_root)
        cancelButton = view.findViewById(R.id.cancelButton)

        observeTransactionNote()
        loadArriveData()
    }

    protected open fun updateUI(arriveModel: ArriveBaseInfoModel) {
        // Kept for the later cancel-init request, which needs the booking's platform.
        platform = arriveModel.platform

        showPassDetails(arriveModel)
        showLocation(arriveModel)
        showEventDetails(arriveModel)
        showDates(arriveModel)
        showVehicleDetails(arriveModel)
        showAddOns(arriveModel)
        showPurchaseDetails(arriveModel)
        showCardDetails(arriveModel)
        showNavigationButton(arriveModel)

        val addNote = getBookingDetailsBinding().addNote
        // Shows the note from the loaded model; later emissions from the note stream replace it.
        showTransactionNote(arriveModel.noteToTransaction)
        addNote.applyColorOnButton(uiParams.white100)
        addNote.setOnClickListener {
            // Opens the note editor with the order id and the note currently held in
            // transactionNote.
            screenManager?.goToFragment(
                EditNoteToTransactionFragment::class.java.canonicalName,
                EditNoteToTransactionFragment.createArguments(orderId, transactionNote),
                false
            )
        }

        val activity = activity
        if (activity != null && cancelButton != null) {
            // isCancellable is nullable, and null counts as not cancellable, so the button is
            // hidden.
            cancelButton!!.visibility = if (arriveModel.isCancellable == true) View.VISIBLE else View.GONE
            if (arriveModel.isCancellable == true) {
                cancelButton!!.applyColorOnButton(uiParams.warning100)
                cancelButton!!.setTextColor(uiParams.warning100)
                // The user must confirm first: the positive button starts the cancel flow with the
                // activity captured here, and the negative button only dismisses.
                cancelButton!!.setOnClickListener { v: View ->
                    showAlertDialog(
                        null, getTranslatedString(R.string.order_cancel_dialog_warning),
                        true,
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            loadCancelReservationForm(activity)
                        },
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() },
                        R.string.take_me_back
                    )
                }
            }
        }
        initUI(arriveModel)
    }

    private fun loadArriveData() {
        val job = lifecycleScope.launch {
            // safeApiCall wraps the request so the result is either HttpResult.Success or
            // HttpResult.Error.
            when (val result = BaseRepository.safeApiCall {
                Rest.getArriveData(
                    orderId
                )
            }) {
                is HttpResult.Success -> {
                    // If the fragment has detached, the result is dropped without tracking or
                    // rendering.
                    val activity = activity ?: return@launch
                    val arriveData = result.data
                    trackEvent(
                        getString(R.string.stats_category_feature),
                        getString(R.string.stats_action_request),
                        getString(R.string.event_arrive_park)
                    )
                    trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        getString(R.string.firebase_analytics_screen_parking_session_detail)
                    )

                    // If the data or the built model is null, nothing is published and the screen
                    // is not redrawn.
                    arriveData?.createBaseInfoModel(activity)?.let { baseModel ->
                        flowbirdRepository.accountRepository.arriveData.onNext(baseModel)
                        updateUI(baseModel)
                    }
                }

                is HttpResult.Error -> {
                    onUnSuccessResponse(result.parkeonApiError)
                }
            }
        }
        with(ProgressBarJobUtils) {
            // Ties the progress bar to the fetch job's lifetime.
            job.manageProgressbarVisibility()
        }
    }

    /**
     * Returns a message id only when the feature flag is on, the last confirmed amount is above
     * zero and the method is not EPURSE. For example, an amount of "2.50" parses to 2.5 and gives
     * the message; "0", null or unparsable text falls back to 0 and gives null.
     */
    private fun getPaymentLoadingMessageId(selectedPaymentMethod: PaymentMethodModel): Int? =
        if (uiParams.isPaymentLoadingMessageEnabled &&

            (orderConfirmation?.lastConfirmedTransaction?.amount?.toFloatOrNull() ?: 0.0f) > 0 &&

            PaymentMethodType.findForPaymentMethod(selectedPaymentMethod) !=
            PaymentMethodType.EPURSE
        ) {
            R.string.payment_loading_message
        } else {
            null
        }

    private fun loadCancelReservationForm(c: Context) {
        val job = lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // The request body is the full text of the bundled asset newcancel.xml; use
                    // closes the reader even if reading fails.
                    val body = c.resources.assets.open("newcancel.xml").bufferedReader()
                        .use {
                            it.readText()
                        }
                    // Stored in the field so that cancelReservation can confirm against this same
                    // response after the picker returns.
                    orderConfirmation = Rest.initCancelReservation(orderId, body, platform)
                    val paymentMethods =
                        orderConfirmation?.orders?.lastOrNull()?.parkingTicketResponse?.paymentMethods

                    // Activities are launched back on the main thread.
                    withContext(Dispatchers.Main) {
                    // With no offered methods the user registers a card; otherwise the picker
                    // opens in ADD_N_PICK mode.
                    if (paymentMethods.isNullOrEmpty()) {
                        launchCardRegistration(orderConfirmation)
                    } else {
                        // Uses the current activity rather than the passed context and skips the
                        // launch if the fragment has detached.
                        val c = activity
                        if (c != null) {
                            startCardPickActivityForCancel(
                                PaymentMethodsActivity.getIntent(
                                    c,
                                    paymentMethods,
                                    PaymentMethodInteractionMode.ADD_N_PICK
                                )
                            )
                        }
                    }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the coroutine is not reported as a
                // load error.
                throw e
            } catch (e: Exception) {
                Log.w(
                    "BaseArriveDataFragment",
                    "Can't get cancelOrderConfirmation",
                    e
                )
                // Any other failure, such as reading the asset or the request itself, is logged
                // and shown as the generic error dialog.
                showLoadErrorDialog()
            }
        }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility()
        }
    }

    private fun cancelReservation(paymentMethod: PaymentMethodModel) {
        val job = lifecycleScope.launch {
            try {
                // Needs orderConfirmation from loadCancelReservationForm; if it is null, the !!
                // throws and the generic catch below shows the error dialog.
                val confirmResponse = Rest.confirmCancelReservation(
                    orderConfirmation!!,
                    paymentMethod,
                    secureV2Params
                )
                if (confirmResponse.isSuccessful) {
                    // Other screens are told about the cancellation before this screen is left and
                    // the success dialog is shown.
                    NotificationCenter.notify(NotificationCenter.ON_RESERVATION_CANCELED)
                    activity?.onBackPressed()

                    showAlertDialog(
                        getTranslatedString(R.string.cancel_success_title),
                        getTranslatedString(R.string.complete_screen_title),
                        false,
                        DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                    )
                } else {
                    // A response that is not successful shows the same dialog as an exception.
                    showLoadErrorDialog()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("BaseArriveDataFragment", "Can't confirm CancelReservation", e)
                showLoadErrorDialog()
            }
        }
        // The loading text is chosen from the picked method and the stored confirmation before the
        // progress bar appears.
        val loadingMessage = getPaymentLoadingMessageId(paymentMethod)?.let { getTranslatedString(it) }
        with(ProgressBarJobUtils) {
            job.manageProgressbarVisibility(false, loadingMessage)
        }
    }

    private fun observeTransactionNote() {
        // The stream is subscribed on a computation thread but delivered on the main thread,
        // because showTransactionNote updates views.
        noteSubscription =
            flowbirdRepository.accountRepository.currentTransactionNote
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe { note -> this.showTransactionNote(note) }
    }

    private fun showAddOns(arriveModel: ArriveBaseInfoModel) {
        val addons = arriveModel.addons
        // With no add-ons, both views keep whatever visibility the layout gives them.
        if (addons != null) {
            val binding = getBookingDetailsBinding()
            binding.addOnsTitle.visibility = View.VISIBLE
            binding.addOnsTitle.applyTextColor(uiParams.black100)
            binding.addOnsName.visibility = View.VISIBLE
            binding.addOnsName.text = addons
            binding.addOnsName.applyTextColor(uiParams.black100)
        }
    }

    private fun showCardDetails(arriveModel: ArriveBaseInfoModel) {
        val binding = getBookingDetailsBinding()
        val cardMaskedPanNumber = arriveModel.cardMaskedPanNumber
        // The card row appears only when a masked card number is present.
        binding.cardRoot.visibility = if (cardMaskedPanNumber != null) View.VISIBLE else View.GONE
        if (cardMaskedPanNumber != null) {
            binding.cardTitle.applyTextColor(uiParams.black100)

            val cardIcon = binding.cardIcon
            // The card-type icon is set only while attached to an activity.
            activity?.let {
                cardIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        it,
                        arriveModel.cardTypeResId
                    )
                )
            }

            binding.cardData.text = cardMaskedPanNumber
            binding.cardData.applyTextColor(uiParams.black100)
        }
    }

    private fun showDates(arriveModel: ArriveBaseInfoModel) {
        // If the fragment has detached, the date views are left unchanged.
        val activity = activity ?: return

        val binding = getBookingDetailsBinding()
        binding.startTitle.applyTextColor(uiParams.black100)
        binding.startDate.applyTextColor(uiParams.black100)
        val startTime = arriveModel.startTime
        // A null time clears the text rather than keeping stale content.
        binding.startDate.text = if (startTime != null)
            startTime.getCustomDateTypeOne(null, activity)
        else
            null
        binding.endTitle.applyTextColor(uiParams.black100)
        binding.endDate.applyTextColor(uiParams.black100)
        val endTime = arriveModel.endTime
        binding.endDate.text = if (endTime != null)
            endTime.getCustomDateTypeOne(null, activity)
        else
            null
    }

    private fun showEventDetails(arriveModel: ArriveBaseInfoModel) {
        val eventName = arriveModel.eventName
        if (eventName != null) {
            // A detached fragment skips the whole event section even when an event name exists.
            val activity = activity ?: return
            val binding = getBookingDetailsBinding()

            binding.eventRoot.visibility = View.VISIBLE
            binding.eventTitle.applyTextColor(uiParams.black100)
            binding.eventNameTxt.text = eventName
            binding.eventNameTxt.applyTextColor(uiParams.black100)
            binding.eventPlace.text = arriveModel.eventLocationName
            binding.eventPlace.applyTextColor(uiParams.black100)

            val eventStartTime = arriveModel.eventStartTime
            binding.eventStartDate.text = if (eventStartTime != null)
                eventStartTime.getCustomDateTypeFive(null, activity)
            else
                null
            binding.eventStartDate.applyTextColor(uiParams.black100)

            // The journeys button appears only when the Navita feature flag is on.
            binding.journeysButton.visibility = if (uiParams.isNavitaFeatureEnabled) View.VISIBLE else View.GONE
            binding.journeysButton.applyColorOnButton(uiParams.accent100)
            binding.journeysButtonIcon.applyColor(uiParams.white100)
            binding.journeyButtonText.applyColor(uiParams.white100)
            binding.journeyButtonText.text = getTranslatedString(R.string.widget_get_journeys_title)
            binding.journeysButton.setOnClickListener {
                val abstractActivity = activity as AbstractActivity
                // If no journey planner is available, the click does nothing.
                navitiaJourneyPlanner?.launchJourneysRequest(
                    abstractActivity,
                    locationHelper?.getLastLocation(),
                    arriveModel.eventLocation,
                    arriveModel.eventLocationName
                )
            }
        }
    }

    private fun showLocation(arriveModel: ArriveBaseInfoModel) {
        val binding = getBookingDetailsBinding()

        binding.locationTitle.applyTextColor(uiParams.black100)
        binding.locationName.text = arriveModel.parkingName
        binding.locationName.applyTextColor(uiParams.black100)
        binding.locationAddress.text = arriveModel.parkingAddress
        binding.locationAddress.applyTextColor(uiParams.black100)
    }

    private fun showNavigationButton(arriveModel: ArriveBaseInfoModel) {
        val posLocation = arriveModel.posLocation
        if (posLocation != null) {
            val activity = activity as AbstractActivity?

            if (activity != null && locationRoot != null) {
                // The route runs to the point-of-sale coordinates, and the travel mode is chosen
                // when the row is clicked.
                locationRoot!!.setOnClickListener { v: View ->
                    val navigationMode =
                        if (mode === ParkingSessionMode.UPCOMING) NavigationUtils.NavigationMode.DRIVING else NavigationUtils.NavigationMode.WALKING
                    NavigationUtils.showGoogleMapsWithRouteTo(
                        activity,
                        posLocation.latitude,
                        posLocation.longitude,
                        navigationMode
                    )
                }
            }

            if (locationText != null) {
                // Primary colours mark the row as tappable only when a location exists.
                locationText!!.applyTextColor(uiParams.primary100)
            }

            if (locationIcon != null) {
                locationIcon!!.applyTintColorOnImageView(uiParams.primaryIcon100)
            }
        }

        if (locationRoot != null) {
            // Hidden when there is no posLocation. With a posLocation, UPCOMING always shows it,
            // while other modes need both pedestrianNavigationActive and
            // isPedestrianNavigationEnabled. For example, a non-upcoming session with active
            // pedestrian navigation but the flag off is hidden.
            locationRoot!!.visibility =
                if (arriveModel.posLocation == null || (mode != ParkingSessionMode.UPCOMING && (!arriveModel.pedestrianNavigationActive || !uiParams.isPedestrianNavigationEnabled))) View.GONE else View.VISIBLE
        }
    }

    private fun showTransactionNote(note: String?) {
        // The field keeps the raw value, while the local copy below may become the placeholder.
        transactionNote = note
        var transactionNote = note
        val noteColor: Int
        // A null or empty note shows the translated "add a note" text in the faded black50 colour.
        if (transactionNote == null || transactionNote.isEmpty()) {
            transactionNote = getTranslatedString(R.string.add_a_note)
            noteColor = uiParams.black50
        } else {
            noteColor = uiParams.black100
        }

        val binding = getBookingDetailsBinding()
        binding.addNote.text = transactionNote
        binding.addNote.applyTextColor(noteColor)
    }

    private fun showPassDetails(arriveModel: ArriveBaseInfoModel) {
        val binding = getBookingDetailsBinding()
        binding.passTitle.applyTextColor(uiParams.black100)
        binding.passNumber.applyTextColor(uiParams.black100)
        // The pass number is set as given, even when null.
        binding.passNumber.text = arriveModel.passNo
    }

    private fun showPurchaseDetails(arriveModel: ArriveBaseInfoModel) {
        // If there is no context, the purchase section is left unchanged.
        val context = context ?: return

        val binding = getBookingDetailsBinding()
        binding.purchaseTitle.applyTextColor(uiParams.black100)
        val purchaseDate = arriveModel.purchaseDate
        binding.purchaseDateTxt.text = if (purchaseDate != null)
            purchaseDate.getCustomDateTypeOne(null, context)
        else
            null
        binding.purchaseDateTxt.applyTextColor(uiParams.black100)
        binding.priceTitle.applyTextColor(uiParams.black100)
        binding.totalPrice.text = arriveModel.totalPriceData
        binding.totalPrice.applyTextColor(uiParams.black100)
    }

    private fun showVehicleDetails(arriveModel: ArriveBaseInfoModel) {
        val vehiclePlate = arriveModel.vehiclePlate
        if (vehiclePlate != null) {
            // For example, plate "AB123" with label "Car" gives "AB123 - Car"; a null or empty
            // label gives just "AB123".
            val vehicleData = StringBuilder(vehiclePlate)
            val vehicleLabel = arriveModel.vehicleLabel
            if (vehicleLabel != null && vehicleLabel.isNotEmpty()) {
                vehicleData.append(" - ")
                vehicleData.append(arriveModel.vehicleLabel)
            }

            val binding = getBookingDetailsBinding()
            binding.vehicleRoot.visibility = View.VISIBLE
            binding.vehicleTitle.applyTextColor(uiParams.black100)
            binding.vehicleName.text = vehicleData.toString()
            binding.vehicleName.applyTextColor(uiParams.black100)
        }
    }

    private fun showLoadErrorDialog() {
        // Generic error dialog whose only action is to dismiss.
        showAlertDialog(
            R.string.internal_error_title,
            R.string.internal_error_message,
            false,
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        )
    }

    /**
     * Protected so subclasses can start the picker; the result always comes back through
     * cardPickLauncher to cancelReservation.
     */
    protected fun startCardPickActivityForCancel(intent: Intent) {
        cardPickLauncher.launch(intent)
    }

    private fun launchCardRegistration(orderConfirmation: OrderConfirmationJson?) {
        // If the fragment has detached, registration is skipped.
        val activity = activity as NoTitleActivity? ?: return

        // The registration result returns through the same launcher, so it must carry the
        // "chosen_payment_method" extra to continue the cancellation.
        cardPickLauncher.launch(
            CreditCardRegistrationActivity.getIntent(
                activity,
                CreditCardAction.GET_UNSAVED_PAYMENT_METHOD,
                null,
                orderConfirmation?.orders?.lastOrNull()?.parkingTicketResponse?.paymentMethods?.firstOrNull()?.pspId,
                orderConfirmation?.orderId,
                (orderConfirmation?.productType ?: null).toString(),
                false
            )
        )
    }

    companion object {
        /**
         * Argument key shared by createArguments and onCreate.
         */
        const val ARRIVE_ORDER_ID = "arriveOrderId"

        /**
         * Builds the only bundle shape that onCreate accepts.
         */
        fun createArguments(orderId: String): Bundle {
            return bundleOf(ARRIVE_ORDER_ID to orderId)
        }
    }
}
