/*
 * Shows one e-purse account as a balance card above a paged list of its operations, with a
 * settings panel for auto top-up and deletion. The account uid comes from the arguments or the
 * saved state and goes into the activity-scoped view model. When accUID emits, the fragment copies
 * the uid into EPurseSearchObject, shows the dashboard and asks for the payment method. Each
 * non-null payment method from the view model's three streams goes through bindPaymentMethod,
 * which fills the card, wires the settings actions and refreshes the list. The operation-type
 * filter is also kept in EPurseSearchObject, where downloadPdf later reads it.
 */
package group.flowbird.mpp.fragments.epurse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import java.time.ZoneId
import java.util.Currency
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Provider

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.TicketDetailsActivity
import group.flowbird.mpp.databinding.EPurseOperationViewHolderBinding
import group.flowbird.mpp.databinding.FragmentEpurseDetailsBinding
import group.flowbird.mpp.di.StateViewModelFactory
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.base_recycler.Listing
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.paging.epurse.EPurseDataSource
import group.flowbird.mpp.fragments.tickets.paging.epurse.EPurseSourceFactory
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.pdfDownload.EPurseOperationPDFDownloader
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onEach

class EPurseFragment : AbstractPagingRecyclerFragment<EPurseOperationModel>() {
    /**
     * The two panels of the screen; screenId chooses which one is visible, and showScreen is the
     * only place that changes it.
     */
    enum class DetailsScreenId {
        DASHBOARD,
        SETTINGS
    }

    /**
     * A map of view model providers, filled by injection in onAttach and passed to
     * StateViewModelFactory when the view model is first read.
     */
    @Inject
    lateinit var viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>

    /**
     * Stays null until showScreen first runs; while it is null the download item stays hidden, and
     * the first showScreen call always applies because null equals neither value.
     */
    private var screenId: DetailsScreenId? = null
    /**
     * Created only in onViewCreated when the host is an EPurseActivity; bindPaymentMethod returns
     * early for any other host, so it never reads this field unset.
     */
    private lateinit var settingsHelper: EPurseSettingsHelper

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val viewModel by activityViewModels<EPurseViewModel> {
        StateViewModelFactory(viewModels, activity as AppCompatActivity)
    }

    /**
     * Set on each bindPaymentMethod; downloadPdf reads it, so a payment method must be bound
     * before a download starts or the lateinit read throws.
     */
    private lateinit var paymentMethodUid: String

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEpurseDetailsBinding.inflate(inflater, container, false)

    /**
     * Casts the base class binding; it is valid only while the view exists.
     */
    private fun requireBinding() = binding as FragmentEpurseDetailsBinding

    override fun getDiffUtilCallback() = EPurseFragment.diffUtilCallback

    /**
     * A new source factory runs its loads on an IO-dispatcher scope. switchMap keeps networkState
     * and initialLoad tied to whichever data source epurseLiveData holds at the moment, and
     * refresh and retry also act on that current source.
     */
    override fun initPagedListBuilder(config: PagedList.Config): Listing<EPurseOperationModel> {
        val accountRepository = flowbirdRepository.accountRepository
        val sourceFactory = EPurseSourceFactory(
            accountRepository,
            CoroutineScope(Dispatchers.IO)
        )

        val livePagedList = LivePagedListBuilder(sourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<EPurseOperationModel>() {
                // An empty first load must also update the menu, so the download item is hidden
                // when there is nothing to export.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    // Paging callbacks can arrive after the fragment is detached; the isAdded
                    // check keeps requireBinding from running with no view.
                    if (isAdded) {
                        updateDownloadMenuItem()
                    }
                }

                override fun onItemAtFrontLoaded(itemAtFront: EPurseOperationModel) {
                    super.onItemAtFrontLoaded(itemAtFront)
                    if (isAdded) {
                        updateDownloadMenuItem()
                    }
                }
            })
            .build()

        return Listing(
            livePagedList,
            networkState = sourceFactory.epurseLiveData.switchMap(EPurseDataSource::networkState),
            initialLoad = sourceFactory.epurseLiveData.switchMap(EPurseDataSource::initialLoad),
            refresh = { sourceFactory.epurseLiveData.value?.invalidate() },
            retry = { sourceFactory.epurseLiveData.value?.retryAllFailed() }
        )
    }

    /**
     * Every row uses the same holder, so one constant view type is enough.
     */
    override fun getItemViewType(position: Int) = -1

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * Returns null, so this screen gives no tracking name.
     */
    override val trackScreenNameResId: Int? get() {
        return null
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModels is filled before anything can build
        // the view model.
        ApplicationParkeon.rootComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the uid left by an earlier instance; the accUID observer sets it again once a uid
        // is known.
        EPurseSearchObject.paymentAccountUid = null

        // On a fresh start the uid comes from the arguments. On recreation it comes from the copy
        // that onSaveInstanceState stored under BaseEPurseFragment's canonical name.
        val paymentUid = if (savedInstanceState == null) {
            arguments?.getString("payment_account")
        } else {
            savedInstanceState
                .getBundle(BaseEPurseFragment::class.java.canonicalName)
                ?.getString("payment_account")
        }

        // When no uid is found, the view model keeps whatever account it already had.
        paymentUid?.let { viewModel.setAccUID(it) }
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first removes items that the activity or other fragments added, so only this
        // screen's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.epurse_operation_details, menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val topUpViewHolderBinding =
            EPurseOperationViewHolderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return EPurseViewHolder(topUpViewHolderBinding)
    }

    override fun onNotification(id: Int, value: Any?) {
        super.onNotification(id, value)

        when (id) {
            // operation type filter changed
            NotificationCenter.SELECTED_OPERATION_TYPE -> {
                // The notification value must be an EPurseOperationType, or the cast throws.
                setOperationTypeFilter(value as EPurseOperationType)
                // The list is reloaded so it matches the new filter.
                refreshData()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_download -> {
                // The PDF download starts only after the storage permission check lets it run.
                runDownloadManagerWithStoragePermissionCheck { downloadPdf() }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @Suppress("DEPRECATION")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Visibility is worked out again on every menu preparation, for example after the card
        // click calls invalidateOptionsMenu.
        updateDownloadMenuItem()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The whole arguments bundle is stored under the key that onCreate reads back on
        // recreation.
        arguments.let { outState.putBundle(BaseEPurseFragment::class.java.canonicalName, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as EPurseActivity?)?.let { epurseAct ->
            val layoutSettingsBinding = requireBinding().settingLayout
            // The callback given to the helper opens the top-up fragment.
            settingsHelper = EPurseSettingsHelper(epurseAct, layoutSettingsBinding.root) {
                screenManager?.goToFragment(EPurseTopUpFragment::class.java.canonicalName)
            }

            setupDashboardLayout()

            requireBinding().tvBalanceTitle.applyTextColor(uiParams.black20)
            requireBinding().tvVendorTitle.applyTextColor(uiParams.black20)

            // Three streams can deliver a payment method: updated data here, the initial load
            // below, and auto top-up changes in the coroutine. Each non-null value rebinds the
            // whole card.
            viewModel.updatedEPurseData
                .observe(viewLifecycleOwner) { it?.let(::bindPaymentMethod) }

            viewModel.ePursePaymentMethod.observe(viewLifecycleOwner) {
                it?.let(::bindPaymentMethod)
            }

            // For each non-null uid, the shared search uid is set, the dashboard is shown, and the
            // payment method for that uid is requested.
            viewModel.accUID
                .observe(viewLifecycleOwner) { uid: String? ->
                    uid?.let {
                        EPurseSearchObject.paymentAccountUid = it
                        showScreen(DetailsScreenId.DASHBOARD)
                        viewModel.getInitialEPursePaymentMethod(it)
                    }
                }

            // The coroutine is tied to the view lifecycle, so collecting stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.updatedEPurseAutoTopUp.collect { paymentMethod ->
                    paymentMethod?.let(::bindPaymentMethod)
                }
            }

            // Each delete result goes to forwardDeleteResult; only a success ends the activity.
            viewModel.deleteEPurse.observe(viewLifecycleOwner) { success ->
                forwardDeleteResult(epurseAct, success)
            }

            // Each call error is handled in onEach, so the trailing collector has nothing to do.
            FlowObserver(
                viewLifecycleOwner,
                viewModel.callError.onEach { onUnSuccessResponse(it) }
            ) {}
        }
    }

    /**
     * Example: with three loaded operations and screenId SETTINGS the item is hidden; it becomes
     * visible after the card switches back to DASHBOARD.
     */
    private fun updateDownloadMenuItem() {
        requireBinding().toolbar.root.menu?.findItem(R.id.action_download)?.let {
            it.isVisible = listing?.pagedList?.value?.isNotEmpty() == true &&
                    DetailsScreenId.DASHBOARD == screenId
        }
    }

    private fun setupDashboardLayout() {
        requireBinding().dashboardLayout.let {
            val layoutMainDashboard = requireBinding().dashboardLayout

            // Branding colours are applied before the texts and click handlers.
            layoutMainDashboard.dashboardTitle.applyTextColor(uiParams.black100)
            layoutMainDashboard.filterTitle.applyTextColor(uiParams.accent100)
            layoutMainDashboard.filterIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
            layoutMainDashboard.topUpButton.applyColorOnButton(uiParams.primary100)

            layoutMainDashboard.dashboardTitle.text = getTranslatedString(R.string.lbl_ewallet)
            layoutMainDashboard.filterTitle.setOnClickListener { onFilterTitleClick(it) }
            layoutMainDashboard.filterIcon.setOnClickListener { onFilterIconClick(it) }
            layoutMainDashboard.topUpButton.setOnClickListener { onTopUpClick(it) }
            // Each new view starts with the filter at UNDEFINED, which sets the shared filter and
            // the label to all operations.
            setOperationTypeFilter(EPurseOperationType.UNDEFINED)
        }
    }

    /**
     * The dialog opens with the filter that is active now, so the current choice can be shown.
     */
    private fun showOperationTypeDialog() {
        val actualFilter = EPurseSearchObject.operationType

        activity?.let {
            OperationTypeDialog(
                actualFilter
            ).show(it.supportFragmentManager, OperationTypeDialog::class.java.name)
        }
    }

    private fun bindPaymentMethod(paymentMethod: PaymentMethodModel) {
        // Returns early unless the host is an EPurseActivity; a payment method with a null uid
        // makes the non-null assertion throw.
        val epurseAct = activity as EPurseActivity? ?: return
        paymentMethodUid = paymentMethod.uid!!

        val binding = requireBinding()

        epurseAct.setDefaultToolbar(binding.toolbar.root)

        // The wallet label is the cfgTag of the target type resolved from the fixed application id
        // string.
        binding.tvWallet.text =
            UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp")
                .cfgTag

        binding.tvVendorTitle.text = getTranslatedString(R.string.txt_vendor)
        binding.tvVendorValue.text = paymentMethod.data.recipientName

        binding.tvBalanceTitle.text = getTranslatedString(R.string.lbl_account_balance)

        // A missing or empty currency code passes null. Any other code goes to
        // Currency.getInstance, which throws for codes it does not know.
        binding.tvBalanceValue.text = ParkeonUtils.adaptCurrencyPositionToSymbol(
            paymentMethod.data.balance?.toString(),
            if (paymentMethod.data.currency.isNullOrEmpty()) null else Currency.getInstance(
                paymentMethod.data.currency
            )
        )

        // The analytics property gets the balance without a currency symbol, and acceptNulls
        // allows a null balance.
        val priceWithCurrencySymbolToString = paymentMethod.data.balance.let {
            ParkeonUtils.adaptCurrencyPositionToSymbol(it?.toString(), null, acceptNulls = true)
        }

        epurseAct.setAnalyticsUserProperty(
            getString(R.string.analytics_user_properties_user_balance),
            priceWithCurrencySymbolToString
        )

        // The settings icon and the card toggle appear when at least one of the two settings
        // actions applies.
        val showSettings =
            paymentMethod.data.isAutoRechargeable || paymentMethod.data.isDeletable

        binding.ivSettings.background.applyTintColorOnDrawable(
            color = uiParams.secondary100
        )

        binding.ivSettings.visibility = if (showSettings) View.VISIBLE else View.GONE
        // With settings available, tapping the card switches between dashboard and settings and
        // rebuilds the menu, so download visibility follows the new panel. Otherwise the listener
        // is removed.
        binding.cardBackground.setOnClickListener(
            if (showSettings) {
                View.OnClickListener {
                    showScreen(
                        if (screenId == DetailsScreenId.DASHBOARD)
                            DetailsScreenId.SETTINGS
                        else
                            DetailsScreenId.DASHBOARD
                    )
                    epurseAct.invalidateOptionsMenu()
                }
            } else {
                null
            }
        )

        settingsHelper.apply {
            // The enabled label is true only when autoRecharge exists and isActive is true.
            updateIsEnabledLabel(paymentMethod.data.autoRecharge?.isActive == true)
            // takeIf leaves the action null when the account cannot be auto-recharged.
            autoRechargeSettingsAction = (
                { _: View ->
                    screenManager?.goToFragment(EPurseAutoTopUpFragment::class.java.canonicalName)
                    Unit
                }.takeIf { paymentMethod.data.isAutoRechargeable }
            )
            // Deleting needs confirmation only when there is a positive balance. Example: a
            // balance of 5 opens the popup, while a balance of 0, a negative one or a null one
            // deletes at once. The whole action is null when the account is not deletable.
            deleteAction = (
                { _: View ->
                    // a positive balance is confirmed by the user before deleting
                    paymentMethod.data.balance?.let {
                        if (it > 0) {
                            // The message is the warning text, then the formatted balance with its
                            // currency, then a newline and the gift text.
                            val message = SpannableStringBuilder()
                                .append(getTranslatedString(R.string.epurse_delete_payment_without_balance))
                                .append(
                                    ParkeonUtils.adaptCurrencyPositionToSymbol(
                                        "${paymentMethod.data.balance}",
                                        if (paymentMethod.data.currency.isNullOrEmpty()) null else Currency.getInstance(
                                            paymentMethod.data.currency
                                        )
                                    )
                                ).append('\n')
                                .append(getTranslatedString(R.string.epurse_payment_balance_gift_function))

                            // Confirming deletes and dismisses the popup; cancelling only
                            // dismisses it.
                            Popup(epurseAct, uiParams, R.string.epurse_payment_balance)
                                .apply {
                                    setMessage(message)
                                    setPositiveButton(
                                        getTranslatedString(R.string.epurse_delete_payment_without_balance_button)
                                    ) { dialog, _ ->
                                        deletePaymentMethod(paymentMethod)
                                        dialog.dismiss()
                                    }

                                    setNegativeButton(
                                        getTranslatedString(R.string.epurse_payment_account_cancel)
                                    ) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                }.also { displayDialog(it) }

                        } else {
                            deletePaymentMethod(paymentMethod)
                        }
                    } ?: deletePaymentMethod(paymentMethod)
                    Unit
                }.takeIf { paymentMethod.data.isDeletable }
            )
        }

        // The list is reloaded for the payment method just bound.
        refreshData()
        // payment account uid changed
        NotificationCenter.notify(NotificationCenter.ON_EWALLET_TOPUP)
    }

    /**
     * Does nothing when the panel is already shown; otherwise it makes exactly one of the two
     * layouts visible.
     */
    private fun showScreen(value: DetailsScreenId) {
        if (screenId != value) {
            screenId = value

            with(requireBinding()) {
                dashboardLayout.root.visibility =
                    if (screenId == DetailsScreenId.DASHBOARD) View.VISIBLE else View.GONE
                settingLayout.root.visibility =
                    if (screenId == DetailsScreenId.SETTINGS) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A null uid sends no request. The default flag goes with the request so the view model can
     * report it back in isDefaultPaymentMethod.
     */
    fun deletePaymentMethod(paymentMethod: PaymentMethodModel) {
        paymentMethod.uid?.let { uid ->
            viewModel.deleteEPurse(
                uid,
                paymentMethod.isDefault
            )
        }
    }

    /**
     * On success the caller receives RESULT_OK with both deletion flags and the activity finishes.
     * A failure leaves the screen as it is.
     */
    private fun forwardDeleteResult(epurseAct: EPurseActivity, isSuccess: Boolean) {
        if (isSuccess) {
            val resultData = Intent().apply {
                putExtra("paymentMethodDeleted", true)
                putExtra("defaultPaymentMethodDeleted", viewModel.isDefaultPaymentMethod)
            }
            epurseAct.setResult(Activity.RESULT_OK, resultData)
            epurseAct.finish()
        }
    }

    private fun onFilterIconClick(view: View) = showOperationTypeDialog()

    private fun onFilterTitleClick(view: View) = showOperationTypeDialog()

    private fun onTopUpClick(view: View) {
        screenManager?.goToFragment(EPurseTopUpFragment::class.java.canonicalName)
    }

    private fun setOperationTypeFilter(type: EPurseOperationType) {
        EPurseSearchObject.operationType = type

        requireBinding().dashboardLayout.filterTitle.text = when (type) {
            EPurseOperationType.UNDEFINED -> getTranslatedString(R.string.lbl_all_operations)
            EPurseOperationType.PARKING -> getTranslatedString(R.string.operation_type_payment)
            EPurseOperationType.TOP_UP -> getTranslatedString(R.string.operation_type_top_up)
        }
    }

    /**
     * The request always carries the uid. A type is added only for a real filter: UNDEFINED sends
     * none, and TOP_UP sends type set to its toString value.
     */
    private fun downloadPdf() {
        val params = HashMap<String, String>()
        params["uid"] = paymentMethodUid
        val filter = EPurseSearchObject.operationType
            .let { if (it == EPurseOperationType.UNDEFINED) null else it }

        filter?.let {
            params["type"] = it.toString()
        }

        context?.let { ctx ->
            val customer = repository.accountRepository.currentCustomer!!

            EPurseOperationPDFDownloader(ctx, uiParams, customer, params).downloadPDF()
        }
    }

    inner class EPurseViewHolder(val binding: EPurseOperationViewHolderBinding) :
        ViewHolder(binding.root) {

        /**
         * Null items, such as paging placeholders, leave the holder untouched. Visibility is reset
         * on every bind because holders are recycled.
         */
        override fun updateUI(prevItem: EPurseOperationModel?, item: EPurseOperationModel?) {
            if (item == null) {
                return
            }

            binding.apply {
                paidForLabel.applyTextColor(uiParams.black50)
                paidForValue.applyTextColor(uiParams.black100)
                dateView.applyTextColor(uiParams.black100)
                paidForLabel.visibility = View.VISIBLE
                oldPriceView.visibility = View.GONE

                // The date string is parsed, shifted to the item's timezone and formatted; if any
                // step yields null, the text is cleared.
                dateView.text = item.dateAdded
                    ?.getDateFromString()
                    ?.utcToOffset(ZoneId.of(item.getTimezone()))
                    ?.getMediumDate(context = itemView.context)

                // Call-center rows show the new balance; all other rows show the operation amount.
                val currentBalance = if (item.paymentType != "callcenter") {
                    item.amount
                } else {
                    item.data?.newBalance
                }

                val amountLabel = ParkeonUtils.getFreeOrAmountLabel(
                    context = context,
                    amount = currentBalance,
                    currency = Currency.getInstance(item.currency),
                    false
                )
                // An amount that cannot be parsed counts as 0.0, so such a row takes the normal
                // branch below.
                val topUpByUriAmount = item.amount?.toDoubleOrNull() ?: 0.0

                // Example: an amount of -2.50 with a non-empty order uri is shown as a due ticket
                // payment in the error colour.
                if (topUpByUriAmount < 0.0 && item.data?.order?.uri.isNullOrEmpty().not()) {
                    paidForLabel.text = getTranslatedString(R.string.lbl_payment_ticket)
                    paidForValue.text = getTranslatedString(R.string.lbl_due)
                    priceView.text = amountLabel
                    priceView.applyTextColor(uiParams.error100)

                } else {
                    if (item.type == EPurseOperationType.PARKING.toString()) {
                        paidForLabel.text = getTranslatedString(R.string.lbl_payment_ticket)
                        paidForValue.text = getTranslatedString(R.string.lbl_due)
                    }

                    if (item.paymentType == "transfer") {
                        paidForLabel.visibility = View.GONE
                        paidForValue.text = getTranslatedString(R.string.lbl_transfer)
                    }

                    // Call-center rows also show the balance before the operation and label the
                    // price as the new balance.
                    if (item.paymentType == "callcenter") {
                        val previousBalance = ParkeonUtils.adaptCurrencyPositionToSymbol(
                            item.data?.oldBalance,
                            Currency.getInstance(item.currency),
                            isPreviousBalanceLabelValue = true
                        )
                        oldPriceView.apply {
                            visibility = View.VISIBLE
                            text = "%s %s".format(
                                getTranslatedString(R.string.lbl_balance_before),
                                previousBalance
                            )
                            applyTextColor(uiParams.black50)
                        }
                        paidForLabel.text = getTranslatedString(R.string.lbl_new_balance)
                        paidForValue.text = getTranslatedString(R.string.lbl_amount)
                    } else {
                        paidForLabel.text = getTranslatedString(R.string.lbl_used_method_payment)
                        // A masked card number is preferred. Without one, the name of the type
                        // found from the payment service provider is used, and bank card is the
                        // fallback.
                        paidForValue.text = DynamicViewUtils.getMaskedPan(item.data?.maskedPANNumber).let {
                            it ?: getTranslatedString(
                                (PaymentMethodType.findByPSP(item.data?.paymentMethod)
                                    ?: PaymentMethodType.BANK_CARD).displayNameId
                            )
                        }
                    }

                    // All rows except call-center ones get a plus sign, and all of them use the
                    // success colour.
                    priceView.text =
                        if (item.paymentType != "callcenter") "+$amountLabel"
                        else amountLabel
                    priceView.applyTextColor(uiParams.success100)
                }
            }
        }

        /**
         * Only parking operations with an order id open ticket details; taps on other rows do
         * nothing.
         */
        override fun getOnClickAction(): (EPurseOperationModel) -> Unit = { item ->
            val orderId = item.data?.order?.id
            if (item.type == EPurseOperationType.PARKING.toString() && orderId != null) {
                this@EPurseFragment.activity?.run {
                    startActivity(
                        Intent(activity, TicketDetailsActivity::class.java)
                            .putExtras(
                                TicketDetailsFragment.createArguments(
                                    orderId = orderId,
                                    originScreen = OriginScreen.EWALLET_DASHBOARD
                                )
                            )
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Rows count as the same item when their ids match, and as unchanged only when the models
         * are equal, so any changed field redraws the row.
         */
        val diffUtilCallback: DiffUtil.ItemCallback<EPurseOperationModel> =
            object : DiffUtil.ItemCallback<EPurseOperationModel>() {
                override fun areItemsTheSame(
                    oldItem: EPurseOperationModel,
                    newItem: EPurseOperationModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: EPurseOperationModel,
                    newItem: EPurseOperationModel
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
