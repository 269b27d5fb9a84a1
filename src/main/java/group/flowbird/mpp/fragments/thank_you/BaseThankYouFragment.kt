/*
 * A post-registration thank-you screen that picks its title, text, image and main button action
 * from the current customer's category, travel card, PSP count and country rules. It then sends
 * the user on to payment-method registration, a PayPal account, account setup or the main parking
 * activity. onViewCreated styles the view, subscribes to view-model errors and third-party
 * results, then binds content. Binding ends in initAddCardButton, which sets the main button and
 * then derives the pay-your-parking label and skip button from it. Notifications from the
 * payment-type list start card registration, PayPal confirmation, e-purse deletion or the no-pay
 * layout. MainActivity is only started through openParkingActivity, which may first show a service
 * login dialog.
 */
package group.flowbird.mpp.fragments.thank_you

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.ThankYouPrivateBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.PaymentTypeListFragment
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.fragments.payment.BasePaymentTypeListFragment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.PaymentTypeSelectionData
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseThankYouFragmentSetter
import group.flowbird.transit.fragment.dialog.RequestServiceLogin
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses supply only getConfirmationEmailLabel and getPspCount; trackScreenNameResId defaults
 * to null and feeds the screen tracking of ScreenTrackAbstractFragment.
 */
abstract class BaseThankYouFragment(
    override val trackScreenNameResId: Int? = null
) : ScreenTrackAbstractFragment() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ThankYouPrivateBinding.inflate(inflater, container, false)

    /**
     * The cast holds because initViewBinding always inflates ThankYouPrivateBinding.
     */
    protected val thankYouBinding: ThankYouPrivateBinding
        get() = binding as ThankYouPrivateBinding

    /**
     * The view model comes lazily from viewModelFactory and is scoped to this fragment.
     */
    private val viewModel: BaseThankYouViewModel by viewModels { viewModelFactory }

    /**
     * The launcher is a property initializer so it is registered before the fragment starts, as
     * the Activity Result API requires; only RESULT_OK shows the success popup, and any other
     * result leaves the user on this screen.
     */
    private val addCardLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If the fragment is detached when the result arrives, no popup appears and no
                // navigation happens.
                context?.let { context ->
                    val popup = Popup(context, uiParams)
                    popup.setMessage(R.string.creditCardSuccessfullyAdded)
                    popup.setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        openParkingActivity()
                    }
                    displayDialog(popup)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling runs first and observers are attached before content is bound, so the view-model
        // results have somewhere to land.
        BaseThankYouFragmentSetter().setParams(binding, uiParams)
        observeViewModel()
        bindThankYouContent()
        // This fires each time the view is created, including when the view is recreated.
        Batch.User.trackEvent(getString(R.string.businessEvent))
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            // Payloads that are not PaymentTypeSelectionData are ignored.
            NotificationCenter.ON_ADD_PAYMENT_TYPE_SELECTED -> if (obj is PaymentTypeSelectionData) {
                when (obj.paymentType) {
                    // The PSP id is passed on as the type name argument of openCardRegistration.
                    PaymentMethodType.BANK_CARD, PaymentMethodType.PCARD -> openCardRegistration(obj.pspId)
                    PaymentMethodType.PAYPAL -> showPayPalConfirmation(obj.pspId)
                    else -> openParkingActivity()
                }
            }
            // Only the first e-purse method is deleted; nothing happens if payment methods are
            // null or none is an e-purse.
            NotificationCenter.IS_PAY_ON_THE_GO_SELECTED -> {
                // Remove the e-purse payment method, if any
                flowbirdRepository.accountRepository.paymentMethods
                    ?.firstOrNull { it.isEPurse }
                    ?.uid
                    ?.let { viewModel.deletePaymentMethod(it) }
            }
            NotificationCenter.IS_KEEP_EWALLET_SELECTED -> showNoPayLayout()
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Errors are collected in the view lifecycle scope, so collection stops when the view
            // is destroyed.
            error.onEach {
                onUnSuccessResponse(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            addThirdPartyMethodResult.observe(viewLifecycleOwner) { paymentType ->
                context?.let { context -> showPaymentMethodFeedback(context, paymentType) }
            }
        }
    }

    private fun bindThankYouContent() {
        // When detached, this returns early and the main button keeps its layout defaults.
        val context = context ?: return

        // The title is two translated strings joined by a newline; the travel-card branch below
        // replaces it.
        thankYouBinding.thankYouTitle.setText("${getTranslatedString(R.string.thankYou)}\n${getTranslatedString(R.string.welcome)}")

        thankYouBinding.tvYouHaveAccess.setText(getTranslatedString(R.string.thankyouTextV3))

        // Personal and business customers get a specific text and image
        when {
            // Branch order matters: a personal or business customer who also has a travel card
            // never reaches the travel-card branch.
            isPersonalCustomer() -> {
                // Set specific text, if any
                getConfirmationEmailLabel()?.let { email ->
                    thankYouBinding.tvYouHaveAccess.setText("$email ${getTranslatedString(R.string.businessAccountCreation)}")
                    thankYouBinding.tvYouHaveAccess.visibility = View.VISIBLE
                }
                thankYouBinding.ivParking.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_parking_anyone))
            }
            isBusinessCustomer() -> {
                thankYouBinding.tvYouHaveAccess.setText(getTranslatedString(R.string.businessAccountCreation))
                thankYouBinding.tvYouHaveAccess.visibility = View.VISIBLE
                thankYouBinding.ivParking.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_parking_business))
            }
            hasTravelCard() -> {
                // Travel Card: set specific title
                thankYouBinding.thankYouTitle.setText(getTranslatedString(R.string.free_services))
                // Travel Card: set specific text
                thankYouBinding.tvYouHaveAccess.setText(getTranslatedString(R.string.thankyouPostPaymentTravelCardText))
                thankYouBinding.tvYouHaveAccess.visibility = View.VISIBLE
            }
        }

        initAddCardButton()
    }

    private fun initAddCardButton() {
        // The first matching branch gives the label and click action; with no activity the
        // post-payment check counts as false, so a post-payment country without a travel card gets
        // Finish leading to account setup.
        val (buttonLabel, buttonClick) = when {
            if (activity != null) MigrationUtils.isPostPaymentCountry(
                uiParams,
                flowbirdRepository
            ) && !hasTravelCard() else false -> R.string.finish to { openAccountSetup() }
            uiParams.isWelcomeScreenNoPayButtonEnabled -> R.string.finish to { openParkingActivity() }
            hasPaymentServiceProvider() && (isPersonalCustomer() || isBusinessCustomer()) -> {
                R.string.wizardBtnStart to {
                    // Whether the first e-purse payment method, if any, is canceled
                    val isEPurseCanceled = flowbirdRepository.accountRepository.paymentMethods
                        ?.firstOrNull { it.isEPurse }
                        ?.isCanceled ?: false

                    // For example, two PSPs with no e-purse open the payment-type list, while a
                    // single PSP takes the direct path below.
                    if (getPspCount() > 1 && !isEPurseCanceled) {
                        screenManager?.goToFragment(
                            PaymentTypeListFragment::class.java.canonicalName,
                            BasePaymentTypeListFragment.createArguments(
                                PaymentMethodInteractionMode.ADD_N_EDIT,
                                null
                            ),
                            false
                        )
                    } else {
                        // Fetch the default PSP ID from the customer data in the repository.
                        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
                        // Only the first default PSP reference is used.
                        val loadedPspId =
                            currentCustomer?.defaultPspReference?.firstOrNull()

                        if (loadedPspId != null) {
                            // Fetch details for this PSP to determine the method.
                            viewModel.getPspData(loadedPspId) { pspList ->
                                val pspData = pspList?.firstOrNull()
                                if (pspData != null) {
                                    // The PSP's last payment method decides, with type preferred
                                    // over method; a null result falls to card registration.
                                    val paymentMethodType = pspData.paymentMethods?.lastOrNull()?.let {
                                        PaymentMethodType.findByPSP(it.type ?: it.method)
                                    }

                                    when (paymentMethodType) {
                                        PaymentMethodType.PAYPAL -> showPayPalConfirmation(loadedPspId)
                                        else -> openCardRegistration(loadedPspId)
                                    }
                                }
                            }
                        } else {
                            // With no default PSP, card registration starts without a type name.
                            openCardRegistration()
                        }
                    }
                }
            }
            else -> R.string.finish to { openParkingActivity() }
        }
        thankYouBinding.addCardButton.setText(getTranslatedString(buttonLabel))
        thankYouBinding.addCardButton.setOnClickListener { buttonClick() }
        thankYouBinding.addCardButton.visibility = View.VISIBLE
        // This must follow the label change because it reads the same PSP and customer state.
        updatePayYourParkingLabel()

        // This must run after the button label is set, since it compares that label.
        setupSkipButton()
    }

    /**
     * This replaces what initAddCardButton set up: the button becomes Finish and both the skip
     * button and the pay-your-parking text are hidden.
     */
    private fun showNoPayLayout() {
        thankYouBinding.addCardButton.setText(getTranslatedString(R.string.finish))
        thankYouBinding.addCardButton.setOnClickListener { finishAndOpenParking() }
        thankYouBinding.addCardButton.visibility = View.VISIBLE
        thankYouBinding.skipButton.visibility = View.GONE
        thankYouBinding.tvPayYourParking.visibility = View.GONE
    }

    private fun isBusinessCustomer(): Boolean {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        return customer?.customerCategory == CustomerCategory.BUSINESS
    }

    private fun isPersonalCustomer(): Boolean {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        return customer?.customerCategory == CustomerCategory.PERSONAL
    }

    protected abstract fun getConfirmationEmailLabel(): String?

    protected abstract fun getPspCount(): Int

    /**
     * A null or blank travel card counts as none.
     */
    private fun hasTravelCard(): Boolean {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        return customer?.travelCard.isNotNullOrBlank()
    }

    private fun hasPaymentServiceProvider(): Boolean {
        return getPspCount() > 0
    }

    /**
     * Updates the visibility of the "Pay your parking with..." text based on user state.
     */
    private fun updatePayYourParkingLabel() {
        // For example, no-pay disabled and one PSP give shouldShow true; a customer who is neither
        // personal nor business then sees the label visible with its layout text, because
        // messageResId is null.
        val shouldShow = !uiParams.isWelcomeScreenNoPayButtonEnabled && hasPaymentServiceProvider()
        val messageResId = when {
            isPersonalCustomer() && shouldShow -> R.string.multiPaymentsPay
            isBusinessCustomer() && shouldShow -> R.string.multiPaymentsPayBusiness
            else -> null
        }

        with(thankYouBinding.tvPayYourParking) {
            messageResId?.let { setText(getTranslatedString(it)) }
            visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    private fun setupSkipButton() {
        thankYouBinding.skipButton.apply {
            // The skip button shows only when the main button carries the wizardBtnStart label,
            // which only the PSP branch of initAddCardButton sets.
            val showSkipButton = thankYouBinding.addCardButton.text == getTranslatedString(R.string.wizardBtnStart)
            visibility = if (showSkipButton) View.VISIBLE else View.GONE
            setOnClickListener { finishAndOpenParking() }
        }
    }

    /**
     * Redirect tracking is recorded before navigation starts.
     */
    private fun finishAndOpenParking() {
        trackRedirectAction()
        openParkingActivity()
    }

    /**
     * The new-task and clear-task flags drop the current back stack, so Back cannot return here.
     */
    private fun openAccountSetup() {
        activity?.let {
            Intent(it, AccountSetupActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                it.startActivity(this)
            }
        }
    }

    protected fun openParkingActivity() {
        checkServiceLoginThen { serviceLoginEnabled ->
            activity?.let {
                Intent(it, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // The main activity receives the service login choice under "open_services";
                    // it is false when transit services are off.
                    putExtra("open_services", serviceLoginEnabled)
                    it.startActivity(this)
                }
            }
        }
    }

    /**
     * Request tracking happens even if the activity is gone and nothing launches.
     */
    internal fun openCardRegistration(paymentMethodTypeName: String? = null) {
        trackRequestAction()
        activity?.let {
            val intent = CreditCardRegistrationActivity.getIntent(
                it,
                CreditCardAction.ADDING,
                null,
                paymentMethodTypeName
            )
            // The result comes back through addCardLauncher.
            addCardLauncher.launch(intent)
        }
    }

    /**
     * Shows the feedback for the chosen payment method.
     */
    private fun showPaymentMethodFeedback(context: Context, paymentMethodType: PaymentMethodType?) {
        // Outside post-payment countries a bank card gets a popup whose OK opens parking; every
        // other case gets a snackbar.
        if (!MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && paymentMethodType == PaymentMethodType.BANK_CARD) {
            val popup = Popup(context, uiParams)
            popup.setMessage(R.string.creditCardSuccessfullyAdded)
            popup.setPositiveButton(R.string.ok) { _, _ ->
                openParkingActivity()
            }
            displayDialog(popup)
        } else {
            val messageResId = when (paymentMethodType) {
                PaymentMethodType.PAYPAL -> R.string.paypalAccountSuccessfullyAdded
                PaymentMethodType.DIRECT_DEBIT -> R.string.directDebitSuccessfullyAdded
                else -> R.string.cardSuccessfullyAdded
            }

            // The snackbar is attached to main_layout in the host activity, and its callback opens
            // the parking activity.
            IosStyleSnackBar.showSnackBar(
                activity,
                R.id.main_layout,
                uiParams,
                getTranslatedString(messageResId)
            ) { openParkingActivity() }
        }
    }

    /**
     * Yes dismisses the popup and then asks the view model to create the PayPal account with the
     * host activity and this fragment; No only closes it.
     */
    internal fun showPayPalConfirmation(pspId: String?) {
        context?.let {
            val popup = Popup(it, uiParams, R.string.paypal_account)
            popup.setMessage(R.string.paypal_account_confirmation)
            popup.setPositiveButton(R.string.yes) { dialog, _ ->
                dialog.dismiss()
                viewModel.createPayPalAcc(pspId, activity as AbstractActivity?, this@BaseThankYouFragment)
            }
            popup.setNegativeButton(R.string.no)
            displayDialog(popup)
        }
    }

    /**
     * With transit services on, services_login is reset to false before the login dialog opens,
     * and proceed runs with the dialog's answer.
     */
    private fun checkServiceLoginThen(proceed: (Boolean) -> Unit) {
        if (uiParams.isTransitServicesEnabled) {
            // The host context must be a non-null AbstractActivity, or this cast throws.
            val activity = context as AbstractActivity
            activity.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("services_login", false).apply()
            RequestServiceLogin.open(activity, uiParams) { servicesLoginEnabled ->
                proceed(servicesLoginEnabled)
            }
        } else {
            // Without transit services, navigation proceeds at once with no service login.
            proceed(false)
        }
    }

    /**
     * The same request is recorded twice: once as category, action and label, and once as a bundle
     * event.
     */
    private fun trackRequestAction() {
        val category = getString(R.string.stats_category_feature)
        val action = getString(R.string.stats_action_request)
        val label = getString(R.string.register_payment_method_after_registration_account)
        trackEvent(category, action, label)
        val map: Bundle = bundleOf(getString(R.string.tag_action) to getString(R.string.event_hit), getString(R.string.tag_label) to getString(R.string.request_parking))
        trackEvent(getString(R.string.request), map)
    }

    /**
     * The campaign user type is tracked only for a customer with a category who is business or
     * personal; the redirect events are always sent.
     */
    private fun trackRedirectAction() {
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        if (customer != null) {
            val accountType = customer.category
            if (accountType != null && (isBusinessCustomer() || isPersonalCustomer())) {
                trackCampaignUserType(getString(R.string.stats_screen_welcome_message), accountType)
            }
        }
        val category = getString(R.string.stats_category_feature)
        val action = getString(R.string.stats_action_redirect)
        val label = getString(R.string.redirect_to_home_page_after_registration_account)
        trackEvent(category, action, label)
        val map: Bundle = bundleOf(getString(R.string.tag_action) to getString(R.string.event_hit), getString(R.string.tag_label) to getString(R.string.custom_home))
        trackEvent(getString(R.string.request), map)
    }
}
