/*
 * Drives the direct-debit setup screen through a chain of view-model calls and observed LiveData.
 * When the view is created it loads payment methods and shows one of three things: the saved
 * direct-debit method, an after-invoice notice, or a save button. Pressing save fetches the legal
 * entity, which is stored in the account repository and used to request a payment service
 * provider. The provider result builds an IBAN validation request, and the validation answer
 * closes the screen. Errors from any step go to the base fragment's handler.
 */
package group.flowbird.mpp.fragments.directDebit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.thank_you.ThankYouDirectDebitValidationFragment
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.getIpAddress
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel

class DirectDebitValidationFragment(
    override val trackScreenNameResId: Int? = null
) : BaseFleetPaymentFragment() {

    // Single ViewModel instance
    private val addDirectDebitViewModel: AddDirectDebitViewModel by viewModels { viewModelFactory }

    /**
     * Observers must be attached first so each stage of the save chain has a handler; the
     * payment-methods reply then picks which view appears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        addDirectDebitViewModel.getPaymentMethods(true)
    }


    /**
     * Opens the thank-you activity showing the direct-debit validation fragment, then marks the
     * host RESULT_OK and finishes it; nothing happens while the fragment is detached from an
     * activity.
     */
    private fun finishWithThankYou() {
        activity?.let {
            val intent = Intent(it, ThankYouPrivateActivity::class.java)
            intent.putExtras(
                ThankYouPrivateActivity.createArguments(
                    ThankYouDirectDebitValidationFragment::class.java.canonicalName
                )
            )
            startActivity(intent)
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    /**
     * Clicking save starts the chain at the legal-entity fetch; the divider is hidden while the
     * button shows.
     */
    private fun showSaveButton() {
        val binding = typedBinding
        binding.btnSave.root.apply {
            text = getTranslatedString(R.string.button_save)
            visibility = View.VISIBLE
            setOnClickListener {
                addDirectDebitViewModel.getLegalEntity()
            }
        }
        binding.dividerView.visibility = View.GONE
    }

    /**
     * Fills the method card from the stored direct-debit model: the masked IBAN and holder are
     * shown, while the option menu and expiry title stay hidden.
     */
    private fun showPaymentMethod(paymentMethod: PaymentMethodModel) {
        typedBinding.paymentMethodView.root.visibility = View.VISIBLE
        typedBinding.paymentMethodView.apply {
            cardLabel.text = getTranslatedString(PaymentMethodType.DIRECT_DEBIT.displayNameId)
            iconType.setImageResource(PaymentMethodType.DIRECT_DEBIT.iconResId)
            maskedPan.text = DynamicViewUtils.getMaskedPan(
                paymentMethod.data.maskedIBANNumber,
                DynamicViewUtils.MaskedPanType.TwelveDotsWithNoSpace
            )
            cardHolderTitle.visibility = View.VISIBLE
            cardHolderTitle.text = getTranslatedString(R.string.card_holder)
            cardHolderName.visibility = View.VISIBLE
            cardHolderName.text = paymentMethod.data.holder
            optionMenu.visibility = View.GONE
            expiryDateTitle.visibility = View.GONE
        }
    }

    /**
     * Each observer hands its result to the next step: legal entity to PSP lookup, PSP to
     * validation request, validation result to screen exit; null entries in the method list are
     * dropped first.
     */
    private fun setupObservers() {
        addDirectDebitViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner) { handlePaymentMethods(it?.filterNotNull()) }
        addDirectDebitViewModel.legalEntityLiveData.observe(viewLifecycleOwner) { handleLegalEntity(it) }
        addDirectDebitViewModel.paymentProviderLiveData.observe(viewLifecycleOwner) { requestIbanValidation(it) }
        addDirectDebitViewModel.iBanValidationLiveData.observe(viewLifecycleOwner) { handleIbanRedirect(it) }
        addDirectDebitViewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let { error -> handleUnSuccessResponse(error) }
        }
    }

    /**
     * Uses the last direct-debit entry when several exist. For example, a list holding only a card
     * shows save; a direct-debit entry with isValid false and validationExemptActive true shows
     * the after-invoice view; isValid true wins over the exemption.
     */
    private fun handlePaymentMethods(list: List<PaymentMethodModel>?) {
        if (list.isNullOrEmpty()) {
            showSaveButton()
        } else {
            val directDebitPaymentModel =
                list.lastOrNull { it.cls == PaymentMethodType.DIRECT_DEBIT.type }
            if (directDebitPaymentModel == null) showSaveButton()
            directDebitPaymentModel?.let { model ->
                if (model.isValid == true) {
                    showPaymentMethod(model)
                } else if (model.data.validationExemptActive == true) {
                    showAfterInvoiceView()
                } else {
                    showSaveButton()
                }
            }
        }
    }

    private fun handleLegalEntity(legalEntity: LegalEntity?) {
        // Stored here because requestIbanValidation later reads the entity back from the
        // repository rather than from this callback.
        flowbirdRepository.accountRepository.legalEntity = legalEntity
        // A missing entity or reference is passed as an empty string.
        addDirectDebitViewModel.getPSPReference(
            legalEntity?.defaultPSPReferenceForDirectDebit ?: ""
        )
    }

    /**
     * Does nothing for a null provider. Otherwise builds an active direct-debit request for the
     * current customer's login, with the provider, the entity's default PSP reference, the device
     * IPv4 address and a country code made by joining two translated strings.
     */
    private fun requestIbanValidation(paymentServiceProvider: PaymentServiceProvider?) {
        paymentServiceProvider?.let { psp ->
            val legalEntity = flowbirdRepository.accountRepository.legalEntity
            val countryString = "${getTranslatedString(R.string.op_onboarding_profile_address_country)}${
                getTranslatedString(
                    R.string.op_iban_mode
                )
            }"
            val pspReference = legalEntity?.defaultPSPReferenceForDirectDebit
            val shopperReference = flowbirdRepository.accountRepository.currentCustomer?.login ?: ""
            val paymentMethodData = PaymentMethodData(psp = psp.psp, pspId = pspReference, SkipIbanValidation = "SKIPIBANVALIDATION")
            val iPv4 = activity?.getIpAddress()
            val paymentMethodRequest = PaymentMethodModel(
                cls = PaymentMethodType.DIRECT_DEBIT.toString(),
                active = true,
                customerId = shopperReference,
                data = paymentMethodData,
                countryCode = countryString,
                ipAddress = iPv4,
                ipFormat = "IPv4"
            )
            addDirectDebitViewModel.performIBanValidation(paymentMethodRequest)
        }
    }

    /**
     * The exit depends only on screenType: gas screens go to the thank-you activity, all others
     * pop back.
     */
    private fun handleIbanRedirect(ibanRedirect: IBanRedirect?) {
        when (screenType) {
            ScreenType.GAS -> finishWithThankYou()
            else -> activity?.onBackPressed()
        }
    }

    private fun handleUnSuccessResponse(parkeonApiError: ParkeonApiError) {
        super.onUnSuccessResponse(parkeonApiError)
    }

    /**
     * The skip button reuses the save button but ends the screen with RESULT_OK instead of
     * starting validation; it only shows on gas screens.
     */
    private fun showAfterInvoiceView() {
        val binding = typedBinding

        binding.afterInvoiceView.let {
            it.root.visibility = View.VISIBLE
            it.tvTitle.text = getTranslatedString(R.string.direct_debit_information)
            it.ivPayment.setImageResource(R.drawable.ic_direct_debit_black)
        }
        binding.btnSave.root.apply {
            text = getTranslatedString(R.string.op_skip_button)
            visibility = if (screenType == ScreenType.GAS) View.VISIBLE else View.GONE
            setOnClickListener {
                finishWithResult()
            }
        }
    }

    /**
     * Finishes the host with RESULT_OK without the thank-you screen that finishWithThankYou opens.
     */
    private fun finishWithResult() {
        activity?.run {
            setResult(Activity.RESULT_OK)
        }
        activity?.finish()
    }

    companion object
}
