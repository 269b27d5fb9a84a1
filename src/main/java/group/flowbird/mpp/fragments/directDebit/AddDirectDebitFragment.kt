/*
 * Runs the screen where a customer sets up direct debit, and gates submission behind two consent
 * checkboxes and, for iDEAL, a chosen bank. On view creation it wires the views, subscribes to the
 * view model and requests the country and legal entity, whose results fill the form state fields.
 * Submitting logs an analytics event and asks for confirmation. Confirming either reopens a stored
 * IBAN redirect or asks for a PSP reference; the provider that comes back starts IBAN validation,
 * and the redirect it returns is saved and opened in BuckarooWebViewFragment. Errors either show a
 * blocking popup that restarts MainActivity or go to the base class handler.
 */
package group.flowbird.mpp.fragments.directDebit

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.AddDirectDebitFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.directDebit.BuckarooPaymentMethod
import group.flowbird.mpp.model.directDebit.DirectDebitValidationMethodType
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.getBuckarooPaymentMethod
import group.flowbird.mpp.utils.getIpAddress
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AddDirectDebitFragmentSetter
import java.util.Locale

/**
 * The fragment is its own listener for both consent checkboxes, so toggling either one recomputes
 * whether submission is allowed.
 */
class AddDirectDebitFragment(
    override val trackScreenNameResId: Int? = R.string.analytics_screen_name_edit_payment_method
): HeaderAbstractFragment(), CompoundButton.OnCheckedChangeListener {

    override fun getHeaderStringResId(): Int = R.string.add_direct_debit

    /**
     * This cast holds because initViewBinding below always inflates an
     * AddDirectDebitFragmentBinding.
     */
    private val directDebitBinding get() = binding as AddDirectDebitFragmentBinding
    private val viewModel by viewModels<AddDirectDebitViewModel> { viewModelFactory }

    /**Form state */
    private val categoryName = (flowbirdRepository.accountRepository.getCurrentCustomer()?.customerCategory?.category?.lowercase() ?: activity?.getString(R.string.analytics_screen_name_customer).orEmpty())
    private var country: Country? = null
    private var legalEntity: LegalEntity? = null
    /**
     * Starts at 0, so the bank dialog preselects the first bank on first open; the index keeps the
     * last choice across later dialog openings.
     */
    private var selectedBankIndex = 0
    /**
     * Stays null until a bank is confirmed in the dialog; performIBanValidation sends it as the
     * iban field.
     */
    private var bankCode: String? = null
    /**
     * Once set, confirming again reopens the web view with this redirect instead of requesting a
     * new validation.
     */
    private var iBanRedirect: IBanRedirect? = null
    private var buckarooPaymentMethod: BuckarooPaymentMethod? = null
    /**
     * Runs when the provider LiveData emits, and a null provider is ignored. It combines the
     * provider's psp, the legal entity's default direct-debit PSP reference and the chosen bank
     * code with a return URL built from two joined translated strings. It also adds the customer
     * login, or an empty string when no customer is loaded, and the device IP tagged as IPv4.
     */
    private fun performIBanValidation(provider: PaymentServiceProvider?) {
        if (provider == null) return
        val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
        val pspReference= legalEntity?.defaultPSPReferenceForDirectDebit
        val paymentMethod= PaymentMethodType.DIRECT_DEBIT.toString()
        val paymentMethodData = PaymentMethodData(psp = provider.psp, pspId = pspReference, iban = bankCode)
        val payment = PaymentMethodModel(
            cls = paymentMethod,
            active = true,
            data = paymentMethodData,
            returnUrl = getTranslatedString(R.string.psp_return_url_github_page_php)+getTranslatedString(R.string.github_page_endpoint_return_psp),
            customerId= customer?.login ?: "",
            ipAddress = activity?.getIpAddress(),
            ipFormat = "IPv4",
        )
        viewModel.performIBanValidation(payment)
    }

    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again on the next onViewCreated.
        viewModel.countryLiveData.observe(viewLifecycleOwner) { country ->
            onCountryReceived(country)
        }
        viewModel.legalEntityLiveData.observe(viewLifecycleOwner) { legalEntity ->
            onLegalEntityReceived(legalEntity)
        }
        viewModel.paymentProviderLiveData.observe(viewLifecycleOwner) { provider ->
            performIBanValidation(provider)
        }
        viewModel.iBanValidationLiveData.observe(viewLifecycleOwner) { redirect ->
            onIBanRedirectReceived(redirect)
        }
        // A null error value is skipped, so only real errors reach handleErrorResponse.
        viewModel.errorMessage.observe(viewLifecycleOwner) { e ->
            if (e != null) handleErrorResponse(e)
        }
    }

    private fun onCountryReceived(country: Country?) {
        this.country = country
    }

    private fun onIBanRedirectReceived(redirect: IBanRedirect?) {
        if (redirect != null) {
            // The redirect is kept both in the account repository and in the local field before
            // navigating.
            flowbirdRepository.accountRepository.setIBanRedirect(redirect)
            iBanRedirect = redirect
            goToBuckarooWebView()
        }
    }

    private fun handleErrorResponse(e: ParkeonApiError) {
        // Only errors that UserErrorProvider maps to direct_debit_error, using the direct-debit
        // cancel error list, show the blocking popup; any other error uses the base class
        // handling.
        if(UserErrorProvider.getUserErrorMessageResID(e, Constants.DIRECT_DEBIT_CANCEL_ERRORS) == R.string.direct_debit_error) {
            showCancelErrorPopup()
        } else {
            super.onUnSuccessResponse(e)
        }
    }

    private fun onLegalEntityReceived(legalEntity: LegalEntity?) {
        if (legalEntity != null) {
            this.legalEntity = legalEntity
            with(directDebitBinding) {
                // The bank picker shows only when the legal entity validates by iDEAL; other
                // methods hide it.
                selectBankCardTextInput.isVisible = legalEntity.directDebitValidationMethod == DirectDebitValidationMethodType.IDEAL.method
                legalEntity.currency?.let {
                    val currencyFormatter = CurrencyAmountFormatter(it, false)
                    // The validation amount is formatted in the legal entity's currency, and a
                    // missing amount is passed as an empty string. With a null currency the
                    // checkbox text is left unchanged.
                    grantPaymentCheckbox.text = String.format(getTranslatedString(R.string.grant_direct_debit), currencyFormatter.getFormattedAmount(legalEntity.directDebitValidationAmount ?: ""))
                }
            }
            // This supplies the bank list for the dialog; until it is set, tapping the bank field
            // does nothing.
            buckarooPaymentMethod = activity?.getBuckarooPaymentMethod()
        }
    }

    /** Requirement loading data */
    private fun loadCountryAndLegalEntity() {
        // Both requests are only started here; their results come back through the observers
        // registered in observeViewModel.
        viewModel.getCountry()
        viewModel.getLegalEntity()
    }

    /** Navigation */
    private fun goToBuckarooWebView () =
        screenManager?.goToFragment(
            BuckarooWebViewFragment::class.java.canonicalName,
            Bundle().apply { putParcelable("iban_redirect", iBanRedirect) },
            false
        )

    private fun initViews() {
        with(directDebitBinding) {
            btnRetrieveInfo.setOnClickListener {
                onRetrieveInfoClicked(it)
            }
            onBankClicked()
            helpButton.setOnClickListener {
                onHelpClicked()
            }
            // Both checkboxes share one listener, which leads to updateRetrieveButtonState.
            grantPaymentCheckbox.setOnCheckedChangeListener(this@AddDirectDebitFragment)
            savePaymentCheckbox.setOnCheckedChangeListener(this@AddDirectDebitFragment)
            savePaymentCheckbox.text = buildSavePaymentText()
        }
    }

    private fun onBankClicked() {
        with(directDebitBinding) {
            // The bank field is not editable by keyboard; tapping it opens the bank choice dialog
            selectBankCardTextInput.editText?.keyListener = null
            selectBankCardTextInput.editText?.setOnClickListener {
                showBankChoiceDialog()
            }
        }
    }

    private fun showBankChoiceDialog() {
        val activity = activity ?: return
        // The dialog does not open until the legal entity has arrived and a payment method with an
        // iDEAL bank list is available.
        val buckarooBanks = buckarooPaymentMethod?.ideal ?: return
        val builder = AlertDialog.Builder(activity)
        val options = buckarooBanks.toTypedArray() as Array<CharSequence>
        builder.setTitle(getTranslatedString(R.string.select_a_bank))
            .setSingleChoiceItems(options, selectedBankIndex) { _, which ->
                selectedBankIndex = which
            }
            .setNegativeButton(getTranslatedString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getTranslatedString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                // This range check keeps the lookup safe if the stored index no longer fits the
                // current bank list.
                if (selectedBankIndex in buckarooBanks.indices) {
                    val bank = buckarooBanks[selectedBankIndex]
                    // The bank name is shown in upper case in the default locale, while its code
                    // is kept separately for the request.
                    directDebitBinding.selectBankCardTextInput.editText?.setText(bank.name.uppercase(Locale.getDefault()))
                    bankCode = bank.code
                    updateRetrieveButtonState()
                }
            }
            .show()
    }

    private fun updateRetrieveButtonState() {
        with(directDebitBinding) {
            // For iDEAL both boxes must be checked and a non-blank bank code chosen; for other
            // methods the two boxes are enough. For example, with iDEAL, both boxes checked and no
            // bank picked, the button stays disabled.
            btnRetrieveInfo.isEnabled = if (legalEntity?.directDebitValidationMethod == DirectDebitValidationMethodType.IDEAL.method) {
                grantPaymentCheckbox.isChecked && savePaymentCheckbox.isChecked && bankCode.isNullOrBlank().not()
            } else {
                grantPaymentCheckbox.isChecked && savePaymentCheckbox.isChecked
            }
        }
    }

    private fun showConfirmationPopup() {
        val activity = activity ?: return
        val confirmationPopup = Popup(activity, uiParams, R.string.confirmation)
        with(confirmationPopup) {
            setMessage(getTranslatedString(R.string.confirm_cancel_payment_method))
            setNegativeButton(getTranslatedString(R.string.cancel))
            // Confirming reuses an existing redirect if there is one; otherwise it starts the
            // provider lookup that leads to performIBanValidation.
            setPositiveButton(getTranslatedString(R.string.ok)) { dialog, which ->
                if (iBanRedirect != null)
                    goToBuckarooWebView()
                else {
                    // An absent legal entity or reference is sent as an empty string.
                    viewModel.getPSPReference(legalEntity?.defaultPSPReferenceForDirectDebit.orEmpty())
                }
            }
            show()
        }
    }

    private fun showCancelErrorPopup() {
        val activity = activity ?: return
        with(Popup(activity, uiParams)) {
            setMessage(R.string.direct_debit_error)
            // The popup cannot be dismissed, so the user can only leave through OK, which restarts
            // the main flow.
            setCancelable(false)
            setPositiveButton(R.string.ok, ) { dialog, which ->
                val intent = Intent(activity, MainActivity::class.java)
                // CLEAR_TOP with NEW_TASK brings MainActivity to the front, and finish then closes
                // the current activity.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.finish()
            }
            show()
        }
    }

    private fun buildSavePaymentText(): CharSequence {
        val smallFontSize: Int = resources.getDimensionPixelSize(R.dimen.text_size_tiny)
        val mainText = getTranslatedString(R.string.save_payment_method)
        val disclaimerText = getTranslatedString(R.string.direct_debit_disclaimer)
        // The disclaimer is added on a new line at the small text size only when its translation
        // is non-empty; otherwise the plain main text is returned.
        return if (disclaimerText.isNotNullOrEmpty())
            TextUtils.concat(
                mainText, "\n", SpannableString(disclaimerText).apply {
                    // The span covers the whole disclaimer and is inclusive at both ends.
                    setSpan(AbsoluteSizeSpan(smallFontSize), 0, disclaimerText!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                })
        else
            mainText
    }

    private fun onHelpClicked() {
        showPaymentGuidingDialog(getString(R.string.my_account_banking_card_help_icon_text)) {
            showPersonalDataPolicy()
        }
    }

    private fun showPersonalDataPolicy() {
        val activity = activity ?: return
        // This does nothing when the country has not loaded or has no personal data policy link.
        country?.personalDataPolicy?.let { link ->
            OnWebViewItemClickListener.Builder(activity).setUrl(link).build().onClick()
        }
    }

    private fun onRetrieveInfoClicked(view: View) {
        // The analytics event is logged only while the fragment is attached, but the confirmation
        // popup is shown either way.
        checkIfFragmentAttached {
            // The click parameter records "save" when the save box is checked and "perform
            // payment" otherwise.
            val buttonTitle = if (directDebitBinding.savePaymentCheckbox.isChecked) R.string.save else R.string.perform_payment
            val eventName = getString(R.string.analytics_event_name_add_bank_account_submit)
            trackEvent(eventName, Bundle().apply {
                putString(getString(R.string.analytics_param_key_customer_type), categoryName)
                putString(getString(R.string.analytics_param_key_click), getString(buttonTitle))
            })
        }
        showConfirmationPopup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = directDebitBinding.toolbar.root
        (activity as? AbstractActivity)?.setDefaultToolbar(toolbar, true)
        // White-branding parameters are applied before the listeners are wired.
        AddDirectDebitFragmentSetter().setParams(directDebitBinding, uiParams)

        initViews()
        observeViewModel()
        // Data loads last, so the observers are already in place when results arrive.
        loadCountryAndLegalEntity()
    }

    override fun getScreenTrackedParams(): List<Pair<Int, String>>? = arrayListOf(R.string.analytics_param_key_customer_type to categoryName)

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AddDirectDebitFragmentBinding.inflate(inflater, container, false)

    /**
     * Any change to either checkbox recomputes the submit button state.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = updateRetrieveButtonState()
}
