/*
 * Tariff steps reach the circle from one of two sources, chosen in onViewCreated. An extension
 * (extendData present) makes a single getExtendedTariffs call; otherwise each emission of
 * selectedParkingOptions passes through ParkingOptionsCollector. Both paths end in showTariffs,
 * which sets currencyFormatter and selectedTariff, the state that updatePayButton and
 * orderSelectedTariff read. The circle's listener replaces selectedTariff on each user move.
 * Ordering branches on extendData again: an extension is posted directly and leads to
 * PaymentSummaryFragment, and a new order goes through the view model's confirmation, which
 * observeParkingFlow follows.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.CircularCalculatorBinding
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import group.flowbird.mpp.parking.data.repository.model.TariffStep
import group.flowbird.mpp.parking.presentation.observeParkingFlow
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel
import group.flowbird.mpp.views.circlePicker.CircularTariffsViewSettings
import group.flowbird.mpp.views.circlePicker.CircularViewData
import group.flowbird.mpp.views.circlePicker.OnTariffChangeListener
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CircularPaymentFragmentSetter
import java.time.Duration
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The parking time picked on a circle: the tariff steps of the zone are laid around it, the
 * buttons move to the next or previous step, and the button below orders the parking (or the
 * extension) for the chosen step. The order confirmation is then shown by the parking flow.
 */
abstract class BaseCircularPaymentFragment(
    override val trackScreenNameResId: Int? = null
) : ScreenTrackAbstractFragment() {

    /**
     * Static entry points that route callbacks into the fragment's own instance methods.
     */
    companion object {
        /**
         * Argument read when ordering; a bundle without this key yields false, so the
         * parking-rights check is not skipped.
         */
        private const val KEY_NO_PARKING_RIGHTS_CHECK = "group.flowbird.mpp#noParkingRightsCheck"
        /**
         * Argument holding the already formatted remaining time of the ticket being extended; its
         * presence decides whether the remaining-time line shows at all.
         */
        private const val KEY_REMAINING_TIME = "com.parkeon-mpp.androidapp.remaining_time"

        /**
         * Used by ParkingOptionsCollector to reach the protected showTariffs.
         */
        @JvmStatic
        fun dispatchTariffInfo(fragment: BaseCircularPaymentFragment, tariffInfo: TariffGeneralInfo) {
            fragment.showTariffs(tariffInfo)
        }

        /**
         * Each value of the view model's requestError flow arrives here and goes to
         * onUnSuccessResponse.
         */
        @JvmStatic
        fun dispatchApiError(fragment: BaseCircularPaymentFragment, error: ParkeonApiError) {
            fragment.onUnSuccessResponse(error)
        }

        /**
         * Closing the popup of a parking that cannot be ordered leaves the screen.
         */
        @JvmStatic
        fun dispatchPopupDismiss(activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.onBackPressed()
        }

        /**
         * The confirmed order is the one the summary screen shows.
         */
        @JvmStatic
        fun onOrderConfirmed(fragment: BaseCircularPaymentFragment, confirmation: OrderConfirmationJson) {
            // Stored on the account repository before PaymentSummaryFragment is opened, so the
            // confirmation is in place when that screen starts.
            fragment.flowbirdRepository.accountRepository.orderConfirmation = confirmation
        }
    }

    /**
     * Hands the tariffs of the first user type of each parking options emission to the circle.
     */
    class ParkingOptionsCollector(private val fragment: BaseCircularPaymentFragment) : FlowCollector<ParkingOptions?> {

        /**
         * Forwards to the outer dispatchTariffInfo, which calls showTariffs.
         */
        companion object {
            @JvmStatic
            fun dispatchTariffInfoUpdate(fragment: BaseCircularPaymentFragment, tariffInfo: TariffGeneralInfo) {
                dispatchTariffInfo(fragment, tariffInfo)
            }
        }

        /**
         * A null emission, an empty userTypes list or a missing tariffGeneralInfo changes nothing,
         * so the tariffs already on the circle stay. Only the first user type counts: with two
         * user types, the second one's tariffs are ignored.
         */
        override suspend fun emit(value: ParkingOptions?) {
            value?.userTypes?.firstOrNull()?.tariffGeneralInfo?.let { dispatchTariffInfoUpdate(fragment, it) }
        }
    }

    /**
     * Created through the injected viewModelFactory and scoped to this fragment.
     */
    protected val viewModel: CircularPaymentViewModel by viewModels { viewModelFactory }

    /**
     * The cast holds because initViewBinding inflates a CircularCalculatorBinding; a subclass that
     * inflates another binding would make every access here throw.
     */
    protected val calculatorBinding: CircularCalculatorBinding
        get() = binding as CircularCalculatorBinding

    /**
     * The tariff step the circle points at; null until the tariffs are shown.
     */
    protected var selectedTariff: TariffStep? = null

    /** The amounts' formatter, in the currency of the tariffs shown. */
    private var currencyFormatter: CurrencyAmountFormatter? = null

    /**
     * The ticket to extend, when the circle extends a running order.
     */
    private val extendData by lazy { arguments?.getParcelable<OrderExtendData>("com.parkeon-mpp.androidapp.ticket_to_extend") }

    /**
     * Colours of the plus and minus buttons.
     */
    abstract fun setButtonsColor(fabArray: Array<FloatingActionButton?>)

    /**
     * Inflated without attaching to the container, leaving the fragment machinery to add the root
     * view.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CircularCalculatorBinding.inflate(inflater, container, false)

    /**
     * Each listener is set before the first updatePayButton, and the tariff source is started
     * last, so tariffs arrive only after the circle is configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(calculatorBinding) {
            // Inside the product screen the parent's toolbar is used.
            if (parentFragment == null) {
                (activity as? AbstractActivity)?.setDefaultToolbar(toolbar.root)
            } else {
                // When nested, this screen's own toolbar is hidden.
                toolbar.root.visibility = View.GONE
            }
            setButtonsColor(arrayOf(buttonMinus, buttonPlus))
            // Applies the branding parameters in uiParams to the calculator views.
            CircularPaymentFragmentSetter().setParams(calculatorBinding, uiParams)
            // The buttons only move the circle; selectedTariff changes through the
            // OnTariffChangeListener registered below when the layout reports a selection.
            buttonMinus.setOnClickListener { circularTariffLayout.moveToPrevTariff() }
            buttonPlus.setOnClickListener { circularTariffLayout.moveToNextTariff() }
            // The circle's colours all come from uiParams: the primary colour for the thumb,
            // progress and ray, and the success and warning colours for the free and FPS parts.
            circularTariffLayout.applyCircularSeekViewSettings(
                CircularTariffsViewSettings(
                    thumbStrokeColor = uiParams.primary100,
                    centerBackgroundColor = uiParams.white100,
                    outOfCenterColor = uiParams.white100,
                    dividerColor = uiParams.black20,
                    progressBackgroundColor = uiParams.black20,
                    progressPrimaryColor = uiParams.primary100,
                    freeColor = uiParams.success100,
                    fpsColor = uiParams.warning100,
                    rayColor = uiParams.primary100,
                    textInactiveColor = uiParams.black50
                )
            )
            // Each selection replaces selectedTariff and refreshes the amount on the pay button.
            circularTariffLayout.setTariffChangeListener(object : OnTariffChangeListener {
                override fun onTariffSelected(tariff: TariffStep) {
                    selectedTariff = tariff
                    updatePayButton()
                }
            })
            // An extension shows how long the ticket still runs.
            val remaining = arguments?.getString(KEY_REMAINING_TIME)
            // The remaining-time line shows only when the argument is present, for example as the
            // translated label followed by the passed value.
            remainingTime.visibility = if (remaining != null) View.VISIBLE else View.GONE
            remainingTime.text = remaining?.let { "${getTranslatedString(R.string.remaining_time)} $it" }
            // The pay button does nothing while selectedTariff is null.
            buttonWithBackground.button.setOnClickListener { orderSelectedTariff() }
        }
        // Before any tariff arrives, selectedTariff is null, so the button starts disabled with a
        // label that has no amount.
        updatePayButton()

        // One collector is shared by every emission of the options flow.
        val collector = ParkingOptionsCollector(this)
        // An extension's steps continue the ticket to extend; a new order's come from the zone's options.
        extendData?.let { data -> viewLifecycleOwner.lifecycleScope.launch {
            // The park facility id comes from the pos through ParkFacilityIdGrabber (empty when
            // none is found), and the zone id is the last path segment of pos after trailing
            // slashes are cut. For example, "/zones/12/345/" gives "345", and a null pos gives ""
            // for both ids.
            when (val result = viewModel.parkingInteractor.getExtendedTariffs(
                ParkFacilityIdGrabber(data.pos).grabParkFacilityIdNumber().orEmpty(), data.pos.orEmpty().trimEnd('/').substringAfterLast('/'), data)) {
                is HttpResult.Success -> showTariffs(result.data)
                is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
            }
        } } ?: FlowObserver(viewLifecycleOwner, viewModel.selectedParkingOptions.onEach { collector.emit(it) }) {}
        // Request errors of the view model are shown for both the extension and the new-order
        // paths.
        FlowObserver(viewLifecycleOwner, viewModel.requestError.onEach { dispatchApiError(this, it) }) {}
        // Observes the parking flow of the view model, which shows the order confirmation after
        // initParkingOrderConfirmation.
        observeParkingFlow(viewModel)
    }

    /**
     * Lays the tariff steps around the circle, keeping the chosen step when it is still offered.
     */
    protected fun showTariffs(tariffInfo: TariffGeneralInfo) {
        // With no context attached, the call is dropped before any view or state changes.
        val context = context ?: return
        with(calculatorBinding) {
            // A tariff without a currency leaves the formatter null, so the pay button shows the
            // raw amount.
            currencyFormatter = tariffInfo.currency?.let { CurrencyAmountFormatter(it, false) }
            // The FPS amount appears only when fpsActive is set.
            fpsAmountTextView.visibility = if (tariffInfo.fpsActive) View.VISIBLE else View.GONE
            fpsAmountTextView.text = tariffInfo.fpsAmount
            val steps = tariffInfo.tariffSteps
            // An empty step list shows the warning; selectedTariff then becomes null below and the
            // pay button is disabled.
            warningMessage.visibility = if (steps.isEmpty()) View.VISIBLE else View.GONE
            // Each step's sizes are its ISO-8601 durations in seconds, for example "PT1H30M" gives
            // 5400; a duration string in any other format makes Duration.parse throw. The circle
            // opens at the previous choice's paidAndFreeDuration, or at the first step when
            // nothing was chosen.
            circularTariffLayout.updateCircularViewData(
                steps.map { step ->
                    CircularViewData(
                        tariff = step,
                        label = IsoUtils.formatDate(step.paidAndFreeDuration).getShortMode(context),
                        fullStepSize = Duration.parse(step.duration).seconds,
                        freeStepSize = Duration.parse(step.freeDuration).seconds
                    )
                },
                selectedTariff?.paidAndFreeDuration ?: steps.firstOrNull()?.paidAndFreeDuration
            )
            // The previous choice is matched by paidAndFreeDuration in the new list, so it
            // survives a re-emission with equal steps. For example, with PT2H chosen and new steps
            // PT1H and PT3H, it falls back to PT1H, the first step.
            selectedTariff = steps.firstOrNull { it.paidAndFreeDuration == selectedTariff?.paidAndFreeDuration }
                ?: steps.firstOrNull()
        }
        // Refreshes the button for the new selection and currency.
        updatePayButton()
    }

    /**
     * Label examples: "Continue (€2.50)" with a formatter, "Continue (2.5)" without one, and plain
     * "Continue" with nothing selected (the actual words come from the translated label).
     */
    private fun updatePayButton() {
        val button = calculatorBinding.buttonWithBackground.button
        val tariff = selectedTariff
        button.isEnabled = tariff != null
        button.text = tariff?.let { "${getTranslatedString(R.string.continue_button_label)} (${currencyFormatter?.getFormattedAmount(it.amount) ?: it.amount})" }
            ?: getTranslatedString(R.string.continue_button_label)
    }

    /**
     * Writes the chosen step's times on the parking order and asks for its confirmation.
     */
    private fun orderSelectedTariff() {
        // Nothing is ordered until a step is chosen.
        val tariff = selectedTariff ?: return
        // An extension is built from an empty order extension for the current customer; without
        // one, nothing is sent.
        extendData?.let { data ->
            val extension = InitUtils.initEmptyOrderExtend(requireContext(), flowbirdRepository.accountRepository.currentCustomer) ?: return
            // The chosen step's durations are copied onto the extension; its end time is copied
            // only when the step has one.
            extension.updateDuration(tariff.duration)
            extension.updatePaidDuration(tariff.paidDuration)
            extension.updateFreeDuration(tariff.freeDuration)
            tariff.endTime?.let { extension.updateEndTime(it) }
            viewLifecycleOwner.lifecycleScope.launch {
                // The API call is wrapped so that a failure comes back as HttpResult.Error rather
                // than as an exception.
                when (val result = BaseRepository.safeApiCall { Rest.postOrderExtend(data.orderId, extension) }) {
                    is HttpResult.Success -> {
                        // The confirmation is stored before navigating; the summary screen
                        // receives this fragment's arguments unchanged.
                        onOrderConfirmed(this@BaseCircularPaymentFragment, result.data)
                        screenManager?.goToFragment(PaymentSummaryFragment::class.java.canonicalName, arguments)
                    }
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }
            // Stops here so the new-order branch below does not also run.
            return
        }
        // A new order starts from the account's default parking order, and nothing happens unless
        // it is an Order.
        val order = flowbirdRepository.accountRepository.defaultParkingOrder as? Order ?: return
        // The same step values as an extension are written onto the order before confirmation is
        // requested.
        order.updateDuration(tariff.duration)
        order.updatePaidDuration(tariff.paidDuration)
        order.updateFreeDuration(tariff.freeDuration)
        tariff.endTime?.let { order.updateEndTime(it) }
        // A missing noParkingRightsCheck argument reads as false.
        viewModel.initParkingOrderConfirmation(
            order,
            noParkingRightsCheck = arguments?.getBoolean(KEY_NO_PARKING_RIGHTS_CHECK) == true
        )
    }
}
