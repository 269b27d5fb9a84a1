package group.flowbird.mpp.fragments.tickets.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentHistoryTicketSearchBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.searchFields.Car
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.model.pojo.searchFields.PaymentAccount
import group.flowbird.mpp.model.pojo.searchFields.SearchFields
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.ticketSearch.DatePickInputField
import group.flowbird.mpp.ticketSearch.NoteCategoryPicker
import group.flowbird.mpp.ticketSearch.OrderKind
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.ticketSearch.PeriodPickInputField
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getLastDayOfPreviousMonth
import group.flowbird.mpp.utils.getStartDayOfPreviousMonth
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.HistoryTicketSearchFragmentSetter
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch

abstract class BaseHistoryTicketSearchFragment(
    override val trackScreenNameResId: Int = R.string.screen_history
) : HeaderAbstractFragment() {

    override fun getHeaderStringResId(): Int = R.string.txt_title_new_search
    private var searchFields: SearchFields? = null

    protected val fragmentBinding: FragmentHistoryTicketSearchBinding
        get() = binding as FragmentHistoryTicketSearchBinding

    private fun applySearchFieldsToPickers() {
        searchFields?.let { fields ->
            initBusinessObjectsPickers(
                fields.data.car,
                HistoryTicketSearchObject.selectedCar,
                fields.data.parkFacility,
                HistoryTicketSearchObject.selectedParkFacility,
                fields.data.paymentAccount,
                HistoryTicketSearchObject.selectedPaymentAccount,
                HistoryTicketSearchObject.selectedOrderKind,
            )
        }
    }

    private fun initFromToInputFields(
        fromDateInitialValue: OffsetDateTime? = null,
        toDateInitialValue: OffsetDateTime? = null,
        period: Period?
    ) {
        fragmentBinding.let { binding ->
            //#from
            val fromDateInputField = binding.fromDateInputField
            fromDateInputField.visibility =
                if (period == Period.CUSTOM) View.VISIBLE else View.GONE
            fromDateInputField.datePickMode = DatePickInputField.DatePickMode.START_OF_DAY
            fromDateInputField.selectedValue =
                (fromDateInitialValue ?: HistoryTicketSearchObject.fromDate?.takeIf { HistoryTicketSearchObject.period == Period.CUSTOM })
            fromDateInputField.maxDate = toDateInitialValue ?: HistoryTicketSearchObject.toDate
            //#from listener
            fromDateInputField.onTimeChanged = { time ->
                binding.toDateInputField.minDate = time
            }

            //#to
            val toDateInputField = binding.toDateInputField
            toDateInputField.visibility = if (period == Period.CUSTOM) View.VISIBLE else View.GONE
            toDateInputField.datePickMode = DatePickInputField.DatePickMode.END_OF_DAY
            toDateInputField.selectedValue = toDateInitialValue
            //#to listener
            toDateInputField.onTimeChanged = { time ->
                binding.fromDateInputField.maxDate = time
            }
            toDateInputField.minDate = fromDateInitialValue ?: HistoryTicketSearchObject.fromDate
        }
    }

    private fun initPickFields() {
        fragmentBinding.let { binding ->
            //#period
            val periodInputField: PeriodPickInputField = binding.periodInputField
            periodInputField.visibility =
                if (uiParams.isTicketSearchPredefinedPeriodFeature) View.VISIBLE else View.GONE
            if (uiParams.isTicketSearchPredefinedPeriodFeature) {
                periodInputField.businessObjects = (
                    arrayListOf(
                        Period.LAST_WEEK,
                        Period.LAST_MONTH,
                        Period.LAST_3_MONTH,
                        Period.CUSTOM
                    )
                )
                periodInputField.setOnPickListener {
                    // Time zone of the favourite country's park facility, else the device's
                    val parkFacility =
                        parkFacilityProvider.getParkFacilityByFavouriteCountry(flowbirdRepository)
                    val timeZoneId =
                        parkFacility?.timezone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
                    binding.fromDateInputField.selectedValue =
                        when (it) {
                            Period.LAST_WEEK -> getCurrentTime(timeZoneId).minusWeeks(1)
                            Period.LAST_MONTH -> getStartDayOfPreviousMonth(timeZoneId, 1)
                            Period.LAST_3_MONTH -> getStartDayOfPreviousMonth(timeZoneId, 3)
                            Period.CUSTOM -> null
                            null -> {
                                HistoryTicketSearchObject.fromDate = null
                                HistoryTicketSearchObject.toDate = null
                                null
                            }
                            else -> null
                        }
                    val toDate = when (it) {
                        Period.LAST_WEEK -> getCurrentTime(timeZoneId)
                        Period.LAST_MONTH, Period.LAST_3_MONTH -> getLastDayOfPreviousMonth(
                            timeZoneId
                        )

                        else -> HistoryTicketSearchObject.toDate ?: getCurrentTime(timeZoneId)
                    }
                    initFromToInputFields(
                        binding.fromDateInputField.selectedValue,
                        toDate,
                        it
                    )
                }
                periodInputField.selectedValue = HistoryTicketSearchObject.period
            } else {
                initFromToInputFields(period = binding.periodInputField.selectedValue)
            }

            //#Note category picker
            val categoryPicker: NoteCategoryPicker = binding.noteCategoryPicker
            categoryPicker.visibility =
                if (uiParams.isCategoryForAddNoteEnabled) View.VISIBLE else View.GONE
            if (categoryPicker.visibility == View.VISIBLE) {
                categoryPicker.businessObjects = (
                    arrayListOf(
                        NoteCategory.PRIVATE,
                        NoteCategory.SERVICE
                    )
                )
                categoryPicker.selectedValue = HistoryTicketSearchObject.noteCategory
            }
            // # Document number editText
            val documentNumberInputField: MTextInputLayout =
                binding.documentNumberInputField
            documentNumberInputField.visibility =
                if (isPostPaymentCountry()) View.VISIBLE else View.GONE
            documentNumberInputField.editText?.setText(HistoryTicketSearchObject.documentNumber)
        }
    }

    private fun onSearchButtonClicked() {
        fragmentBinding.let {
            //period
            HistoryTicketSearchObject.period = it.periodInputField.selectedValue
            if (it.periodInputField.selectedValue != null) {
                HistoryTicketSearchObject.fromDate = it.fromDateInputField.selectedValue
                HistoryTicketSearchObject.toDate = it.toDateInputField.selectedValue
            }
            //car
            HistoryTicketSearchObject.selectedCar = it.vehiclePickField.selectedValue
            //city
            HistoryTicketSearchObject.selectedParkFacility = it.cityPickField.selectedValue
            //card
            HistoryTicketSearchObject.selectedPaymentAccount = it.cardPickField.selectedValue
            // order kind
            HistoryTicketSearchObject.selectedOrderKind = it.kindPickField.selectedValue
            // note category
            HistoryTicketSearchObject.noteCategory = it.noteCategoryPicker.selectedValue
            // document number
            it.documentNumberInputField.editText?.text?.let { text ->
                HistoryTicketSearchObject.documentNumber = text.toString()
            }
        }
        notifyTicketSearchChanged()
        activity?.onBackPressed()
    }

    private fun fetchSearchFields() {
        val customerId = flowbirdRepository.accountRepository.getCurrentCustomer()?.login
        customerId?.let { id ->
            val job = lifecycleScope.launch {
                with(BaseRepository.safeApiCall { Rest.getTicketSearchFields(id) }) {
                    if (this is HttpResult.Success) {
                        searchFields = this.data
                    } else if (this is HttpResult.Error) {
                        this@BaseHistoryTicketSearchFragment.onUnSuccessResponse(this.parkeonApiError)
                    }
                    applySearchFieldsToPickers()
                }
            }
            with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
        }
    }

    private fun updateCardPickVisibility() {
        flowbirdRepository.accountRepository.getCurrentCustomer()?.let { customer ->
            fragmentBinding.cardPickField.visibility =
                if (customer.category != CustomerCategory.EMPLOYEE && !isPostPaymentCountry()) View.VISIBLE else View.GONE
        }
    }

    private fun updateKindPickVisibility() {
        flowbirdRepository.accountRepository.getCurrentCustomer()?.let { customer ->
            customer.favouriteCountryCode?.let {
                fragmentBinding.kindPickField.visibility =
                    if (TrademarkSingleton.getDeploymentCountry(it)?.fpsActive == true) View.VISIBLE else View.GONE
            }
        }
    }

    open fun initBusinessObjectsPickers(
        cars: List<Car>,
        selectedCar: Car?,
        parkFacilities: List<ParkFacility>,
        selectedParkFacility: ParkFacility?,
        paymentAccounts: List<PaymentAccount>?,
        selectedPaymentAccount: PaymentAccount?,
        selectedKind: OrderKind?
    ) {
        fragmentBinding.let { binding ->
            //car
            val vehiclePickField = binding.vehiclePickField
            val isVehicleVisibilityEnabled = uiParams.isVehicleVisibilityEnabled
            if (isVehicleVisibilityEnabled) {
                vehiclePickField.businessObjects = ArrayList(cars)
                HistoryTicketSearchObject.cars = vehiclePickField.businessObjects
                vehiclePickField.selectedValue = selectedCar
            }
            vehiclePickField.visibility =
                if (isVehicleVisibilityEnabled) View.VISIBLE else View.GONE

            //card
            val cardPickField = binding.cardPickField
            cardPickField.businessObjects = ArrayList(paymentAccounts ?: ArrayList())

            cardPickField.businessObjects.forEach { paymentAccount ->
                if (paymentAccount?.maskedPANNumber.isNotNullOrEmpty() && (paymentAccount?.paymentMethod != "servipark")) {
                    paymentAccount!!.maskedPANNumber =
                        DynamicViewUtils.getMaskedPan(paymentAccount.maskedPANNumber)!!
                }
            }

            HistoryTicketSearchObject.paymentAccounts = cardPickField.businessObjects
            cardPickField.selectedValue = selectedPaymentAccount

            //order kind
            val kindPickField = binding.kindPickField
            val kinds = arrayListOf<OrderKind?>(OrderKind.TICKET)
            if (isFpsActive()) {
                kinds.add(OrderKind.FINE)
            }
            kindPickField.businessObjects = kinds
            kindPickField.selectedValue = selectedKind

            //city
            val cityPickField = binding.cityPickField
            cityPickField.businessObjects = ArrayList(parkFacilities)
            HistoryTicketSearchObject.parkFacilities = cityPickField.businessObjects
            cityPickField.selectedValue = selectedParkFacility
            cityPickField.visibility =
                if (BuildConfig.HARDCODED_PARK_FACILITY == null) View.VISIBLE else View.GONE
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_reset, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_reset -> {
                HistoryTicketSearchObject.reset()
                initPickFields()
                applySearchFieldsToPickers()
                notifyTicketSearchChanged()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.action_reset)
        item?.let {
            it.isVisible = true
            val resetTextView = it.actionView as TextView
            resetTextView.applyTextColor(uiParams.navBarActionColor)
            resetTextView.text = it.title
            activity?.let { activity ->
                val paddingRight =
                    activity.resources.getDimension(R.dimen.history_header_right_margin).toInt()
                resetTextView.setPadding(0, 0, paddingRight, 0)
            }
            resetTextView.setOnClickListener { _ -> onOptionsItemSelected(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)?.let {
            it.setDefaultToolbar(fragmentBinding.toolbar.root)
        }
        initPickFields()
        updateCardPickVisibility()
        updateKindPickVisibility()

        //set listeners
        fragmentBinding.searchButton.setOnClickListener { onSearchButtonClicked() }

        // set params
        HistoryTicketSearchFragmentSetter().setParams(binding, uiParams)
        fetchSearchFields()
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHistoryTicketSearchBinding {
        return FragmentHistoryTicketSearchBinding.inflate(inflater, container, false)
    }

    private fun isPostPaymentCountry() =
        MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)

    private fun notifyTicketSearchChanged() {
        NotificationCenter.notify(NotificationCenter.ON_APPLY_HISTORY_FILTER_PARAMS)
    }
}
