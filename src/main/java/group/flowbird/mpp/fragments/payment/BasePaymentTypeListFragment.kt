/*
 * Shows the payment methods the user can add or pick and reports the chosen one back through
 * NotificationCenter. The accepted methods come from the view model's LiveData. Most become rows
 * right away, but Google Pay and Samsung Pay rows are added only after their asynchronous
 * readiness checks succeed. Rows live in paymentSystemViewSet and are ordered by positionsByType
 * whenever refreshAdapter rebuilds the adapter. A tap goes through selectItem and onClickedItem.
 * Pick mode may ask for confirmation first, while add/edit mode either submits straight away or
 * asks the view model to create a third-party account, whose result PaymentResultCollector
 * handles.
 */
package group.flowbird.mpp.fragments.payment

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BankCardTypeItemBinding
import group.flowbird.mpp.databinding.PaymentTypeListFragmentBinding
import group.flowbird.mpp.databinding.SmoothPaymentTypeItemBinding
import group.flowbird.mpp.databinding.ThirdPartyTypeItemBinding
import group.flowbird.mpp.databinding.ThirdPartyWalletItemBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.googlePay.GooglePayHelper
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ONE_DAY_IN_SECONDS
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getParcelableNotNull
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.minus
import group.flowbird.mpp.validation.inputLayout.SSNValidator
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.time.LocalDateTime

/**
 * Subclasses supply getCustomLayoutId and getPaymentTitle. Everything else here (building the
 * list, ordering, selection, click routing and view holders) is shared.
 */
abstract class BasePaymentTypeListFragment :
    AbstractRecyclerViewFragment<PaymentTypeUiModel>() {

    /**
     * viewModelFactory is resolved when the view model is first accessed, and that first access
     * happens in onCreate through initPaymentTypeUiList.
     */
    protected val viewModel: PaymentTypeListViewModel by viewModels { viewModelFactory }
    /**
     * Both readiness flags start true, so the progress dialog can close when neither wallet check
     * runs. A check sets its flag to false when it starts and back to true when its result
     * arrives.
     */
    private var isThirdPartyChecked = true
    private var isSamsungChecked = true
    /**
     * Used only in pick mode for Samsung Pay: the confirming dialog's positive button invokes it
     * after navigating back, and a null value makes the row submit normally.
     */
    internal var onCancelCallback: (() -> Unit)? = null
    /**
     * Adapter index of the highlighted row, or -1 when none. selectItem keeps it in sync and
     * refreshAdapter resets it to 0 or -1.
     */
    internal var selectedPosition = -1
    private val headerStringResId: Int = R.string.payment_info
    /**
     * Every row model shown. The adapter list is always rebuilt from this set, and a row whose add
     * returns false gets no position entry.
     */
    protected val paymentSystemViewSet: MutableSet<PaymentTypeUiModel> = mutableSetOf()
    /**
     * Sort key per payment type string. Wallet rows get -1 so they sort ahead of the listed
     * methods, types with no entry sort as 1, and list rows get their flattened index.
     */
    private val positionsByType: MutableMap<String, Int> = mutableMapOf()

    /**
     * Reading requires the fragment arguments to hold the mode under PAYMENT_INTERACTION_MODE,
     * which createArguments guarantees.
     */
    private val interactionModeLazy = lazy {
        requireArguments().getParcelableNotNull<PaymentMethodInteractionMode>(PAYMENT_INTERACTION_MODE)
    }

    private val interactionMode by interactionModeLazy

    /**
     * Every mode except ADD_N_EDIT counts as pick mode.
     */
    private val pickModeLazy = lazy { interactionMode != PaymentMethodInteractionMode.ADD_N_EDIT }

    private val isPickMode by pickModeLazy

    /**
     * The cast holds because initViewBinding always inflates this binding type.
     */
    protected val paymentTypeListBinding: PaymentTypeListFragmentBinding
        get() = binding as PaymentTypeListFragmentBinding

    /**
     * Setting the flag to true may close the progress dialog, but only if the Samsung check is
     * also done.
     */
    private fun setGooglePayChecked(state: Boolean) {
        this.isThirdPartyChecked = state
        if (this.isThirdPartyChecked) hideProgressWhenReady()
    }

    internal fun setSamsungPayChecked(state: Boolean) {
        this.isSamsungChecked = state
        if (this.isSamsungChecked) hideProgressWhenReady()
    }

    /**
     * Closes the shared progress dialog only when both wallet checks have reported. Either check
     * finishing first leaves it open.
     */
    private fun hideProgressWhenReady() {
        if (this.isThirdPartyChecked && this.isSamsungChecked) {
            hideProgressDialog() //hide progress only if the Google and Samsung pay results has been received
        }
    }

    /**
     * Does nothing without an attached activity. Otherwise it shows progress, marks Google Pay
     * pending and lets the helper report readiness in a callback.
     */
    private fun checkGooglePay(paymentMethodInterface: PaymentMethodInterface) {
        activity?.also { activityInstance ->
            displayProgressDialog()
            setGooglePayChecked(false)
            GooglePayHelper.checkIsReadyToPayTask(
                activityInstance,
                paymentMethodInterface
            ) { isReady ->
                setGooglePayChecked(true)
                // A not-ready result only clears the pending flag, so no Google Pay row appears.
                if (isReady) {
                    val paymentTypeModel =
                        createPaymentTypeModel(PaymentMethodType.GOOGLE_PAY, paymentMethodInterface)
                    paymentSystemViewSet.add(paymentTypeModel)
                    // A -1 position places the wallet row ahead of every list row at the next
                    // sort.
                    positionsByType[paymentTypeModel.paymentType.type] = -1
                    refreshAdapter()
                }
            }
        }
    }

    /**
     * Same flow as checkGooglePay but through the Samsung Pay SDK status listener. Ready, not
     * ready and failure all eventually set the Samsung flag back to true.
     */
    private fun checkSamsungPay(paymentMethodInterface: PaymentMethodInterface) {
        activity?.also {
            displayProgressDialog()
            setSamsungPayChecked(false)

            // merchantId must be non-null for a Samsung Pay entry. Otherwise the !! throws before
            // any status request is made.
            val clientId = paymentMethodInterface.merchantId!!
            val client = SamsungPayHelper.getSamsungPayClient(it, clientId)

            client.getSamsungPayStatus(object : StatusListener {
                override fun onSuccess(status: Int, bundle: Bundle?) {
                    // Only SPAY_READY adds a row. Any other status, or onFail, just ends the
                    // pending state.
                    if (status == SpaySdk.SPAY_READY) {
                        addSamsungPayItem(paymentMethodInterface)
                    } else {
                        setSamsungPayChecked(true)
                    }
                }

                override fun onFail(errorCode: Int, bundle: Bundle?) {
                    setSamsungPayChecked(true)
                }
            })
        }
    }

    /**
     * Clears the pending state before building the row, then puts it first in the order (position
     * -1) and rebuilds the adapter.
     */
    internal fun addSamsungPayItem(paymentMethodInterface: PaymentMethodInterface) {
        setSamsungPayChecked(true)
        val paymentType = PaymentMethodType.SAMSUNG_PAY
        val paymentTypeModel = createPaymentTypeModel(
            paymentType,
            paymentMethodInterface
        )
        positionsByType[paymentType.type] = -1
        paymentSystemViewSet.add(paymentTypeModel)
        refreshAdapter()
    }

    /**
     * Open so subclasses can change how rows are fed. The default observes accepted methods for
     * the view's lifetime, so each new emission runs populatePaymentMethods again.
     */
    protected open fun initItems(){
        viewModel.acceptedPaymentMethods.observe(
            viewLifecycleOwner,
            ::populateListListener
        )
    }

    private fun populateListListener(it: List<Any>?){
        populatePaymentMethods(it)
    }

    /**
     * Turns each accepted method into zero or more rows, assigns sort positions and rebuilds the
     * adapter once at the end. Wallet entries only start their checks here. A null list shows an
     * error dialog whose button leaves the screen.
     */
    private fun populatePaymentMethods(body: List<Any>?) {
        if (body != null) {
            // Counts the extra slots taken by nested methods, so later entries keep unique
            // positions after expansion.
            var offset = 0
            body.forEachIndexed { index, it ->
                val paymentMethod = it as PaymentMethodInterface
                //remove Google Pay from the list
                if (PaymentMethodType.GOOGLE_PAY.type.equals(paymentMethod.type, true)) {
                    // Google Pay and Samsung Pay are never added directly here; their rows come
                    // from the readiness callbacks.
                    checkGooglePay(paymentMethod)
                } else  //remove Samsung Pay from the list
                if (PaymentMethodType.SAMSUNG_PAY.type.equals(paymentMethod.type, true)) {
                    checkSamsungPay(paymentMethod)
                } else  //in pick mode only payment methods with a missing token are listed
                if (isPickMode && paymentMethod.status == "missing_token" || !isPickMode) {
                    // An entry with no nested methods becomes a single row from its PSP.
                    // createModelForPsp may return null, for example when a feature flag hides the
                    // type.
                    if (paymentMethod.paymentMethods == null || paymentMethod.paymentMethods!!.isEmpty()) {
                        val paymentTypeModel = createModelForPsp(paymentMethod)
                        if (paymentTypeModel != null && paymentSystemViewSet.add(
                                paymentTypeModel
                            )
                        ) {
                            // Example: with no earlier nesting (offset 0), the entry at index 1
                            // gets position 1.
                            positionsByType[paymentTypeModel.paymentType.type] = index + offset
                        }
                    } else {
                        //payment methods list is not empty, creating nested list
                        paymentMethod.paymentMethods!!.forEach {
                            // Nested entries use their type, or method when type is null. Values
                            // that findByPSP does not recognise are skipped.
                            PaymentMethodType.findByPSP(it.type ?: it.method)?.let { pUiModel ->
                                val t = createPaymentTypeModel(pUiModel, paymentMethod)
                                // The pre-increment gives each nested row its own slot. For an
                                // entry at index 2 with two nested methods, offset goes 0→1→2, so
                                // the positions are 3 and 4, and the next entry at index 3 gets 5.
                                if (paymentSystemViewSet.add(t)) positionsByType[t.paymentType.type] =
                                    index + ++offset
                            }
                        }
                    }
                }
            }
            // Rebuilds once after the whole list. Wallet callbacks that arrive later rebuild
            // again.
            refreshAdapter()
        } else {
            showAlertDialog(
                R.string.payment_method,
                R.string.payment_err_set_up_payment,
                positiveOnClick = { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    activity?.onBackPressed()
                }
            )
        }
    }

    /**
     * Picks the row model and layout for a type. Each branch except BANK_CARD falls back to
     * viewModel.getUidIfExist when the method has no uid; bank cards carry no uid.
     */
    private fun createPaymentTypeModel(
        paymentMethodType: PaymentMethodType,
        paymentMethodInterface: PaymentMethodInterface
    ): PaymentTypeUiModel {
        // PayPal and Google Pay use the wallet layout, which onCreateViewHolder maps to
        // ThirdPartyWalletViewHolder.
        return when (paymentMethodType) {
            PaymentMethodType.PAYPAL,
            PaymentMethodType.GOOGLE_PAY -> {
                ThirdPartyPaymentUi(
                    paymentType = paymentMethodType,
                    defaultTitle = paymentMethodInterface.defaultTitle,
                    optionTitle = paymentMethodInterface.optionalTitle,
                    description = paymentMethodInterface.description,
                    pspId = paymentMethodInterface.pspId,
                    uid = paymentMethodInterface.uid
                        ?: viewModel.getUidIfExist(paymentMethodType),
                    layoutId = R.layout.third_party_wallet_item,
                    defaultPaymentMethod = paymentMethodInterface
                )
            }

            PaymentMethodType.SMOOTH_PAYMENT -> {
                SmoothPaymentUi(
                    defaultTitle = paymentMethodInterface.defaultTitle,
                    optionTitle = paymentMethodInterface.optionalTitle,
                    description = paymentMethodInterface.description,
                    pspId = paymentMethodInterface.pspId,
                    uid = paymentMethodInterface.uid
                        ?: viewModel.getUidIfExist(paymentMethodType),
                    defaultPaymentMethod = paymentMethodInterface
                )
            }

            // Accepted card names that CardType does not know are dropped, so the icon list can be
            // shorter than cardTypeAccepted or empty.
            PaymentMethodType.BANK_CARD -> {
                val drawableIconList =
                    paymentMethodInterface.cardTypeAccepted.mapNotNull {
                        val cardType = CardType.findByCardType(it.cardName)
                        if (cardType != null) AppCompatResources.getDrawable(
                            requireContext(),
                            cardType.iconResId
                        ) else null
                    }

                BankCardUi(
                    listOfAcceptedCards = drawableIconList,
                    defaultTitle = paymentMethodInterface.defaultTitle,
                    optionTitle = paymentMethodInterface.optionalTitle,
                    description = paymentMethodInterface.description,
                    pspId = paymentMethodInterface.pspId,
                    defaultPaymentMethod = paymentMethodInterface
                )
            }

            else -> {
                // No layoutId is passed, so the constructor's default layout decides which holder
                // renders this row.
                ThirdPartyPaymentUi(
                    paymentType = paymentMethodType,
                    defaultTitle = paymentMethodInterface.defaultTitle,
                    optionTitle = paymentMethodInterface.optionalTitle,
                    description = paymentMethodInterface.description,
                    pspId = paymentMethodInterface.pspId,
                    uid = paymentMethodInterface.uid
                        ?: viewModel.getUidIfExist(paymentMethodType),
                    defaultPaymentMethod = paymentMethodInterface
                )
            }
        }
    }

    /**
     * Returns null when the method has no psp or when a feature flag in uiParams disables its
     * type. An unrecognised psp is treated as BANK_CARD.
     */
    private fun createModelForPsp(paymentMethod: PaymentMethodInterface): PaymentTypeUiModel? {
        val psp = paymentMethod.psp ?: return null
        val pspType = PaymentMethodType.findByPSP(psp) ?: PaymentMethodType.BANK_CARD
        // Each clause rejects its type only when that feature is off. Example: SWISH with
        // isPaymentTypeSwishEnabled false returns null, while BANK_CARD always passes.
        if ((pspType != PaymentMethodType.SWISH || uiParams.isPaymentTypeSwishEnabled)
            && (pspType != PaymentMethodType.PCARD || uiParams.isPCardEnabled)
            && (pspType != PaymentMethodType.EPURSE || uiParams.isEPurseEnabled)
        ) {
            // The method's own type can override the PSP-derived one, but only when it resolves to
            // PayPal or Google Pay.
            val paid = paymentMethod.type?.let { paymentType ->
                PaymentMethodType.findByPSP(paymentType)
            }

            val pType = if (paid in setOf(
                    PaymentMethodType.PAYPAL,
                    PaymentMethodType.GOOGLE_PAY
                )
            ) paid
            else pspType

            // pType is non-null on both branches, so the elvis fallback never changes the result.
            return createPaymentTypeModel(pType ?: pspType, paymentMethod)
        }
        return null
    }

    /**
     * Rows are sorted by positionsByType, and sortedBy is stable, so rows with equal keys keep the
     * set's iteration order. The first row is then selected, or none when the list is empty.
     */
    private fun refreshAdapter() {
        adapter.setItems(paymentSystemViewSet.sortedBy {
            // The apply inside the selector clears every row's isSelected flag as a side effect,
            // before the sort key is read.
            positionsByType[it.apply { isSelected = false }.paymentType.type] ?: 1
        })

        // Auto-selects index 0, which is a wallet row whenever one exists because wallet rows sort
        // at -1.
        selectItem(if (adapter.itemCount > 0) 0 else -1)
    }

    /**
     * The old row is cleared and redrawn before the new one is marked, so at most one row appears
     * selected after a tap.
     */
    internal fun selectItem(position: Int) {
        (adapter.getItemByIndex(selectedPosition) as PaymentTypeUiModel?)?.isSelected = false
        adapter.notifyItemChanged(selectedPosition)
        (adapter.getItemByIndex(position) as PaymentTypeUiModel?)?.isSelected = true
        adapter.notifyItemChanged(position)
        selectedPosition = position
    }

    /** The row at index, for the listeners and collectors of this screen. */
    internal fun getItemByIndex(index: Int): PaymentTypeUiModel? = adapter.getItemByIndex(index)

    /**
     * Pick mode goes through the confirmation rules in onPaymentTypeClicked. Add/edit mode either
     * submits the type or asks the view model to create a third-party account, and
     * PaymentResultCollector handles the outcome of that request.
     */
    fun onClickedItem(position: Int) {
        (adapter.getItemByIndex(position) as PaymentTypeUiModel?)?.let { item ->
            if (isPickMode) {
                onPaymentTypeClicked(item)
            } else {
                // Bank card, direct debit and PCard need no account creation here and are
                // submitted directly.
                when (item.paymentType) {
                    PaymentMethodType.BANK_CARD, PaymentMethodType.DIRECT_DEBIT, PaymentMethodType.PCARD ->
                        submitSelection(item)

                    PaymentMethodType.PAYPAL ->
                        if (interactionMode == PaymentMethodInteractionMode.ADD_N_EDIT) {
                            submitSelection(item)
                        } else {
                            viewModel.createThirdPartyPaymentAccount(
                                item,
                                isPickMode
                            )
                        }

                    // A smooth payment row does nothing on tap; it proceeds only through
                    // onSmoothPaymentClicked.
                    PaymentMethodType.SMOOTH_PAYMENT -> {}
                    PaymentMethodType.EPURSE -> {
                        viewModel.createThirdPartyPaymentAccount(item, isPickMode)
                    }

                    else -> {
                        // Other types with an existing uid are submitted directly. Without one, an
                        // account is created first.
                        if (item.uid.isNotNullOrEmpty()) {
                            submitSelection(item)
                        } else {
                            viewModel.createThirdPartyPaymentAccount(item, isPickMode)
                        }
                    }
                }
            }
        }
    }

    // used in pick mode
    private fun onPaymentTypeClicked(paymentTypeUiModel: PaymentTypeUiModel) {
        // Swish asks for confirmation only when the "SE" deployment country is known and has
        // swishStopDisabled set. Otherwise it continues to the checks below.
        if (paymentTypeUiModel.paymentType == PaymentMethodType.SWISH) {
            val deploymentCountry =
                TrademarkSingleton.getDeploymentCountry("SE")
            if (deploymentCountry != null && deploymentCountry.swishStopDisabled) {
                showSwishStopPopup(paymentTypeUiModel)
                return
            }
        }
        // In pick mode Samsung Pay is never submitted when onCancelCallback is set. Instead the
        // user is offered to leave the screen, which also invokes the callback.
        if (paymentTypeUiModel.paymentType == PaymentMethodType.SAMSUNG_PAY && onCancelCallback != null) {
            showAlertDialog(
                R.string.samsung_pay_no_active_token,
                R.string.samsung_pay_no_active_token_message,
                positiveOnClick = { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    activity?.onBackPressed()
                    onCancelCallback?.invoke()
                },
                onCancelClick = { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
            )
        } else if (paymentTypeUiModel.paymentType == PaymentMethodType.PAYPAL) {
            // PayPal is submitted only after the user confirms this popup. Cancel leaves the
            // selection unsubmitted.
            showInfoPopup(
                paymentTypeUiModel,
                R.string.payment_type_title_paypal,
                R.string.payment_confirm_paypal_selection_google_message
            )
        } else {
            submitSelection(paymentTypeUiModel)
        }
    }

    /**
     * The popup is built only while the fragment has a context. Continue dismisses it and submits
     * the row; the negative button only closes it.
     */
    private fun showInfoPopup(
        paymentTypeUiModel: PaymentTypeUiModel,
        @StringRes title: Int,
        @StringRes message: Int
    ) {
        context?.let {
            Popup(it, uiParams, title).apply {
                setMessage(message)
                setPositiveButton(R.string.continue_label) { dialog, _ ->
                    dialog.dismiss()
                    onPaymentTypeConfirmed(paymentTypeUiModel)
                }
                setNegativeButton(R.string.cancel)
            }.also {
                displayDialog(it)
            }
        }
    }

    private fun onPaymentTypeConfirmed(
        paymentTypeUiModel: PaymentTypeUiModel
    ) {
        submitSelection(paymentTypeUiModel)
    }

    /**
     * Same shape as showInfoPopup, with Swish-specific text. Confirming submits the row.
     */
    private fun showSwishStopPopup(paymentTypeUiModel: PaymentTypeUiModel) {
        context?.let {
            Popup(it, uiParams, R.string.payment_confirm_swish_selection).apply {
                setMessage(R.string.payment_confirmation_swish_stop)
                setPositiveButton(R.string.generic_confirm_btn) { dialog, _ ->
                    dialog.dismiss()
                    onSwishStopConfirmed(paymentTypeUiModel)
                }
                setNegativeButton(R.string.cancel)
            }.also {
                displayDialog(it)
            }
        }
    }

    private fun onSwishStopConfirmed(
        paymentTypeUiModel: PaymentTypeUiModel
    ) {
        submitSelection(paymentTypeUiModel)
    }

    /**
     * Posts the chosen type, its pspId and an optional created account under a notification id
     * that depends on the interaction mode, then navigates back. Listeners must subscribe with the
     * matching id to receive it.
     */
    internal fun submitSelection(paymentTypeUiModel: PaymentTypeUiModel, paymentMethodModel: PaymentMethodModel? = null) {
        NotificationCenter.notify(
            // notification id depends on the interaction mode
            when (interactionMode) {
                PaymentMethodInteractionMode.ADD_N_EDIT,
                PaymentMethodInteractionMode.ADD_INITIAL -> 37
                // The when is used as a value, so it must cover every interaction mode. Adding a
                // mode requires choosing an id here.
                PaymentMethodInteractionMode.ADD_N_PICK -> 36
                PaymentMethodInteractionMode.ADD_N_PICK_EPURSE -> 35
            },
            PaymentTypeSelectionData(
                paymentType = paymentTypeUiModel.paymentType,
                pspId = paymentTypeUiModel.pspId,
                paymentMethodModel
            )
        )
        // Leaving the screen happens right after notify, so listeners receive the selection before
        // this fragment goes away.
        activity?.onBackPressed()
    }

    /**
     * A blank or null SSN does nothing. A personal customer whose row already has a uid must first
     * confirm deleting the old account. Every other case creates the account directly.
     */
    internal fun onSmoothPaymentClicked(smoothPaymentUi: SmoothPaymentUi) {
        if (smoothPaymentUi.socialSecurityNumber.isNotNullOrBlank()){
            val customer = repository.accountRepository.getCurrentCustomer()
            if (customer?.customerCategory == CustomerCategory.PERSONAL && smoothPaymentUi.uid.isNotNullOrEmpty()) {
                Popup(requireContext(), uiParams).apply {
                    setMessage(R.string.smooth_payment_delete_previous_message)
                    setPositiveButton(R.string.generic_confirm_btn) { dialog, _ ->
                        deleteAndCreateAccount(smoothPaymentUi, dialog)
                    }
                    setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.also {
                    displayDialog(it)
                }
            } else
                viewModel.createThirdPartyPaymentAccount(smoothPaymentUi, this.isPickMode)
        }
    }

    /**
     * Deletion and re-creation are left to the view model in one call. The dialog is dismissed
     * after the request starts.
     */
    private fun deleteAndCreateAccount(
        smoothPaymentUi: SmoothPaymentUi,
        dialog: DialogInterface
    ) {
        viewModel.deleteAndCreatePaymentAccount(smoothPaymentUi, this.isPickMode)
        dialog.dismiss()
    }

    override fun getHeaderStringResId(): Int {
        return headerStringResId
    }

    override fun getRecyclerBGColor(): Int? {
        return null
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentTypeListFragmentBinding {
        return PaymentTypeListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Feeds the payment list from the arguments to the view model before any view exists, so
     * initItems has data to observe. That list may be null when createArguments received null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initPaymentTypeUiList(
            requireArguments().getParcelableArrayList(
                PAYMENT_LIST
            )
        )
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears the menu so this screen shows no options-menu items.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AbstractActivity?)?.setDefaultToolbar(
            toolbar = paymentTypeListBinding.toolbar.root
        )
        initItems()

        // The message's background must be a GradientDrawable, or the stroke cast below throws a
        // ClassCastException.
        if (uiParams.isOnlyPaymentMethodFeatureEnabled) {
            paymentTypeListBinding.onlyPaymentMethodMessage.apply {
                visibility = View.VISIBLE
                text = getTranslatedString(R.string.payment_type_only_message)
                applyTextColor(uiParams.success100)

                // We need to set the stroke color on the background
                (background as GradientDrawable).setStroke(
                    resources.getDimensionPixelSize(R.dimen.border_thickness),
                    uiParams.success100
                )
            }
        }

        // The collector runs only while the fragment is started. PaymentResultCollector submits
        // the selected row with the created account, after a confirmation popup for some types.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection is scoped to the view lifecycle and suspended while the fragment is not
            // started.
            viewModel.thirdPartyPaymentUpdateListener.collect(PaymentResultCollector(this@BasePaymentTypeListFragment))
        }
    }

    /**
     * The row's layout id serves as the view type, so each layout resource maps to exactly one
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return (adapter.getItemByIndex(position) as PaymentTypeUiModel).layoutId
    }

    /**
     * Inflates the layout named by viewType and binds it to its holder. Any layout not matched
     * here falls back to ThirdPartyViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val binding = when (viewType) {
            R.layout.third_party_wallet_item -> {
                ThirdPartyWalletItemBinding.bind(itemView).let {
                    ThirdPartyWalletViewHolder(it)
                }
            }
            R.layout.smooth_payment_type_item -> {
                SmoothPaymentTypeItemBinding.bind(itemView).let {
                    SmoothPaymentViewHolder(it)
                }
            }
            R.layout.bank_card_type_item -> {
                BankCardTypeItemBinding.bind(itemView).let {
                    BankCardViewHolder(it)
                }
            }
            else -> {
                ThirdPartyTypeItemBinding.bind(itemView).let {
                    ThirdPartyViewHolder(it)
                }
            }
        }
        return binding
    }

    /**
     * Abstract hooks for subclasses.
     */
    protected abstract fun getCustomLayoutId(paymentType: PaymentMethodType): Int?
    protected abstract fun getPaymentTitle(paymentType: PaymentMethodType): String?

    override fun getOnClickAction(): ((position: Int) -> Unit)? = null

    /**
     * Shared row behaviour: title, icon, card styling, the ePurse state and click handling.
     * Subclasses call super.updateUI first and then fill their own views.
     */
    open inner class BaseViewHolder(itemView: View) :
        ViewHolder(itemView) {

        /**
         * Every row layout must contain payment_title_text, because this lookup is non-null.
         */
        private val titleText: MTextView = itemView.findViewById(R.id.payment_title_text)
        /**
         * Nullable because not every row layout has an icon view.
         */
        private val iconView: AppCompatImageView? = itemView.findViewById(R.id.payment_icon_view)

        init {
            titleText.applyTextColor(uiParams.black100)
            // Selection is updated before the click is routed, so the tapped row is highlighted
            // even when routing opens a dialog or leaves the screen.
            itemView.setOnClickListener {
                selectItem(bindingAdapterPosition)
                onClickedItem(bindingAdapterPosition)
            }
        }

        /**
         * A negative position means no row is bound, and nothing is updated in that case.
         */
        override fun updateUI(position: Int) {
            if (position >= 0) {
                val item = adapter.getItemByIndex(position) as PaymentTypeUiModel
                val cardView = itemView as CardView
                cardView.run {
                    setCardBackgroundColor(uiParams.white100)
                    cardElevation = resources.getDimension(R.dimen.show_card_elevation)
                }

                iconView?.setImageResource(item.paymentType.iconResId)

                // Title order: optionTitle, then defaultTitle, translated by name. An empty or
                // missing translation falls back to the type's display name.
                titleText.text = (item.optionTitle ?: item.defaultTitle)?.run {
                        getTranslatedStringByName(this)
                        ?.takeIf { it.isNotNullOrEmpty() } } ?: getTranslatedString(item.paymentType.displayNameId)

                // Branches on the raw type string rather than the enum.
                when (item.paymentType.type) {
                    "paypal", "googlePay" -> {
                        itemView.findViewById<MTextView>(R.id.include_payment_icon_subtitle).applyTextColor(uiParams.primary100)
                    }
                    "ePurse" -> {

                        val txt = itemView.findViewById<MTextView>(R.id.description_text)
                        txt.applyTextColor(uiParams.black100)
                        val epurseIcon = itemView.findViewById<ImageView>(R.id.epurse_icon)
                        // Looks up a stored ePurse payment method with a recreationDate. If one
                        // exists, the row is disabled and shows a day count; otherwise it shows
                        // the item's description.
                        this@BasePaymentTypeListFragment.flowbirdRepository
                            .accountRepository
                            .getPaymentMethods()?.find { entity ->
                                entity.isEPurse
                            }?.data?.recreationDate?.run {
                                // Greys the card, turns off clicks and hides the ePurse icon while
                                // the countdown text is shown.
                                txt.visibility = View.VISIBLE
                                cardView.isClickable = false
                                cardView.setCardBackgroundColor(uiParams.black20)
                                epurseIcon.visibility = View.GONE
                                // getDateFromString must parse the date, or the !! throws. The
                                // difference from now is divided by ONE_DAY_IN_SECONDS and
                                // formatted into the days-left string.
                                val diff = getDateFromString()!!.minus(
                                    LocalDateTime.now()
                                ).run { this / ONE_DAY_IN_SECONDS } // a day in seconds
                                txt.text = getTranslatedString(R.string.epurse_holder_days_left).format(diff)
                            } ?: run {
                                // The description is shown only when the item has one.
                                txt.visibility = if (item.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                                txt.text = item.description?.run { getTranslatedStringByName(this) }
                            }
                    }
                    else -> {
                        // Other types never show description_text.
                        val descriptionText = itemView.findViewById<MTextView>(R.id.description_text)
                        descriptionText.visibility = View.GONE
                    }
                }
            }
        }
    }

    private inner class ThirdPartyViewHolder(binding: ThirdPartyTypeItemBinding) : BaseViewHolder(binding.root)

    private inner class ThirdPartyWalletViewHolder(binding: ThirdPartyWalletItemBinding) :
        BaseViewHolder(binding.root)

    /**
     * Adds the accepted card icons and bank-card title rules to the base row.
     */
    private inner class BankCardViewHolder(private val binding: BankCardTypeItemBinding) :
        BaseViewHolder(binding.root) {

        init {
            binding.description.applyTextColor(uiParams.black100)
        }

        /**
         * The as? cast skips rows that are not BankCardUi.
         */
        override fun updateUI(position: Int) {
            super.updateUI(position)
            if (position >= 0) {
                (adapter.getItemByIndex(position) as? BankCardUi)?.let { bankCardUi ->
                    val isServipark = bankCardUi.defaultPaymentMethod?.psp == "servipark"
                    // The title falls back first to the translated title, then to
                    // card_payment_title. For the "servipark" PSP it uses a fixed resource id
                    // instead.
                    with(binding) {
                        description.visibility =
                            if (bankCardUi.description.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                        description.text = bankCardUi.description?.run { getTranslatedStringByName(this) }
                        title.text = (bankCardUi.optionTitle ?: bankCardUi.defaultTitle)
                            ?.run { getTranslatedStringByName(this) }
                            ?.takeIf { it.isNotNullOrEmpty() }
                            ?: getTranslatedString(R.string.card_payment_title).takeIf { !isServipark }
                            ?: getTranslatedString(2131955149)

                        // The container is emptied before card icons are added, so rebinding
                        // this holder does not stack duplicate or stale icons.
                        paymentTypeImagesContainer.removeAllViews()
                        if (paymentTypeImagesContainer.childCount == 0) {
                            // Every card icon is drawn as a square of the carButtonIconSize_big
                            // dimension.
                            val sizeImage = resources.getDimension(R.dimen.carButtonIconSize_big).toInt()
                            bankCardUi.listOfAcceptedCards.forEach {
                                paymentTypeImagesContainer.addView(AppCompatImageView(itemView.context).apply {
                                    layoutParams = ViewGroup.LayoutParams(sizeImage, sizeImage)
                                    setImageDrawable(it)

                                }
                                )
                            }
                        }
                        description.visibility =
                            if (binding.description.text.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Row for smooth payment: an SSN input checked by SSNValidator, a next button that starts
     * hidden, and a terms link.
     */
    inner class SmoothPaymentViewHolder(internal val binding: SmoothPaymentTypeItemBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Assigned only in updateUI, so reading it before the first bind throws.
         */
        internal lateinit var item: SmoothPaymentUi

        init {
            binding.run {
                description.applyTextColor(uiParams.black100)
                with(ssnInput) {
                    applyColorOnTextInputLayout(uiParams)
                    // The validator is tied to the fragment's lifecycleScope, not the view's.
                    val ssnValidator = SSNValidator(
                        context,
                        this,
                        R.string.bank_id_error_ssn_wrong,
                        this@BasePaymentTypeListFragment.lifecycleScope
                    )
                    // The watcher gets the fragment, the validator and this holder, and acts on
                    // input changes.
                    editText?.addTextChangedListener(
                        SmoothPaymentTextWatcher(this@BasePaymentTypeListFragment, ssnValidator, this@SmoothPaymentViewHolder)
                    )
                }
                // The next button starts hidden, and init does not show it.
                with(nextButton.root) {
                    visibility = View.GONE
                    applyColorOnButton(uiParams.primary100)
                    text = getTranslatedString(R.string.next)
                }
            }
        }

        /**
         * Fills this row from the bound SmoothPaymentUi after the base row setup. The cast
         * requires every item with this layout to be a SmoothPaymentUi.
         */
        override fun updateUI(position: Int) {
            super.updateUI(position)
            if (position >= 0) {
                item = adapter.getItemByIndex(position) as SmoothPaymentUi

                with(binding) {
                    // The stored SSN is written into the input only when it is non-null.
                    item.socialSecurityNumber?.run {
                        ssnInput.editText?.setText(this)
                    }
                    description.text =
                        item.description?.run { getTranslatedStringByName(this) }

                    title.text = ((item.optionTitle ?: item.defaultTitle)?.run { getTranslatedStringByName(this) }
                        ?.takeIf { it.isNotNullOrEmpty() }) ?: getTranslatedString(R.string.smooth_payment_title)

                    // Only the conditions link text is clickable. Tapping it runs
                    // OpenDocumentAction for this fragment.
                    with(ParkeonUtils) {
                        linkToInvoiceTermsAndConditions.makeSpannableStringLink(
                            unClickablePartOfLink = "${getTranslatedString(R.string.smooth_payment_confirm_terms_before_link)} ",
                            clickablePartOfLink = getTranslatedString(R.string.smooth_payment_conditions_link_text),
                            linkTextColor = uiParams.textActionColor
                        ) {
                            OpenDocumentAction(this@BasePaymentTypeListFragment)()
                        }
                    }

                    linkToInvoiceTermsAndConditions.applyTextColor(uiParams.black100)
                    paymentImage.setImageResource(item.paymentType.iconResId)
                    paymentImage.applyTintColorOnImageView(uiParams.primaryIcon100)
                }
            }
        }
    }

    /**
     * The argument keys are prefixed with TAG so they cannot collide with other keys in the same
     * Bundle.
     */
    companion object {
        private const val TAG = "BasePaymentTypeListFragment"
        const val PAYMENT_LIST = "$TAG.List<PaymentMethodInterface>"
        const val PAYMENT_INTERACTION_MODE = "$TAG.PaymentMethodInteractionMode"

        /**
         * Builds the arguments that onCreate and interactionMode read. The mode is required, and
         * the list may be null.
         */
        @JvmStatic
        fun createArguments(
            mode: PaymentMethodInteractionMode,
            listOfPaymentMethod: ArrayList<PaymentMethodInterface>?
        ): Bundle {
            return Bundle().apply {
                putParcelable(PAYMENT_INTERACTION_MODE, mode)
                putParcelableArrayList(PAYMENT_LIST, listOfPaymentMethod)
            }
        }
    }
}
