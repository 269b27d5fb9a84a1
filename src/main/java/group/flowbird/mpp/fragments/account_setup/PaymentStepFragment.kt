/*
 * Runs the payment step of account setup. On view creation it sets up the header, the buttons and
 * the direct-debit icon, then asks the view model for the customer's payment methods and, if none
 * is cached, for the legal entity. Loaded methods either fill the card container with the default
 * (or first) method, or show the add-payment prompt when there are none or the chosen one is
 * invalid. Both add buttons open their screen through one shared result launcher. A successful
 * result shows a snackbar, reloads the payment methods and, inside AccountSetupActivity, opens the
 * congratulations screen and finishes the host.
 */
package group.flowbird.mpp.fragments.account_setup

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.databinding.FragmentPaymentStepBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PaymentStepFragmentSetter

class PaymentStepFragment @JvmOverloads constructor(
    override val trackScreenNameResId: Int? = R.string.ga_payment_method
) : ScreenTrackAbstractFragment() {

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory; its LiveData feeds
     * the observers set in observeViewModel.
     */
    private val viewModel: PaymentStepViewModel by viewModels { viewModelFactory }

    // Analytics category: the customer's category, else the default one
    private val categoryName: String by lazy {
        // Lazy, so the category is read once; a later change of customer is not reflected. It
        // falls back to an empty string when the fragment is detached at first use.
        flowbirdRepository.accountRepository.getCurrentCustomer()?.customerCategory?.category?.lowercase()
            ?: getActivity()?.getString(R.string.ga_category_swan)
            ?: ""
    }

    /**
     * Registered as a field initializer because Android only accepts registrations before the
     * fragment is started. The card registration and direct debit screens share it, so
     * handleActivityResult must tell them apart by the returned extra.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult(it) }

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? = arrayListOf(
        Pair(R.string.ga_category, categoryName),
    )

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPaymentStepBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host nothing is set up; the cast throws if the host is not an AbstractActivity,
        // which the direct debit click needs.
        val activity = getActivity() as AbstractActivity? ?: return

        PaymentStepFragmentSetter().setParams(requireStepBinding(), uiParams)

        requireStepBinding().gasHeaderLayout.headerText.setText(getTranslatedString(R.string.ph_payment_method))
        requireStepBinding().gasHeaderLayout.headerMessageTextView.setText(getTranslatedString(R.string.ph_select_or_register_payment_method))
        requireStepBinding().cardContainer.btnBankCardContinue.setOnClickListener(::onConfirmCardClick)
        requireStepBinding().addPaymentMethodContainer.directDebitIcon.setImageDrawable(loadDirectDebitIcon())
        requireStepBinding().addPaymentMethodContainer.directDebitButton.setOnClickListener { onDirectDebitClick(activity, it) }
        requireStepBinding().addPaymentMethodContainer.addBankCardButton.setOnClickListener(::onAddBankCardClick)
        // Only takes effect when a legal entity is already cached; otherwise onLegalEntityUpdated
        // applies it once the fetch returns.
        updateDirectDebitButtonVisibility()

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        observeViewModel()
        fetchPaymentMethods()
        fetchLegalEntityIfMissing()
    }

    private fun updateDirectDebitButtonVisibility() {
        // Without a cached legal entity the button keeps whatever visibility it already has.
        val legalEntity = repository.accountRepository.getLegalEntity() ?: return
        // A null directDebitActive counts as inactive and hides the button.
        requireStepBinding().addPaymentMethodContainer.directDebitButton.visibility = if(legalEntity.directDebitActive == true) View.VISIBLE else View.GONE
    }

    /**
     * Relies on initViewBinding having produced this binding type.
     */
    private fun requireStepBinding(): FragmentPaymentStepBinding =
        binding as FragmentPaymentStepBinding

    private fun loadDirectDebitIcon(): Drawable? {
        val legalEntity = flowbirdRepository.accountRepository.getLegalEntity()
        val countryCode = flowbirdRepository.accountRepository.getCurrentCustomer()?.favouriteCountryCode
        // Either argument may be null; resourceHelper picks the icon from whatever is present.
        return resourceHelper.getDirectDebitButtonIcon(legalEntity?.directDebitValidationMethod, countryCode)
    }

    private fun fetchLegalEntityIfMissing() {
        // Fetched only when not cached; onLegalEntityUpdated stores the result so later checks
        // skip the request.
        if (flowbirdRepository.accountRepository.getLegalEntity() == null) {
            getPaymentStepViewModel().getLegalEntity()
        }
    }

    private fun fetchPaymentMethods() {
        // Payment methods are requested only for a customer with a login; otherwise both
        // containers keep their layout state.
        if (flowbirdRepository.accountRepository.getCurrentCustomer()?.login != null) {
            getPaymentStepViewModel().getPaymentMethods()
        }
    }

    private fun getPaymentStepViewModel(): PaymentStepViewModel = viewModel

    private fun openCreditCardRegistration() {
        val activity = getActivity() ?: return
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer() ?: return
        // Registration opens only when the customer has a person, so otherwise the add-card click
        // only sends analytics.
        customer.person?.let {
            val intent = CreditCardRegistrationActivity.getIntent(activity, CreditCardAction.ADDING)
            activityResultLauncher.launch(intent)
        }
    }

    private fun gotoCongratulationIfActive() {
        // Once gotoCongratulation has finished the host, isFinishing is true, so later calls (for
        // example from a returning activity result) do nothing.
        if (getActivity() is AccountSetupActivity && activity?.isFinishing != true) {
            gotoCongratulation()
        }
    }

    private fun observeViewModel() {
        getPaymentStepViewModel().paymentMethodLiveData.observe(viewLifecycleOwner) { onPaymentMethodsLoaded(it) }
        getPaymentStepViewModel().legalEntityLiveData.observe(viewLifecycleOwner) { onLegalEntityUpdated(it) }
        getPaymentStepViewModel().errorMessage.observe(viewLifecycleOwner) { onApiError(it) }
    }

    private fun onPaymentMethodsLoaded(result: HttpResult<*>) {
        // Success and Error are handled; any other HttpResult variant is ignored.
        when (result) {
            is HttpResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val payments = result.data as List<PaymentMethodModel>? ?: return
                if (payments.isNotEmpty()) {
                    // With [A, B] where B is default, B is shown; with neither default, A is
                    // shown.
                    val paymentMethod = payments.find { it.isDefault } ?: payments.first()
                    // Only an explicit false counts as invalid; a null isValid is shown as a
                    // usable method.
                    if (paymentMethod.isValid == false) {
                        showAddPaymentMethodPrompt()
                    } else {
                        showPaymentMethod(paymentMethod)
                    }
                } else {
                    showAddPaymentMethodPrompt()
                }
            }

            is HttpResult.Error -> super.onUnSuccessResponse(result.parkeonApiError)

            else -> {}
        }
    }

    private fun onLegalEntityUpdated(response: LegalEntity) {
        // Cached first because loadDirectDebitIcon and updateDirectDebitButtonVisibility read the
        // legal entity from the repository, not from this parameter.
        flowbirdRepository.accountRepository.setLegalEntity(response)
        requireStepBinding().addPaymentMethodContainer.directDebitIcon.setImageDrawable(loadDirectDebitIcon())
        updateDirectDebitButtonVisibility()
    }

    private fun onApiError(error: ParkeonApiError) {
        super.onUnSuccessResponse(error)
    }

    private fun onConfirmCardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Must come before navigation: gotoCongratulation finishes the host, after which
        // markAccountStepCompleted would skip because of its isFinishing check.
        markAccountStepCompleted()
        gotoCongratulationIfActive()
        trackEvent(getString(R.string.analytics_event_name_add_cc_confirm_submit), Bundle().apply {
            putString(getString(R.string.ga_category), categoryName)
        })
    }

    private fun onDirectDebitClick(activity: AbstractActivity, @Suppress("UNUSED_PARAMETER") view: View) {
        // Only the analytics event depends on attachment; the direct debit screen is launched
        // either way.
        checkIfFragmentAttached {
            trackEvent(getString(R.string.analytics_event_name_payment_method_submit), Bundle().apply {
                putString(getString(R.string.ga_category), categoryName)
                putString(getString(R.string.ga_parameters), getString(R.string.analytics_params_direct_debit))
            })
        }

        // Unlike card registration, no customer check is made before launching.
        val intent = Intent(activity, AddDirectDebitActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    private fun onAddBankCardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        checkIfFragmentAttached {
            trackEvent(getString(R.string.analytics_event_name_payment_method_submit), Bundle().apply {
                putString(getString(R.string.ga_category), categoryName)

                putString(getString(R.string.ga_parameters), getString(R.string.analytics_params_card))
            })
        }
        openCreditCardRegistration()
    }

    private fun markAccountStepCompleted() {
        val activity = getActivity()
        if (activity?.isFinishing != true && activity is AccountSetupActivity) {
            // Recorded only when the host is a live AccountSetupActivity.
            activity.setLastCompletedStep(3)
        }
    }

    private fun showPaymentMethod(paymentMethod: PaymentMethodModel?) {
        requireStepBinding().gasHeaderLayout.headerText.setText(getTranslatedString(R.string.ph_payment_method_title))
        requireStepBinding().gasHeaderLayout.headerMessageTextView.setText(getTranslatedString(R.string.ph_select_or_register_payment_method))
        // The masked card number is preferred; the masked IBAN is the fallback, used for direct
        // debit.
        requireStepBinding().cardContainer.bankCardMaskedNumber.text = paymentMethod?.data?.displayMaskedPAN ?: paymentMethod?.data?.maskedIBANNumber
        requireStepBinding().cardContainer.cardHolderText.text = paymentMethod?.data?.holder
        val expiryDate = paymentMethod?.data?.expiryDate
        requireStepBinding().cardContainer.expiryDateText.text = expiryDate
        // True when the expiry date is null or empty, which hides both the title and the text.
        val hasExpiryDate = expiryDate.isNullOrEmpty()
        requireStepBinding().cardContainer.expiryDateTitle.visibility = if(hasExpiryDate) View.GONE else View.VISIBLE
        requireStepBinding().cardContainer.expiryDateText.visibility = if(hasExpiryDate) View.GONE else View.VISIBLE
        if (paymentMethod != null) {
            if (PaymentMethodType.findForPaymentMethod(paymentMethod) == PaymentMethodType.DIRECT_DEBIT) {
                // The method's own validation method wins; the legal entity's is used only when it
                // is missing.
                val validationMethod = paymentMethod.data.validationMethod ?: flowbirdRepository.accountRepository.getLegalEntity()?.directDebitValidationMethod
                requireStepBinding().cardContainer.bankCardRightIcon.setImageDrawable(resourceHelper.getDirectDebitIcon(validationMethod))
            } else {
                // The card type is preferred and cls is the fallback when the payment data is
                // absent.
                requireStepBinding().cardContainer.bankCardRightIcon.setImageResource(
                    resourceHelper.getPaymentIconId(
                        paymentMethod.data?.cardType ?: paymentMethod.cls,
                        true
                    )
                )
            }
        }
        // The add prompt is hidden in every case, so a null payment method leaves both containers
        // hidden.
        requireStepBinding().cardContainer.root.visibility = if (paymentMethod == null) View.GONE else View.VISIBLE
        requireStepBinding().addPaymentMethodContainer.root.visibility = View.GONE
    }

    private fun showAddPaymentMethodPrompt() {
        // Only the title is reset; the message text keeps its last value.
        requireStepBinding().gasHeaderLayout.headerText.setText(getTranslatedString(R.string.ph_payment_method))
        requireStepBinding().addPaymentMethodContainer.root.visibility = View.VISIBLE
        requireStepBinding().cardContainer.root.visibility = View.GONE
    }

    private fun gotoCongratulation() {
        val activity = getActivity() ?: return
        val intent = Intent(getActivity(), CongratulationsActivity::class.java).apply {
            putExtra("fragment_registration_id_bundle", 202)
        }
        startActivity(intent)
        // The host reports RESULT_OK to its caller before closing, so the setup flow counts as
        // completed.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Results are handled only inside AccountSetupActivity; with any other host or none the
            // result is dropped.
            val activity = getActivity() as? AccountSetupActivity ?: return
            // A missing or unrecognised extra gives null and is treated as a card: the card
            // message and the card analytics event are used.
            val paymentMethodType = result.data?.getSerializableExtra("PaymentMethodType") as? PaymentMethodType
            val message = if(paymentMethodType == PaymentMethodType.DIRECT_DEBIT) getTranslatedString(R.string.ph_direct_debit_added) else getTranslatedString(R.string.ph_credit_card_added)
            if(paymentMethodType != PaymentMethodType.DIRECT_DEBIT) {
                trackEvent(getString(R.string.analytics_event_name_add_creditcard_submit), Bundle().apply {
                    putString(getString(R.string.ga_category), categoryName)
                })
            }
            IosStyleSnackBar.showSnackBar(activity, R.id.snackbar_container_account_setup, uiParams, message)
            // The list is reloaded before gotoCongratulationIfActive runs, which in
            // AccountSetupActivity finishes the host right after.
            fetchPaymentMethods()
            gotoCongratulationIfActive()
        }
    }
}
