/*
 * Shows the customer's saved payment methods as a recycler list and lets the user add, edit,
 * delete or set a default method, or pick one, depending on the interaction mode passed in the
 * arguments. onViewCreated reads the arguments and decides whether the screen runs in post-payment
 * mode. It then sets up the header and floating add button, subscribes to the view model, and
 * either redraws the cached methods or asks the view model to reload. Each load ends in
 * onPaymentMethodsLoaded: it fills the adapter through displayPaymentMethods, or, outside
 * ADD_N_EDIT once an add result is held in resultIntent, finishes the host activity with that
 * intent. Add and edit flows go through two activity-result launchers and NotificationCenter
 * events, and each successful change ends in another reload. Inner view holders bind each row by a
 * view type taken from the payment method type.
 */
package group.flowbird.mpp.fragments.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddPostPaymentMethodActivity
import group.flowbird.mpp.activities.AddingWithPaymentData
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.databinding.PaymentMethodsListFragmentBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsFragment
import group.flowbird.mpp.fragments.account.billing.DeliveryMethod
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.card.PaymentViewData
import group.flowbird.mpp.model.customer.PaymentAccountType
import group.flowbird.mpp.model.customer.PaymentMethodStatus
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.formatExpiryDate
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.ZoneId
import java.util.ArrayList
import java.util.Currency
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Abstract list fragment whose rows are PaymentViewData items. In this class every item carries
 * either a PaymentMethodModel or a header text, never both. getItemViewType picks the row layout
 * from whichever one is set.
 */
abstract class BasePaymentMethodsRecyclerFragment :
    AbstractRecyclerViewFragment<PaymentViewData>() {

    /**
     * Fragment-scoped view model built through the inherited viewModelFactory. It does the
     * loading, deleting and PayPal account creation, and it reports back through the flows and
     * LiveData subscribed in observeViewModel.
     */
    private val viewModel: PaymentMethodsRecyclerViewModel by viewModels { viewModelFactory }
    /**
     * Set only in onViewCreated, and only when arguments exist. It is read while loading,
     * rendering and handling clicks, so the screen must be opened with arguments, or the first
     * read throws.
     */
    private lateinit var interactionMode: PaymentMethodInteractionMode
    /**
     * Read from the arguments. It is only consulted in addAdditionalExtras, for the optional
     * paymentSystemName extra.
     */
    private var addingPaymentData: AddingWithPaymentData? = null

    /**
     * Holds the header text from onViewCreated. In ADD_N_EDIT mode updateEmptyView also uses it as
     * the empty-list hint, showing or hiding it.
     */
    private var headerTextView: TextView? = null

    /**
     * Worked out once in onViewCreated. It picks the header text and, together with the customer
     * category, whether the floating add button is shown.
     */
    private var isPostPayment: Boolean = false

    /**
     * Comes from the arguments. When non-null it limits the displayed methods to AVAILABLE uids,
     * drives getPaymentMethodsCount, and is passed on to card registration and to the payment type
     * list.
     */
    private var paymentMethodInterfaces: ArrayList<PaymentMethodInterface>? = null

    /**
     * An add result waiting to be returned. It is set by onAddResult outside ADD_N_EDIT and by the
     * view model's addMethodIntentResult flow. While it is non-null outside ADD_N_EDIT, the next
     * load finishes the host activity with it instead of redrawing the list.
     */
    private var resultIntent: Intent? = null

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is created. It launches card registration and the
     * post-payment add screen, and every result arrives in onAddResult.
     */
    private val addPaymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onAddResult
    )

    /**
     * Launches the ePurse and card edit screens from the PAYMENT_ACCOUNT_CLICKED_TO_EDIT event.
     * Their results arrive in onEditResult.
     */
    private val editPaymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        this::onEditResult
    )

    override fun getHeaderStringResId(): Int? {
        return R.string.payment_methods_without_bancontact_caption
    }

    override val trackScreenNameResId: Int get() {
        return R.string.ga_screen_payment_methods
    }

    /**
     * Does nothing when the fragment is detached. It casts the application context to
     * ApplicationParkeon, so it needs that application class. RemoveSuccessCollector calls it
     * before every post-delete reload.
     */
    fun sendModificationGaEvent() {
        val context = context ?: return
        (context.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_perform),
            getString(R.string.ga_name_payment_method)
        )
    }

    /**
     * Reacts to NotificationCenter events. Selection events start the matching add flow, change
     * events reload the list, and the edit event opens the screen for the chosen method. Nothing
     * happens while no activity is attached.
     */
    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        // The host must be an AbstractActivity: the cast runs before any event is checked.
        val activity = activity as AbstractActivity? ?: return
        when (id) {
            // All three selection events need a PaymentTypeSelectionData payload, and any other
            // payload is ignored. Bank cards and PCards open card registration with the chosen
            // PSP, and PayPal first asks for confirmation. Any other type ends the flow: outside
            // ADD_N_EDIT the host activity finishes, and in ADD_N_EDIT the list reloads.
            NotificationCenter.ON_EPURSE_PAYMENT_TYPE_SELECTED, NotificationCenter.ON_PAYMENT_TYPE_SELECTED, NotificationCenter.ON_ADD_PAYMENT_TYPE_SELECTED -> {
                if (payload !is PaymentTypeSelectionData) {
                    return
                }
                when (payload.paymentType) {
                    PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD -> {
                        initCardRegistration(payload.pspId)
                    }
                    PaymentMethodType.PAYPAL -> {
                        showPayPalPopup(payload.pspId)
                    }
                    else -> {
                        if (interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT) {
                            requireActivity().finish()
                        } else {
                            viewModel.requestPaymentMethods()
                        }
                    }
                }
            }

            // These events only signal that the stored methods may have changed, so each one
            // triggers a fresh load.
            NotificationCenter.ON_PAYMENT_METHOD_DELETED, NotificationCenter.ON_PAYMENT_METHOD_UPDATED, NotificationCenter.ON_PAYMENT_METHOD_SAVED, NotificationCenter.ON_EWALLET_TOPUP -> {
                viewModel.requestPaymentMethods()
            }

            // The payload is cast without a check, so this event must carry a PaymentMethodModel.
            // Its uid is asserted non-null in both branches below.
            NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_EDIT -> {
                val account = payload as PaymentMethodModel
                (activity.applicationContext as ApplicationParkeon?)?.sendGAEvent(
                    getString(R.string.stats_category_general_modification),
                    getString(R.string.stats_action_request),
                    getString(R.string.ga_name_payment_method_edit)
                )

                // Smooth-payment accounts are edited in a fragment pushed through screenManager,
                // so no activity result comes back for them. Every other type goes through
                // editPaymentLauncher.
                if (PaymentMethodType.findForPaymentMethod(account) == PaymentMethodType.SMOOTH_PAYMENT) {
                    screenManager?.goToFragment(
                        BillingAccountDetailsFragment::class.java.canonicalName,
                        BillingAccountDetailsFragment.createArguments(account.uid!!)
                    )
                } else {
                    // ePurse accounts open the ePurse screen for the given uid, and every other
                    // account opens card registration in edit mode.
                    val intent = if (account.isEPurse) {
                        EPurseActivity.getIntent(activity, false, account.uid!!, null)
                    } else {
                        CreditCardRegistrationActivity.getIntentForEdit(activity, account, true)
                    }
                    editPaymentLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * Closes any alert or progress dialog when the screen leaves the foreground, so no dialog
     * stays attached to a paused fragment.
     */
    override fun onPause() {
        super.onPause()
        dismissAlertDialog()
        hideProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        trackPaymentMethodsScreen()
    }

    /**
     * Sends a metric only when the adapter already holds rows. The value sent is the adapter's
     * item count, and that count includes the ePurse header row when one is shown.
     */
    private fun trackPaymentMethodsScreen() {
        if (adapter.itemCount > 0) {
            val data = getString(R.string.stats_screen_my_banking_data)
            trackScreenWithMetric(data, 12, adapter.itemCount.toFloat())
        }
    }

    /**
     * Reads the arguments, configures the header and the floating button, then subscribes to the
     * view model before the first load is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The interaction mode key is read with getParcelableNotNull. The adding data and the
        // interface list are optional and stay null when absent.
        arguments?.let {
            interactionMode = it.getParcelableNotNull(
                "com.parkeon-mpp.androidapp.mode_edit"
            )
            addingPaymentData =
                it.getParcelable("adding_with_payment_data_bundle")
            paymentMethodInterfaces =
                it.getParcelableArrayList("payment methods")
        }
        // A pull to refresh always asks the view model for a fresh load.
        swipeRefresh?.setOnRefreshListener { refreshPaymentMethods() }
        // The first matching case wins. For example, an interface list holding one "missing_token"
        // entry gives a count of 1, so the screen is post-payment. The mere presence of
        // "additional_transit_data" also counts, even when its value is false;
        // addAdditionalExtras, by contrast, needs it to be true.
        isPostPayment = when {
            getPaymentMethodsCount() > 0 -> true
            arguments?.containsKey("additional_transit_data") == true -> true
            isPostPaymentCountry() -> true
            else -> false
        }
        // The shared binding is cast to this screen's binding type to reach the toolbar and the
        // floating button.
        val binding = getTypedBinding()
        (activity as AbstractActivity?)?.setDefaultToolbar(binding.toolbar.root, true)
        // The add icon is the starting state. In post-payment countries displayPaymentMethods
        // later swaps it for an edit icon once rows exist.
        floatingButton?.setImageResource(R.drawable.ic_add)
        floatingButton?.applyColorOnFloatingActionButton(
            this.uiParams.primary100,
            this.uiParams.primaryButton100
        )
        floatingButton?.setOnClickListener { onFloatingButtonClicked(it) }

        // The button is shown only for post-payment screens whose current customer is PERSONAL or
        // BUSINESS. A missing customer or any other category hides it.
        if (isPostPayment && setOf(
                CustomerCategory.PERSONAL,
                CustomerCategory.BUSINESS
            )
                .contains(flowbirdRepository.accountRepository.currentCustomer?.customerCategory)
        ) {
            floatingButton?.show()
        } else {
            floatingButton?.hide()
        }

        // Three header texts: the post-payment country title, the general management title, or a
        // prompt to add a method for parking.
        headerTextView = view.findViewById(R.id.account_fragment_header_text)
        headerTextView?.text = when {
            isPostPayment -> {
                if (isPostPaymentCountry()) {
                    getTranslatedString(R.string.payment_methods_title_postpaid_FR)
                } else {
                    getTranslatedString(R.string.manage_your_payment_meethods)
                }
            }
            else -> getTranslatedString(R.string.to_pay_your_parking_session)
        }
        // Methods cached in the account repository by an earlier load. onPaymentMethodsLoaded
        // refreshes this cache on every load.
        var paymentMethods: List<PaymentMethodModel>? =
            flowbirdRepository.accountRepository.getPaymentMethods()

        // Subscriptions are set up before the load request below.
        observeViewModel()

        // The cached list is drawn directly only when state is being restored and the cache is not
        // empty. A fresh open, or an empty cache, always starts a network load.
        when {
            savedInstanceState != null && !paymentMethods.isNullOrEmpty() -> {
                displayPaymentMethods(paymentMethods)
            }

            else -> refreshPaymentMethods()
        }
    }

    /**
     * Every subscription is bound to the view lifecycle, so all of them stop when the view is
     * destroyed and are created again with the next view.
     */
    private fun observeViewModel() {
        // General errors appear as an alert that only closes.
        viewModel.error.onEach {
            showAlertDialog(
                titleId = R.string.error,
                messageId = it.messageId,
                positiveOnClick = { dialogInterface, _ -> dialogInterface.dismiss() }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.responseError.onEach {
            displayFailResponseErrorMessage(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Only stores the intent. The return happens on the next load, in onPaymentMethodsLoaded.
        viewModel.addMethodIntentResult.onEach {
            resultIntent = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Skipped when the fragment is detached. Otherwise it confirms the new method to the user
        // and reloads, so the list shows it.
        viewModel.addMethodResult.observe(viewLifecycleOwner) {
            val context = context ?: return@observe
            showAddedMessage(context, it)
            viewModel.requestPaymentMethods()
        }

        // Each load result is first cached and shown, then reported as an analytics user property.
        // The property is the list of cls values in List.toString form: classes "card" and
        // "ePurse" give "[card, ePurse]".
        viewModel.paymentMethodsData.observe(viewLifecycleOwner) { data ->
            onPaymentMethodsLoaded(data.paymentMethods)

            val paymentTypes: MutableList<String?> = ArrayList()
            for (paymentMethodModel in data.paymentMethods ?: emptyList()) {
                paymentTypes.add(paymentMethodModel.cls)
            }

            if (paymentTypes.isNotEmpty()) {
                val ppt = (activity as AbstractActivity?)
                ppt?.setAnalyticsUserProperty(
                    getString(R.string.analytics_properties_user_payment),
                    paymentTypes.toString()
                )
            }

            // Runs only for loads requested after a deletion. The extra notice about the removed
            // default method comes only after the success alert is confirmed. It needs the deleted
            // method to have been the default and at least one remaining method with a non-empty
            // uid.
            if (data.isAfterDelete) {
                val isNeedShowDefaultPaymentMethodRemovedMessage =
                    data.isDefaultDeleted && (data.paymentMethods?.any { it.uid.isNullOrEmpty().not() } ?: false)
                showAlertDialog(
                    null,
                    R.string.payment_method_remove_success,
                    false,
                    positiveOnClick = { dialogInterface, _ ->
                        if (isNeedShowDefaultPaymentMethodRemovedMessage) {
                            displayMessage(R.string.default_payment_method_removed)
                        }

                        dialogInterface.dismiss()
                    }
                )
            }
        }

        // Each value emitted by removeSuccessFlow is handed to onPaymentMethodDeleted as the flag
        // saying whether the default method was removed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.removeSuccessFlow.collect {
                onPaymentMethodDeleted(it)
            }
        }

        // Delete failures with error code 422 are split by their clearMessage, and any other
        // failure goes to the shared handler. A null result shows nothing.
        viewModel.onRemoveMethodError.observe(viewLifecycleOwner) { data ->
            if (data?.error?.errorCode == 422) {
                // An exact, case-sensitive match. The delete popup is shown again with isForce set
                // to true and an autorecharge warning, so confirming it retries the same uid as a
                // forced delete.
                if (data.error?.clearMessage == "Linked to autorecharge") {
                    showDeleteCardPopup(
                        data.uid,
                        data.isDefaultDeleted,
                        true,
                        getString(R.string.my_account_autorecharge_warning_message)
                    )
                } else {
                    showAlertDialog(
                        R.string.error,
                        R.string.ePurse_transfer_cannot_complete,
                        true,
                        positiveOnClick = { dialogInterface, _ -> dialogInterface.dismiss() }
                    )
                }
            } else {
                data?.error?.let { onUnSuccessResponse(it) }
            }
        }
    }

    /**
     * Logs the deletion, then reloads, passing true and the default flag into the request. The
     * plain reloads elsewhere pass neither value. This kind of reload is the one that leads to the
     * after-delete alert in the paymentMethodsData observer.
     */
    private fun onPaymentMethodDeleted(isDefaultDeleted: Boolean) {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_delete_payment),
            null,
            null
        )
        viewModel.requestPaymentMethods(true, isDefaultDeleted)
    }

    /**
     * With no interface list, the accounts are returned unchanged. Otherwise the result follows
     * the interface order and keeps an account only when its interface is AVAILABLE, has a
     * non-blank uid not added yet, and matches an account uid. For example, interfaces [A
     * available, B missing_token, A available, C available with no account] give [A]. An empty
     * interface list gives an empty result, even when accounts exist.
     */
    private fun filterAvailablePaymentMethods(
        paymentAccountsList: List<PaymentMethodModel>,
        paymentMethodInterfaces: List<PaymentMethodInterface>?
    ): List<PaymentMethodModel> {
        var accounts = paymentAccountsList
        if (paymentMethodInterfaces != null) {
            val list: MutableList<PaymentMethodModel> = ArrayList<PaymentMethodModel>()
            for (method in paymentMethodInterfaces) {
                if (PaymentMethodStatus.getByStatusString(method.status) == PaymentMethodStatus.AVAILABLE) {
                    if (!method.uid.isNullOrBlank()) {
                        if (!list.containsUid(method.uid)) {
                            paymentAccountsList.find {
                                it.uid == method.uid
                            }?.apply {
                                list.add(this)
                            }
                        }
                    }
                }
            }
            accounts = list
        }
        return accounts
    }

    /**
     * Compares uids by equality. The callers only pass non-blank uids.
     */
    private fun List<PaymentMethodModel>.containsUid(uid: String?): Boolean {
        return any { it?.uid == uid }
    }

    /**
     * With an interface list, counts the entries whose status is "missing_token" (ignoring case)
     * or whose type is Samsung Pay or Google Pay; each entry is counted at most once. Without a
     * list, it is the size of the current customer's default PSP references, or 0 when there is no
     * customer. For example, [missing_token card, available Google Pay, available card] counts 2.
     * Above 0 it makes the screen post-payment, and above 1 the add button opens the payment type
     * list.
     */
    private fun getPaymentMethodsCount(): Int {
        return if (paymentMethodInterfaces != null) {
            paymentMethodInterfaces?.count {
                it.status.equals("missing_token", true) || (it.type.equals(
                    PaymentMethodType.SAMSUNG_PAY.type, true
                ) || it.type.equals(PaymentMethodType.GOOGLE_PAY.type, true))
            } ?: 0
        } else {
            repository.accountRepository.currentCustomer?.defaultPspReference?.size ?: 0
        }
    }

    /**
     * Asked again on every call, including on each row bind, rather than cached in a field.
     */
    private fun isPostPaymentCountry(): Boolean {
        return MigrationUtils.isPostPaymentCountry(
            this.uiParams,
            flowbirdRepository
        )
    }

    /**
     * Adds extra data to a card registration request when the screen was opened with additional transit data:
     * - "card_action" - the action the card registration screen is used for
     * - "paymentSystemName" - (optional) the PSP name used for in-app payments of this transaction
     * @param intent              an Intent for an Activity which requires additional data
     */
    private fun addAdditionalExtras(intent: Intent): Intent {
        // The intent is changed in place and returned, so callers can wrap a newly built intent. A
        // missing adding data object or name only skips paymentSystemName; card_action is still
        // added.
        if (arguments?.getBoolean("additional_transit_data", false) == true) {
            addingPaymentData?.let {
                if (it.paymentSystemName != null) {
                    intent.putExtra(
                        "paymentSystemName",
                        it.paymentSystemName
                    )
                }
            }

            intent.putExtra(
                "card_action",
                CreditCardAction.ADDING
            )
        }
        return intent
    }

    /**
     * A plain reload with no deletion flags.
     */
    private fun refreshPaymentMethods() = viewModel.requestPaymentMethods()

    /**
     * Caches the loaded list first, null included, then either redraws or returns a pending add
     * result. For example, in a pick mode, after a card is added onAddResult stores the result and
     * reloads, and this load finishes the activity with RESULT_OK and that intent. The isFinishing
     * check stops a second load from finishing it twice.
     */
    private fun onPaymentMethodsLoaded(paymentMethods: ArrayList<PaymentMethodModel>?) {
        flowbirdRepository.accountRepository.setPaymentMethods(paymentMethods)
        val isNeedRefreshList =
            interactionMode == PaymentMethodInteractionMode.ADD_N_EDIT
                    || resultIntent == null
        if (isNeedRefreshList) {
            displayPaymentMethods(paymentMethods)
        } else {
            val activity = activity ?: return
            if (!activity.isFinishing) {
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }

    /**
     * Outside ADD_N_EDIT the registration screen is asked for an unsaved method to return; in
     * ADD_N_EDIT it adds one. requireArguments throws without arguments, and a missing
     * "saving_functionality_needed" reads as false.
     */
    private fun initCardRegistration(pspId: String? = null) {
        val activity = activity ?: return
        addPaymentLauncher.launch(
            addAdditionalExtras(
                CreditCardRegistrationActivity.getIntent(
                    activity,
                    if (interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT) {
                        CreditCardAction.GET_UNSAVED_PAYMENT_METHOD
                    } else {
                        CreditCardAction.ADDING
                    },
                    paymentMethodInterfaces,
                    pspId,
                    isSavingFunctionsNeeded = requireArguments().getBoolean(
                        "saving_functionality_needed"
                    )
                )
            )
        )
    }

    /**
     * The choice depends on the country, then on the count. In a post-payment country an empty
     * list opens the post-payment add screen, and a non-empty list shows the in-progress popup.
     * Otherwise a count above 1 opens the payment type list, and a count of 0 or 1 resolves a
     * single PSP and starts its flow directly.
     */
    private fun onAddPaymentMethodClicked() {
        when {
            isPostPaymentCountry() -> {
                if (adapter.itemCount == 0) {
                    gotoAddPostPaymentMethod()
                } else {
                    showMissingTokenPopup()
                }
            }
            getPaymentMethodsCount() > 1 -> {
                screenManager?.goToFragment(
                    PaymentTypeListFragment::class.java.canonicalName,
                    BasePaymentTypeListFragment.createArguments(
                        interactionMode,
                        paymentMethodInterfaces
                    ),
                    false
                )
            }
            else -> {
                // The status match here is exact and case-sensitive, unlike the case-insensitive
                // count. When no interface matches, the customer's first default PSP reference is
                // used.
                var pspId: String? =
                    paymentMethodInterfaces?.firstOrNull { it.status == "missing_token" }?.pspId
                if (pspId == null) {
                    pspId = flowbirdRepository.accountRepository.currentCustomer
                        ?.defaultPspReference?.firstOrNull()
                }

                // Only the first PSP in the response is used, and an empty or null list does
                // nothing. The fold ignores its accumulator, so the type comes from the last
                // payment method entry. For example, [card, paypal] maps to PAYPAL and opens the
                // PayPal popup. A type findByPSP cannot map, or any type other than PayPal, opens
                // card registration.
                pspId?.let {
                    viewModel.getPspData(it) { pspList ->
                        pspList?.firstOrNull()?.let { psp ->
                            val paymentMethod =
                                if (psp.paymentMethods.isNullOrEmpty()) PaymentMethodType.BANK_CARD
                                else
                                psp.paymentMethods.fold<PaymentMethodData, PaymentMethodType?>(PaymentMethodType.BANK_CARD) { _, item ->
                                PaymentMethodType.findByPSP(item.type ?: item.method)
                            }
                            when (paymentMethod) {
                                PaymentMethodType.PAYPAL -> {
                                    showPayPalPopup(pspId)
                                }
                                else -> {
                                    initCardRegistration(pspId)
                                }
                            }
                        }
                    }
                } ?: run {
                    // With no PSP at all, card registration opens without a PSP id.
                    initCardRegistration()
                }
            }
        }
    }

    /**
     * Read from the binding on each access, so it must only be used while the view exists.
     */
    override val floatingButton: FloatingActionButton? get() = getTypedBinding().floatingButton

    /**
     * Opens the post-payment add screen, and its result comes back to onAddResult. The
     * "change_payment" extra is false for a first method and true when it is reached from the
     * in-progress popup.
     */
    private fun gotoAddPostPaymentMethod(isChangePayment: Boolean? = false) {
        val activity: FragmentActivity = activity ?: return

        addPaymentLauncher.launch(
            Intent(activity, AddPostPaymentMethodActivity::class.java).putExtra(
                "change_payment",
                isChangePayment
            )
        )
    }

    /**
     * Ignores any cancelled or failed edit. A deletion reported by the edit screen goes through
     * the same path as a deletion made here, carrying its default flag. Any other OK result is
     * logged as an update and reloads.
     */
    private fun onEditResult(activityResult: ActivityResult) {
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return
        }
        (context?.applicationContext as ApplicationParkeon?)?.sendGAEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_response),
            getString(R.string.ga_name_payment_method_update_delete)
        )
        if (activityResult.data?.getBooleanExtra("paymentMethodDeleted", false) == true) {
            onPaymentMethodDeleted(
                isDefaultDeleted = activityResult.data?.getBooleanExtra("defaultPaymentMethodDeleted", false) ?: false
            )
        } else {
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_update_payment),
                null,
                null
            )
            viewModel.requestPaymentMethods()
        }
    }

    /**
     * Needs an attached fragment and an OK result. Outside ADD_N_EDIT the returned data is kept so
     * that the reload finishes the activity with it. In ADD_N_EDIT the method type found under
     * KEY_PAYMENT_METHOD_TYPE picks the confirmation, and a missing or non-matching extra gives
     * the generic message. Both modes reload.
     */
    private fun onAddResult(activityResult: ActivityResult) {
        val context = context ?: return
        if (activityResult.resultCode != Activity.RESULT_OK) {
            return
        }
        sendAddGaEvent()
        if (interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT) {
            resultIntent = activityResult.data
        } else {
            showAddedMessage(
                context,
                activityResult.data?.getSerializableExtra(
                    KEY_PAYMENT_METHOD_TYPE
                ) as? PaymentMethodType
            )
        }
        refreshPaymentMethods()
    }

    /**
     * Reports the add to both analytics channels and skips both when detached. Like
     * sendModificationGaEvent, it needs ApplicationParkeon as the application class.
     */
    private fun sendAddGaEvent() {
        val context = context ?: return
        (context.applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.ga_name_payment_method_add)
        )
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_add_payment),
            null,
            null
        )
    }

    /**
     * Builds the rows shown on screen and does nothing when the fragment is not added. The refresh
     * spinner stays on while the list is rebuilt. For example, [card A default, ePurse E, card B
     * cancelled] becomes [A, B, ePurse header, E].
     */
    private fun displayPaymentMethods(paymentMethods: List<PaymentMethodModel>?) {
        if (!isAdded) {
            return
        }
        swipeRefresh?.isRefreshing = true
        val items: MutableList<PaymentViewData> = ArrayList<PaymentViewData>()
        if (!paymentMethods.isNullOrEmpty()) {
            val providerList: ArrayList<PaymentViewData> = ArrayList()
            val peuSetList: ArrayList<PaymentViewData> = ArrayList()
            // Only methods left after the interface filter are shown. The split is on cls being
            // exactly "ePurse"; every other class goes to the provider group.
            for (paymentMethod in filterAvailablePaymentMethods(paymentMethods, paymentMethodInterfaces)) {
                if (paymentMethod.cls == "ePurse") {
                    peuSetList.add(PaymentViewData(paymentMethod, null))
                } else {
                    providerList.add(PaymentViewData(paymentMethod, null))
                }
            }
            // Each group is sorted on its own, so ePurse entries never mix with provider entries.
            sortList(providerList)
            sortList(peuSetList)

            // In post-payment countries providers whose isValid is not true are dropped, while
            // ePurse entries are kept whatever their validity.
            if (this.isPostPaymentCountry()) {
                items.addAll(providerList.filter {
                    it.paymentMethodModel?.isValid == true
                })
            } else {
                items.addAll(providerList)
            }

            // The ePurse group gets a header row only when it has entries. That row counts toward
            // the item total passed to updateEmptyView.
            if (peuSetList.isNotEmpty()) {
                items.add(createHeaderItem(R.string.epurse_caption))
                items.addAll(peuSetList)
            }
        }

        // Only post-payment countries change the button icon: edit once rows exist, add otherwise.
        if (isPostPaymentCountry()) {
            if (items.isNotEmpty()) {
                floatingButton?.setImageResource(R.drawable.ic_edit_new)
            } else {
                floatingButton?.setImageResource(R.drawable.ic_add)
            }
        }
        adapter.setItems(items)
        updateEmptyView(items.size)
        swipeRefresh?.isRefreshing = false
    }

    /**
     * A header row is a PaymentViewData with no model. getItemViewType maps it to type 0.
     */
    private fun createHeaderItem(@StringRes headerResId: Int): PaymentViewData {
        return PaymentViewData(null, getTranslatedString(headerResId))
    }

    /**
     * Two stable sorts in a row. The first puts true, then false, then null isDefault values. The
     * second moves cancelled methods after active ones and keeps the default-first order inside
     * each part. For example, [B cancelled, A default, C] becomes [A, B, C], then [A, C, B].
     */
    private fun sortList(items: ArrayList<PaymentViewData>) {
        if (items.size > 1) {
            items.sortByDescending {
                it.paymentMethodModel?.isDefault
            }
        }
        if (items.size > 1) {
            items.sortBy {
                it.paymentMethodModel?.data?.cancellationDate != null
            }
        }
    }

    /**
     * Acts only in ADD_N_EDIT mode, where the header text doubles as the empty hint. It hides when
     * PCard is enabled or any row exists, and shows for an empty list otherwise. Other modes never
     * change its visibility here.
     */
    private fun updateEmptyView(itemCount: Int) {
        if (interactionMode == PaymentMethodInteractionMode.ADD_N_EDIT) {
            val emptyText = headerTextView ?: return
            emptyText.visibility =
                if (uiParams.isPCardEnabled || itemCount != 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Outside post-payment countries, a new bank card gets a popup with the new-card notice. Every
     * other case gets a snack bar: a PayPal text, a direct debit text, or the generic text, which
     * also covers a null type.
     */
    private fun showAddedMessage(context: Context, paymentMethodType: PaymentMethodType?) {
        if (!isPostPaymentCountry() && paymentMethodType == PaymentMethodType.BANK_CARD) {
            val notificationNewCardDialog: Popup = Popup(context, uiParams)
            notificationNewCardDialog.setMessage(R.string.notification_new_card_message)
            notificationNewCardDialog.setNegativeButton(R.string.ok_uppercase)
            displayDialog(notificationNewCardDialog)
        } else {
            IosStyleSnackBar.showSnackBar(
                activity,
                R.id.fragment_list_coordinator,
                uiParams,
                getTranslatedString(
                    when (paymentMethodType) {
                        PaymentMethodType.PAYPAL -> {
                            R.string.paypal_linked_success
                        }
                        PaymentMethodType.DIRECT_DEBIT -> R.string.payment_method_direct_debit_linked_success
                        else -> R.string.payment_method_linked_success
                    }
                )
            )
        }
    }

    /**
     * Ignored in post-payment countries. In ADD_N_EDIT only editable types send the edit event
     * handled in onNotification. In other modes every method is sent as a pick.
     */
    private fun onEditPaymentMethodClicked(paymentAccount: PaymentMethodModel) {
        if (!isPostPaymentCountry()) {
            if (interactionMode == PaymentMethodInteractionMode.ADD_N_EDIT) {
                if (isEditableMethod(paymentAccount)) {
                    NotificationCenter.notify(
                        NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_EDIT,
                        paymentAccount
                    )
                }
            } else {
                NotificationCenter.notify(
                    NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_PICK,
                    paymentAccount
                )
            }
        }
    }

    /**
     * Smooth payment, bank card, PCard and ePurse are the only types that can be edited. This
     * controls both the row tap and the Edit menu item.
     */
    private fun isEditableMethod(paymentAccount: PaymentMethodModel): Boolean {
        val type = PaymentMethodType.findForPaymentMethod(paymentAccount)
        return type == PaymentMethodType.SMOOTH_PAYMENT
                || type == PaymentMethodType.BANK_CARD
                || type == PaymentMethodType.PCARD
                || type == PaymentMethodType.EPURSE
    }

    /**
     * Sets up the generic confirmation, then overrides title, message and buttons for an ePurse
     * holding money. A method without a uid returns before any popup is shown.
     */
    private fun onDeleteClicked(paymentAccount: PaymentMethodModel) {
        var message: String? = null
        var hasAutorechargeActiveWarningAlert = false
        var confirmationButtonTextId: Int? = null
        var rejectButtonTextId: Int? = null
        var titleID: Int? = R.string.payment_method_delete_warning_title

        // Only an ePurse with a positive balance gets the autorecharge warning and a forced
        // delete. A missing currency is shown without a symbol.
        // delayBeforeRecreation is truncated by toInt, so 2.9 shows as 2.
        if (paymentAccount.cls == PaymentMethodType.EPURSE.toString() && paymentAccount.data.balance != null && paymentAccount.data.balance > 0) {
            // Makes the confirmation a forced delete, so accepting it deletes the ePurse even with
            // a positive balance.
            hasAutorechargeActiveWarningAlert = true
            // The text is built as a spanned string and then turned into a plain string. A
            // non-empty currency code that is not valid ISO 4217 makes Currency.getInstance throw.
            val spannable = buildSpannedString {
                // With a recreation delay the reject button gets its own text and the message
                // includes the delay. Without one, a fixed sentence says the pot is destroyed.
                if (paymentAccount.data.delayBeforeRecreation != null) {
                    rejectButtonTextId = R.string.payment_method_autorecharge_active_reject
                    append(
                        getTranslatedString(R.string.payment_method_autorecharge_balance_restituted_title)
                                + ParkeonUtils.adaptCurrencyPositionToSymbol(
                            paymentAccount.data.balance.toString(),
                            paymentAccount.data.currency?.takeIf { it.isNotEmpty() }?.let { Currency.getInstance(it) }
                        )
                                + System.lineSeparator()
                                + String.format(
                            getTranslatedString(R.string.payment_method_autorecharge_virtual_pot_destroyed_message_with_duration),
                            paymentAccount.data.delayBeforeRecreation.toInt()
                        )
                    )
                } else {
                    append(getTranslatedString(R.string.payment_method_autorecharge_balance_restituted_title)
                            + ParkeonUtils.adaptCurrencyPositionToSymbol(
                        paymentAccount.data.balance.toString(),
                        paymentAccount.data.currency?.takeIf { it.isNotEmpty() }?.let { Currency.getInstance(it) }
                    )
                            + System.lineSeparator()
                            + getTranslatedString(R.string.payment_method_autorecharge_virtual_pot_destroyed_message)
                    )
                }
            }
            message = spannable.toString()
            titleID = R.string.payment_method_autorecharge_active_warning_title
            confirmationButtonTextId = R.string.payment_method_autorecharge_active_confirm
        }
        // The uid check is done while building the arguments, so the popup is never shown for a
        // method without a uid.
        showDeleteCardPopup(
            paymentModelUid = paymentAccount.uid ?: return,
            isDefault = paymentAccount.isDefault,
            isForce = hasAutorechargeActiveWarningAlert,
            message = message ?: getTranslatedString(
                R.string.are_you_sure_deleting
            ),
            confirmationButtonTextId = confirmationButtonTextId,
            rejectButtonTextId = rejectButtonTextId,
            titleId = titleID,
        )
    }

    /**
     * Shared by the menu delete and by the autorecharge retry after a 422 error. Confirming closes
     * the popup before the delete request starts, and the reject button only closes it. Unset
     * texts fall back to yes and no.
     */
    private fun showDeleteCardPopup(
        paymentModelUid: String?,
        isDefault: Boolean,
        isForce: Boolean,
        message: String,
        @StringRes confirmationButtonTextId: Int? = null,
        @StringRes rejectButtonTextId: Int? = null,
        @StringRes titleId: Int? = null
    ) {
        val activity = activity ?: return
        val popup = Popup(
            activity,
            R.style.Theme_Flowbird_Dialog_Popup_Alert,
            uiParams.error100,
            uiParams.black50,
            0,
            titleId
        )
        popup.setMessage(message)
        popup.setPositiveButton(
            confirmationButtonTextId ?: R.string.yes
        ) { dialogInterface, _ ->
            dialogInterface.dismiss()
            deletePaymentMethod(paymentModelUid, isDefault, isForce)
        }
        popup.setNegativeButton(rejectButtonTextId ?: R.string.no)
        popup.show()
    }

    /**
     * A null uid is ignored. The outcome comes back through removeSuccessFlow or
     * onRemoveMethodError, not through a return value.
     */
    private fun deletePaymentMethod(paymentModelUid: String?, isDefault: Boolean, isForce: Boolean) {
        paymentModelUid?.also {
            viewModel.deletePaymentAccount(
                it,
                isDefault,
                isForce
            )
        }
    }

    /**
     * The caller sets isDefault to true before this call, so the patch built from it asks for the
     * method to become the default. The request runs in the fragment's lifecycle scope, not the
     * view's, and is cancelled only when the fragment is destroyed.
     */
    private fun setDefaultPaymentMethod(paymentMethodModel: PaymentMethodModel?) {
        paymentMethodModel?.also {
            it.uid?.let { uid ->
                lifecycleScope.launch {
                    val response = paymentMethodsRep.updatePaymentMethod(
                        uid,
                        listOf(
                            PatchReqModel.initSetPaymentMethodDefault(
                                it.isDefault
                            )
                        )
                    )

                    // Only a success result reloads the list. On any other result the list is not
                    // reloaded, and the model's `isDefault` flag set before the request is cleared.
                    if (response is HttpResult.Success) {
                        viewModel.requestPaymentMethods()
                    } else {
                        it.isDefault = false
                    }
                }
            }
        }
    }

    /**
     * Does nothing when detached. Confirming hands the PSP id, the interaction mode, the host
     * activity and this fragment to the view model, which creates the PayPal account.
     */
    private fun showPayPalPopup(pspId: String?) {
        val context = context
        if (context != null) {
            val cardVerificationInfoPopup: Popup = Popup(context, uiParams, R.string.paypal_verification_title)
            cardVerificationInfoPopup.setMessage(R.string.paypal_need_verification)
            cardVerificationInfoPopup.setPositiveButton(R.string.paypal_verification_confirm) { dialogInterface, _ ->
                dialogInterface.dismiss()
                viewModel.createPayPalAcc(pspId, interactionMode, activity as AbstractActivity?, this@BasePaymentMethodsRecyclerFragment)
            }
            cardVerificationInfoPopup.setNegativeButton(R.string.no)
            displayDialog(cardVerificationInfoPopup)
        }
    }

    /**
     * Shown when a post-payment country already has methods. Its positive button opens the
     * post-payment add screen in change mode.
     */
    private fun showMissingTokenPopup() {
        val activity = activity ?: return
        val missingTokenPopup = Popup(activity, uiParams, R.string.payment_method_in_progress)
        missingTokenPopup.setMessage(R.string.payment_method_in_progress_message)
        missingTokenPopup.setNegativeButton(R.string.no)
        missingTokenPopup.setPositiveButton(
            R.string.change_payment_method
        ) { dialogInterface, which ->
            onPaymentMethodDeletedConfirmed(dialogInterface, which)
        }
        displayDialog(missingTokenPopup)
    }

    // View types: 0 header, 1 card or IBAN item, 2 wallet item, 3 delivery item
    override fun getItemViewType(position: Int): Int {
        // Stays 0 for headers and for items that are not PaymentViewData. Model rows get 1 for
        // bank card or direct debit and 3 for smooth payment. Every other type, an unresolved one
        // included, gets 2: an ePurse or PayPal row is type 2.
        var modelType = 0

        (adapter.getItemByIndex(position) as? PaymentViewData)?.let { data ->
            if (data.headerText == null) {
                modelType = PaymentMethodType.findForPaymentMethod(data.paymentMethodModel).let {
                    when (it) {
                        PaymentMethodType.BANK_CARD, PaymentMethodType.DIRECT_DEBIT -> 1
                        PaymentMethodType.SMOOTH_PAYMENT -> 3
                        else -> 2
                    }
                }
            }
        }
        return modelType
    }

    /**
     * Types 1 and 3 use subclasses of the wallet holder. Their layouts must therefore also contain
     * the label, card icon, default icon and option menu views that the wallet holder looks up as
     * non-null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.account_details_header, parent, false))
            1 -> PaymentMethodViewHolder(inflater.inflate(R.layout.account_details_item, parent, false))
            3 -> DeliveryViewHolder(inflater.inflate(R.layout.account_details_delivery_item, parent, false))

            else -> PaymentMethodWalletViewHolder(inflater.inflate(R.layout.account_details_wallet_item, parent, false))
        }
    }

    /**
     * Supplies this screen's layout to the base class, which stores it as the binding that
     * getTypedBinding casts back.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PaymentMethodsListFragmentBinding {
        return PaymentMethodsListFragmentBinding.inflate(inflater, container, false)
    }

    private fun getTypedBinding() = binding as PaymentMethodsListFragmentBinding

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * No adapter-level click action: each row holder sets its own listeners.
     */
    override fun getOnClickAction(): ((Int) -> Unit)? = null

    override fun getRecyclerBGColor(): Int? = null

    /**
     * Header rows are not clickable, and their text uses the secondary colour.
     */
    private inner class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val headerText: MTextView = itemView.findViewById(R.id.account_details_text_title)

        init {
            itemView.setOnClickListener(null)
            headerText.applyTextColor(uiParams.black50)
        }

        /**
         * Shows the header text stored in the item.
         */
        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position) as? PaymentViewData)?.let {
                headerText.text = it.headerText
            }
        }
    }

    /**
     * Base holder for every model row: ePurse, PayPal and other wallet rows use it directly, and
     * the card and delivery holders extend it. The nullable views may be absent from some layouts
     * and are then skipped.
     */
    private open inner class PaymentMethodWalletViewHolder(itemView: View) : ViewHolder(itemView) {
        private val cardLabel: MTextView = itemView.findViewById(R.id.account_details_card_label)
        private val iconCardType: AppCompatImageView = itemView.findViewById(R.id.card_icon)
        private val iconDefault: AppCompatImageView = itemView.findViewById(R.id.default_icon)
        private val optionMenu: AppCompatImageView = itemView.findViewById(R.id.option_menu)
        private val subtitleText: MTextView? = itemView.findViewById(R.id.card_subtitle)
        private val balanceText: MTextView? = itemView.findViewById(R.id.card_balance)
        private val businessIcon: AppCompatImageView? = itemView.findViewById(R.id.business_user)

        init {
            bindColors()
        }

        /**
         * An unresolved type is treated as a bank card. ePurse rows show the recipient name and
         * PCard rows a masked PAN, each falling back to a translated name. Other types show their
         * own label unless it is blank.
         */
        private fun applyCardLabel(paymentMethod: PaymentMethodModel) {
            val paymentMethodType =
                PaymentMethodType.findForPaymentMethod(paymentMethod) ?: PaymentMethodType.BANK_CARD
            val label = when (paymentMethodType) {
                PaymentMethodType.EPURSE -> {
                    paymentMethod.data.recipientName ?: getTranslatedString(R.string.ePurse_caption)
                }
                PaymentMethodType.PCARD -> {
                    DynamicViewUtils.getMaskedPan(
                        paymentMethod.data.maskedPANNumber,
                        DynamicViewUtils.MaskedPanType.PCardMaskedPan
                    ) ?: getTranslatedString(PaymentMethodType.PCARD.displayNameId)
                }
                PaymentMethodType.DIRECT_DEBIT -> {
                    getTranslatedString(PaymentMethodType.DIRECT_DEBIT.displayNameId)
                }
                PaymentMethodType.PAYPAL -> {
                    getTranslatedString(R.string.paypal)
                }
                else -> {
                    paymentMethod.label?.takeIf { it.isNotBlank() } ?: getTranslatedString(
                        paymentMethodType.displayNameId
                    )
                }
            }
            cardLabel.text = label
        }

        /**
         * Besides colouring, it attaches the row tap listener.
         */
        protected fun bindColors() {
            itemView.setOnClickListener(::onItemClicked)
            cardLabel.applyTextColor(uiParams.black100)
            iconDefault.applyTintColorOnImageView(uiParams.primary100)
            optionMenu.applyTintColorOnImageView(uiParams.black100)
            balanceText?.applyTextColor(uiParams.black100)
            subtitleText?.applyTextColor(uiParams.black50)
            businessIcon?.applyTintColorOnImageView(uiParams.primaryIcon100)
        }

        /**
         * Reads the item at the current adapter position when the tap happens, so it stays correct
         * after the list changes. Header items have no model and do nothing.
         */
        private fun onItemClicked(view: View) {
            (adapter.getItemByIndex(absoluteAdapterPosition) as? PaymentViewData)?.let {
                it.paymentMethodModel?.also { paymentAccount ->
                    onEditPaymentMethodClicked(paymentAccount)
                }
            }
        }

        /**
         * The default marker is never shown in post-payment countries.
         */
        private fun applyDefaultIcon(paymentMethod: PaymentMethodModel) {
            iconDefault.visibility =
                if (paymentMethod.isDefault && !isPostPaymentCountry()) View.VISIBLE else View.GONE
        }

        /**
         * The tint and colour filter are cleared first because rows are recycled, and
         * applySubtitle tints this icon for cancelled ePurse rows. Direct debit icons come from
         * the method's validation method, falling back to the legal entity's. Other icons come
         * from the card type, or from the method when the card type is empty.
         */
        private fun applyCardIcon(paymentMethod: PaymentMethodModel) {
            val cardType: String? = paymentMethod.data.cardType
            iconCardType.imageTintList = null
            iconCardType.clearColorFilter()
            if (PaymentMethodType.findForPaymentMethod(paymentMethod) == PaymentMethodType.DIRECT_DEBIT) {
                iconCardType.setImageDrawable(
                    resourceHelper.getDirectDebitIcon(
                        paymentMethod.data.validationMethod
                            ?: flowbirdRepository.accountRepository.legalEntity?.directDebitValidationMethod
                    )
                )
            } else {
                iconCardType.setImageResource(
                    resourceHelper.getPaymentIconId(
                        if (cardType.isNullOrEmpty()) {
                            paymentMethod.data.method
                        } else {
                            cardType
                        }
                    )
                )
            }
        }

        /**
         * Nothing happens when detached. The row is enabled again first because a recycled row may
         * have been disabled for a cancelled ePurse.
         */
        private fun applySubtitle(paymentMethodModel: PaymentMethodModel) {
            val activity = activity ?: return
            val isSubtitleVisible = paymentMethodModel.data.cancellationDate == null
            itemView.isEnabled = true
            when (PaymentMethodType.findForPaymentMethod(paymentMethodModel)) {
                // An active ePurse shows its balance with its currency and reports the balance,
                // without currency and always with decimals, as a user property; this needs an
                // AbstractActivity host. A cancelled ePurse shows its deletion date in the
                // device's zone, gets a muted icon tint and a disabled row.
                PaymentMethodType.EPURSE -> {
                    if (isSubtitleVisible) {
                        balanceText?.text = ParkeonUtils.adaptCurrencyPositionToSymbol(
                            paymentMethodModel.data.balance?.toString(),
                            paymentMethodModel.data.currency?.takeIf {
                                it.isNotNullOrEmpty()
                            }?.let { Currency.getInstance(it) }
                        )
                        (activity as AbstractActivity).setAnalyticsUserProperty(
                            getString(R.string.analytics_properties_user_balance),
                            ParkeonUtils.adaptCurrencyPositionToSymbol(
                                paymentMethodModel.data.balance?.toString(),
                                null,
                                isAlwaysDecimal = true
                            )
                        )
                    } else {
                        subtitleText?.text = String.format(
                            getTranslatedString(R.string.payment_methods_delete_on_date),
                            paymentMethodModel.data.cancellationDate?.getDateFromString()
                                ?.utcToOffset(ZoneId.systemDefault())?.getMediumDate(
                                    context = activity
                                )
                        )
                        iconCardType.applyTintColorOnImageView(uiParams.secondaryIcon100)
                        itemView.isEnabled = false
                    }
                    balanceText?.visibility =
                        if (isSubtitleVisible) View.VISIBLE else View.GONE
                    subtitleText?.visibility = View.VISIBLE
                }
                // PayPal rows show the account email in the subtitle.
                PaymentMethodType.PAYPAL -> {
                    subtitleText?.text = paymentMethodModel.data.email
                    subtitleText?.visibility = View.VISIBLE
                }
                else -> subtitleText?.visibility = View.GONE
            }
        }

        /**
         * Shown only when the account type maps to BUSINESS.
         */
        private fun applyBusinessIcon(paymentMethodModel: PaymentMethodModel) {
            businessIcon?.visibility =
                if (PaymentAccountType.getTypeById(paymentMethodModel.data.type) == PaymentAccountType.BUSINESS) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        /**
         * The menu appears only in ADD_N_EDIT mode, outside post-payment countries, and for
         * methods that are not cancelled. The listener captures the model bound now, and a hidden
         * menu keeps whatever listener it had before.
         */
        private fun applyOptionMenu(paymentMethod: PaymentMethodModel) {
            val visible = interactionMode == PaymentMethodInteractionMode.ADD_N_EDIT
                    && !isPostPaymentCountry()
                    && paymentMethod.data.cancellationDate == null
            optionMenu.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                optionMenu.setOnClickListener { view: View ->
                    onOptionMenuClicked(paymentMethod, view)
                }
            }
        }

        /**
         * Edit is offered only for editable types, Delete according to canDelete, and Mark default
         * only when the method is not already the default. Any other menu id is not handled.
         */
        private fun onOptionMenuClicked(paymentMethod: PaymentMethodModel, view: View) {
            val context = activity ?: return
            val popup = PopupMenu(context, view)
            popup.inflate(R.menu.account_details_popup)
            popup.menu.findItem(R.id.menu_action_edit)?.isVisible =
                isEditableMethod(paymentMethod)
            popup.menu.findItem(R.id.menu_action_delete)?.isVisible = canDelete(paymentMethod)
            popup.menu.findItem(R.id.menu_action_mark_default)?.isVisible =
                !paymentMethod.isDefault
            popup.setOnMenuItemClickListener {
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.menu_action_edit -> {
                        onEditPaymentMethodClicked(paymentMethod)
                        true
                    }
                    R.id.menu_action_mark_default -> {
                        // The flag is set on the shown model before the request, so
                        // setDefaultPaymentMethod sends true. The row is not redrawn until a
                        // successful request reloads the list.
                        paymentMethod.isDefault = true
                        setDefaultPaymentMethod(paymentMethod)
                        true
                    }
                    R.id.menu_action_delete -> {
                        onDeleteClicked(paymentMethod)
                        true
                    }
                    else -> false
                }
            }
            popup.show()
        }

        /**
         * Non-ePurse methods can always be deleted, ePurse methods only when their data marks them
         * deletable.
         */
        private fun canDelete(model: PaymentMethodModel): Boolean {
            return model.isEPurse.not() || (model.isEPurse && model.data.isDeletable)
        }

        /**
         * The icon is set before the subtitle so that the subtitle's tint for a cancelled ePurse
         * is not cleared again by applyCardIcon.
         */
        override fun updateUI(position: Int) {
            (adapter.getItemByIndex(position) as? PaymentViewData)?.let {
                it.paymentMethodModel?.also { paymentMethod ->
                    applyOptionMenu(paymentMethod)
                    applyCardLabel(paymentMethod)
                    applyCardIcon(paymentMethod)
                    applyDefaultIcon(paymentMethod)
                    applySubtitle(paymentMethod)
                    applyBusinessIcon(paymentMethod)
                }
            }
        }
    }

    /**
     * Holder for smooth-payment rows, type 3. On top of the wallet row it shows the delivery
     * method of the billing account.
     */
    private inner class DeliveryViewHolder(itemView: View) :
        PaymentMethodWalletViewHolder(itemView) {

        private val deliveryTypeText: MTextView = itemView.findViewById(R.id.delivery_type)
        private val iconView: ImageView =
            itemView.findViewById(R.id.card_icon)

        /**
         * The lint suppression covers building the shown text by joining two translated strings.
         */
        @SuppressLint("SetTextI18n")
        override fun updateUI(position: Int) {
            super.updateUI(position)
            (adapter.getItemByIndex(position) as? PaymentViewData)?.let {
                // Runs after super.updateUI, so this tint replaces the one applyCardIcon cleared.
                // The card_icon view is the same one the base holder uses.
                iconView.applyTintColorOnImageView(uiParams.primaryIcon100)
                var isDeliveryTypeVisible = false
                // A missing or unknown delivery method leaves the text hidden.
                it.paymentMethodModel?.data?.deliveryMethod?.let { deliveryMethod ->
                    DeliveryMethod.getDeliveryMethod(deliveryMethod)
                }?.also { method ->
                    deliveryTypeText.text =
                        getTranslatedString(R.string.delivery_to) + getTranslatedString(
                            method.textId
                        )
                    isDeliveryTypeVisible = true
                }
                deliveryTypeText.visibility =
                    if (isDeliveryTypeVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Holder for bank card and direct debit rows, type 1. It adds masked number, expiry date and
     * holder fields to the wallet row.
     */
    private inner class PaymentMethodViewHolder(itemView: View) :
        PaymentMethodWalletViewHolder(itemView) {

        private val maskedPanText: MTextView = itemView.findViewById(R.id.masked_pan_text)
        private val expiryDateTitle: MTextView = itemView.findViewById(R.id.expire_date_title)
        private val expiryDateText: MTextView = itemView.findViewById(R.id.expire_date_text)
        private val cardHolderTitle: MTextView = itemView.findViewById(R.id.card_holder_title)
        private val cardHolderNameText: MTextView = itemView.findViewById(R.id.card_holder_name_text)

        /**
         * Colours the extra fields: values in the main colour, titles in the secondary one.
         */
        init {
            bindColors()
            val color = uiParams.black100
            maskedPanText.applyTextColor(color)
            expiryDateTitle.applyTextColor(uiParams.black50)
            expiryDateText.applyTextColor(color)
            cardHolderTitle.applyTextColor(uiParams.black50)
            cardHolderNameText.applyTextColor(color)
        }

        /**
         * Bank cards show a masked PAN and direct debits a masked IBAN, each in its own mask
         * style. Other types show the recipient name or a translated name.
         */
        private fun applyMaskedPan(paymentMethod: PaymentMethodModel) {
            val paymentMethodType =
                PaymentMethodType.findForPaymentMethod(paymentMethod) ?: PaymentMethodType.BANK_CARD
            val maskedPan = when (paymentMethodType) {
                PaymentMethodType.BANK_CARD -> DynamicViewUtils.getMaskedPan(
                    paymentMethod.data.maskedPANNumber,
                    DynamicViewUtils.MaskedPanType.TwelveDotsWithSpace
                )
                PaymentMethodType.DIRECT_DEBIT -> DynamicViewUtils.getMaskedPan(
                    paymentMethod.data.maskedIBANNumber,
                    DynamicViewUtils.MaskedPanType.TwelveDotsWithNoSpace
                )
                PaymentMethodType.EPURSE -> paymentMethod.data.recipientName
                    ?: getTranslatedString(paymentMethodType.displayNameId)
                else -> getTranslatedString(paymentMethodType.displayNameId)
            }
            maskedPanText.text = maskedPan
        }

        /**
         * The date shows only when the white-brand setting allows it and a date exists. The
         * non-null assertion depends on that check. Nothing changes when detached.
         */
        private fun applyExpiryDate(paymentMethod: PaymentMethodModel) {
            val context = context ?: return
            val isEnabled = uiParams.isCardExpiryDateVisibilityEnabled &&
                    paymentMethod.data.expiryDate.isNotNullOrEmpty()
            expiryDateText.isVisible = isEnabled
            expiryDateTitle.isVisible = isEnabled
            if (isEnabled) {
                expiryDateText.text = formatExpiryDate(paymentMethod.data.expiryDate!!, context)
            }
        }

        /**
         * Both holder fields hide when no holder is set. The title reads as an address for direct
         * debit and as a name for every other type.
         */
        private fun applyCardHolder(paymentMethodModel: PaymentMethodModel) {
            val isEmpty = paymentMethodModel.data.holder.isNullOrEmpty()
            cardHolderNameText.isVisible = isEmpty.not()
            cardHolderTitle.isVisible = isEmpty.not()
            cardHolderNameText.text = paymentMethodModel.data.holder
            val rootViewModelType = PaymentMethodType.findForPaymentMethod(paymentMethodModel)
            cardHolderTitle.text = getTranslatedString(
                when (rootViewModelType) {
                    PaymentMethodType.DIRECT_DEBIT -> R.string.account_details_item_card_holder_address
                    else -> R.string.account_details_item_card_holder_name
                }
            )
        }

        /**
         * The shared row fields are bound first, then the card-specific ones.
         */
        override fun updateUI(position: Int) {
            super.updateUI(position)
            (adapter.getItemByIndex(position) as? PaymentViewData)?.let { data ->
                data.paymentMethodModel?.also { paymentMethod ->
                    applyMaskedPan(paymentMethod)
                    applyExpiryDate(paymentMethod)
                    applyCardHolder(paymentMethod)
                }
            }
        }
    }

    /**
     * Logs a manual add request, then runs the same choice as onAddPaymentMethodClicked.
     */
    private fun onFloatingButtonClicked(view: View) {
        trackEvent(
            getString(R.string.analytics_payment_pay_method_submit),
            bundleOf(
                getString(R.string.key_ga_event_name_add_payment_method_mthd) to getString(R.string.ga_data_manual)
            )
        )
        onAddPaymentMethodClicked()
    }

    /**
     * Ignores the dialog and the button id and opens the post-payment add screen in change mode.
     */
    private fun onPaymentMethodDeletedConfirmed(dialog: DialogInterface, which: Int) =
        gotoAddPostPaymentMethod(true)

    companion object {
        // Extra key under which an add screen returns the added PaymentMethodType. onAddResult
        // reads it.
        const val KEY_PAYMENT_METHOD_TYPE = "PaymentMethodType"
    }

    /**
     * Suspends while collecting removeSuccessFlow. Each value goes through RemoveSuccessCollector,
     * which first sends the modification event and then starts the post-delete reload.
     */
    private suspend fun observeRemoveSuccess(model: PaymentMethodsRecyclerViewModel) {
        model.removeSuccessFlow.collect(RemoveSuccessCollector(this))
    }

    // Puts the default payment method first
    class DefaultFirstComparator : Comparator<PaymentViewData> {
        /**
         * Negates each default flag, so a default method compares as false and sorts before the
         * others. A missing model counts as not default. For example, (default, other) gives a
         * negative result.
         */
        override fun compare (o1 : PaymentViewData, o2 : PaymentViewData) : Int {
            return compareValues( !(o1.paymentMethodModel?.isDefault == true) , !(o2.paymentMethodModel?.isDefault == true))
        }
    }

    // Orders payment methods by creation date, newest first
    class NewestFirstComparator : Comparator<PaymentViewData> {
        override fun compare (o1 : PaymentViewData, o2 : PaymentViewData) : Int {
            // Swaps the arguments so that later creation dates sort first. When getDateFromString
            // yields null for one side only, that side sorts after the dated one.
            return compareValues(getDateFromString(o2.paymentMethodModel?.created) , getDateFromString(o1.paymentMethodModel?.created))
        }
    }

    /**
     * Turns each emitted Boolean into a post-delete step on the given fragment. The value is
     * passed on as the flag saying whether the default method was removed.
     */
    class RemoveSuccessCollector internal constructor (private val fragment: BasePaymentMethodsRecyclerFragment) : FlowCollector<Boolean> {

        override suspend fun emit (removeSuccess : Boolean) {
            handleRemoveSuccess( removeSuccess)
        }
        private suspend fun handleRemoveSuccess (removeSuccess : Boolean) {
            fragment.sendModificationGaEvent()
            fragment.onPaymentMethodDeleted( removeSuccess)
        }
    }

    /**
     * Function object that returns the same fragment on every call.
     */
    final class FragmentProvider constructor (private val fragment: Fragment) : () -> Fragment {

        final override fun invoke () : Fragment {
            return fragment
        }
    }

    /**
     * Calls the producer on every invoke and casts the result. A result that is null or not a
     * ViewModelStoreOwner throws.
     */
    final class OwnerProvider constructor (private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {

        final override fun invoke () : ViewModelStoreOwner {
            return ownerProducer.invoke() as ViewModelStoreOwner
        }
    }

    /**
     * Reads the lazy owner on each call. The first call resolves the owner, and later calls reuse
     * it.
     */
    final class ViewModelStoreProvider constructor (private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

        final override fun invoke () : ViewModelStore {
            val owner = ownerDelegate.value
            return owner.viewModelStore
        }
    }

    /**
     * Explicitly supplied creation extras take precedence over the owner's defaults.
     */
    final class CreationExtrasProvider constructor (private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

        final override fun invoke () : CreationExtras {
            val extras = extrasProducer?.invoke()
            if (extras != null) {
                return extras
            }
            // Fall back to the owner's default extras, or empty extras
            val owner = ownerDelegate.value
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    /**
     * Together with the two classes above it, this supplies the store, extras and factory
     * producers that a lazy ViewModel delegate takes.
     */
    final class ViewModelFactoryProvider constructor (private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

        final override fun invoke () : ViewModelProvider.Factory {
            val owner = ownerDelegate.value
            // Prefer the owner's default factory, else the fragment's
            return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        }
    }
}
