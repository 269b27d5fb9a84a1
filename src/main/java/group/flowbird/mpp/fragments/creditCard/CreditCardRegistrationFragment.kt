/*
 * Shows a bank card registration or edit form from the payment provider in a WebView and turns its
 * result into a saved customer payment mean. The form URL and its POST parameters come from the
 * provider, the saved payment method and the fragment arguments. Depending on country and action,
 * a cover layout hides the form until the required checkboxes are ticked. Results arrive in two
 * ways: a success URL that the provider parses in a coroutine, or the form page's HTML scanned for
 * hidden input fields. Both paths end in updateCustomerPaymentMean, and a volatile flag makes
 * later HTML callbacks be ignored once one has been handled.
 */
package group.flowbird.mpp.fragments.creditCard

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.CyberSourceCardType
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.CreditCardFragmentSetter
import kotlinx.coroutines.launch
import java.util.StringTokenizer

open class CreditCardRegistrationFragment(@StringRes override val trackScreenNameResId: Int? = null) : CreditCardFragment() {
    enum class HttpMethod {
        GET,
        POST
    }

    private val logTag = CreditCardRegistrationFragment::class.java.name

    /**
     * Matches "id=" followed by one or two non-digit characters, the key, and one or two more, so
     * both id="req_card_type" and id=\"req_card_type\" match. "payment_token" does not match
     * id="req_payment_token", because "req_" is four characters, so that key is checked
     * separately. Null data gives false.
     */
    private fun containsParamKey(idName: String, data: String?) =
        data?.contains(Regex("id=\\D{1,2}$idName\\D{1,2}")) ?: false

    /**
     * Splits on spaces and keeps the pieces that contain "value". Each piece is cut from two
     * characters after its first '=' up to its last character, and the last piece wins. Quotes and
     * backslashes are then stripped, so value="X" gives X and value=\"X\" also gives X. It returns
     * null when no piece contains "value".
     */
    private fun extractParamValue(element: String) =
        element.split(" ".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
            .filter {
                it.contains("value")
            }
            .map { it.substring(it.indexOf("=") + 2, it.length - 1) }.lastOrNull()?.replace(Regex("(\"|\\\\)"), "")

    override fun getJavaScriptInterface(): DataProcessJSI? {
        return null
    }

    override fun getLogTAG(): String {
        return logTag
    }

    /**
     * In EDIT mode a null updateFormUrl falls back to creationFormUrl. A slash is appended when
     * missing, so "a/form" becomes "a/form/", while "a/form/" is kept as is. A null provider gives
     * null.
     */
    override fun getPaymentFormUrl(): String? {
        val url =
            paymentProvider?.let { it.updateFormUrl.takeIf { creditCardAction == CreditCardAction.EDIT } ?: it.creationFormUrl }
        return url?.takeIf{it.endsWith("/")}
            ?: url?.let { "$it/" }
    }

    override fun initPaymentDataParams(): HashMap<String, String>? {
        // When the fragment has no context, the map is returned empty and not null.
        val paramMap = hashMapOf<String, String>()
        context?.run {
            val urlPrefix = getString(R.string.apiUrl)

            paramMap["acceptUrl"] =
                paymentProvider?.successUrl ?: (urlPrefix + getString(R.string.payment_handle_acceptance_page))

            paramMap["errorUrl"] =
                paymentProvider?.errorUrl ?: (urlPrefix + getString(R.string.payment_handle_error_page))

            val savedToken = savedPaymentMethod?.data?.token
            // A saved token goes under both "token" and "payment_token". Only when there is none
            // is the card creation token sent, and if that is also absent no token key is added.
            if (savedToken != null) {
                paramMap["token"] = savedToken
                //In case of editing ; using save on file token
                paramMap["payment_token"] = savedToken
            } else {
                addWithPaymentData?.cardCreationToken?.let {
                    paramMap["token"] = it
                }
            }
            // Optional arguments are copied only when present, so missing ones never appear as
            // empty entries.
            arguments?.getString("ifknown_product")?.let { paramMap["ifknown_product"] = it }
            arguments?.getString("ifknown_order_id")?.let { paramMap["ifknown_order_id"] = it }
        }
        return paramMap
    }

    override fun initViews() {
        super.initViews()

        // The UI parameters are applied before the WebView is configured, and the form loads only
        // when configureWebView returns a view.
        CreditCardFragmentSetter().setParams(binding, uiParams)
        configureWebView()?.run {
            loadCardDataForm(this)
        }
        getCardBinding().run {
            underSlideView.setPadding(0, 0, 0, 0)
            val currency = flowbirdRepository.accountRepository.legalEntity?.currency
            // With no legal entity currency, the grant checkbox text is not set at all. A null
            // validation amount is formatted from an empty string.
            currency?.run {
                //Alert grant checkbox
                val amount = CurrencyAmountFormatter(this, false)
                    .getFormattedAmount(
                        (flowbirdRepository.accountRepository.legalEntity?.bankCardValidationAmount ?: "")
                    )
                bankCardGrantCheckBox.text = getTranslatedString(R.string.fb_registration_card_payment_use_agree_label).format(amount)
            }
            //General save card checkbox
            saveMyBankCardCheckBox.text = "${getTranslatedString(R.string.fb_registration_card_payment_save_label)}\n" +
                    getTranslatedString(R.string.card_registration_help_message)
            // Post-payment countries need both the grant and the save checkboxes before the form
            // is uncovered, unless a saved method exists that is not being revalidated. Otherwise,
            // saving alone gates the form when no method is saved. In every other case the cover
            // keeps its layout default.
            if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && (savedPaymentMethod == null || creditCardAction == CreditCardAction.VALIDATE_EXISTED_TOKEN)) {
                //Force card use grant
                titleTextView.visibility = View.VISIBLE
                bankCardGrantCheckBox.visibility = View.VISIBLE
                saveMyBankCardLayout.visibility = View.VISIBLE
                optionsPanelHeaderTextView.visibility = View.VISIBLE
                paymentFormCoverLayout.visibility = View.VISIBLE
                bankCardGrantCheckBox.setOnCheckedChangeListener { _, _ ->
                    onBankCardGrantChanged(this)
                }
                saveMyBankCardCheckBox.setOnCheckedChangeListener { _, _ ->
                    onBankCardGrantChanged(this)
                }
                (underSlideView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                (paymentFormCoverLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                loadLocalizedCountry()
            } else if (isSavingFunctionalityNeeded() && savedPaymentMethod == null) {
                //General save card
                paymentFormCoverLayout.visibility = View.VISIBLE
                saveMyBankCardLayout.visibility = View.VISIBLE
                saveMyBankCardCheckBox.setOnCheckedChangeListener { _, _ ->
                    onSaveCardChanged(this)
                }
                loadLocalizedCountry()
            }
            //Cover layout handles no clicks
            paymentFormCoverLayout.setOnClickListener(null)
            helpButton.setOnClickListener {
                showHelpDialog(it)
            }
        }
    }

    private var country: Country? = null

    /**
     * Fills country in the background under the shared progress bar. Until it finishes, the
     * privacy policy link in the help dialog does nothing.
     */
    private fun loadLocalizedCountry() {
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                country = countryRepository.getLocalizedUserCountry()
            }.manageProgressbarVisibility()
        }
    }

    private fun showHelpDialog(view: View) {
        showPaymentGuidingDialog(getString(R.string.my_account_banking_card_help_icon_text)) {
            openPersonalDataPolicy()
        }
    }

    /**
     * Does nothing when the country has not loaded yet, has no policy URL, or the fragment is
     * detached.
     */
    private fun openPersonalDataPolicy() {
        val personalDataPolicy = country?.personalDataPolicy
        personalDataPolicy?.let {
            activity?.run {
                OnWebViewItemClickListener.Builder(this)
                    .setUrl(it)
                    .build().onClick()
            }
        }
    }

    private fun onBankCardGrantChanged(cardBinding: CardRegistrationBinding) {
        cardBinding.run {
            // The form shows only while both boxes are checked, and unticking either one covers it
            // again.
            paymentFormCoverLayout.visibility =
                if (bankCardGrantCheckBox.isChecked && saveMyBankCardCheckBox.isChecked) View.GONE
                else View.VISIBLE
        }
    }

    private fun onSaveCardChanged(cardBinding: CardRegistrationBinding) {
        cardBinding.run {
            paymentFormCoverLayout.visibility =
                if (saveMyBankCardCheckBox.isChecked) View.GONE
                else View.VISIBLE
        }
    }

    /**
     * A token, a card number and a known card type code are required. The expiry date and holder
     * name are optional, and the provider reformats the expiry date for the request.
     */
    private fun applyCardData(cardData: Map<String, String>) {
        val paymentToken = cardData["payment_token"]
        // A missing card_type or an unknown key leaves cardTypeCode null and shows the server
        // error.
        val cardType = cardData["card_type"]?.let { paymentProvider?.getCardTypeByKey(it) }
        val cardNumber = cardData["card_number"]
        val cardExpiryDate = cardData["expiryDate"]
        val cardHolder = cardData["card_holder_name"]
        val cardTypeCode = cardType?.cardCodeBO

        if (paymentToken != null && cardNumber != null && cardTypeCode != null) {
            updateCustomerPaymentMean(
                paymentToken,
                cardTypeCode,
                cardNumber,
                paymentProvider?.getRequestFormatedExpiryDate(cardExpiryDate),
                cardHolder
            )
        } else {
            displayMessage(R.string.fb_registration_card_payment_server_error)
        }
    }

    override fun onSuccessWebViewUrlHandled(url: String) {
        // Returns when the fragment is detached from its activity.
        val activity = activity ?: return
        getCardBinding().run {
            // In a post-payment country with no saved method, an unticked grant means nothing is
            // saved. The user is alerted and the form is shown and reloaded so they can submit it
            // again.
            if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository) && !bankCardGrantCheckBox.isChecked && savedPaymentMethod == null) {
                (activity as AbstractActivity).displayAlertDialog(
                    R.string.fb_registration_card_payment_alert_message
                ) { _, _ ->
                    this@CreditCardRegistrationFragment.hideProgressDialog()
                    paymentWebView.visibility = View.VISIBLE
                    configureWebView()?.run {
                        loadCardDataForm(this)
                    }
                }
            } else {
                with(ProgressBarJobUtils) {
                    lifecycleScope.launch {
                        // Parse errors show the provider's message, and only a successfully parsed
                        // map is applied.
                        paymentProvider?.parseQuery(url) {
                            screenManager?.displayBackPressedMessage(it.messageId)
                        }?.run { this@CreditCardRegistrationFragment.applyCardData(this) }
                    }.manageProgressbarVisibility()
                }
            }
        }
    }


    /**
     * Throws if the binding is not a CardRegistrationBinding.
     */
    private fun getCardBinding() = binding as CardRegistrationBinding

    /**
     * Set from the HTML parsing path and read on later callbacks, so once one card is taken, the
     * next payloads are skipped.
     */
    @Volatile
    private var cardAddingHandled = false

    /**
     * Scans returned HTML for hidden CyberSource fields. StringTokenizer treats '/' and '>' as
     * separate delimiters, so an input tag such as <input id="req_card_number" value="X"/> becomes
     * one trimmed token. In each token the keys are checked in a fixed order, and a later matching
     * token overwrites an earlier value.
     */
    override fun onCardAddingSuccessfull(cardData: String?) {
        super.onCardAddingSuccessfull(cardData)
        if (cardData != null && !cardAddingHandled) {
            //Constants for Cybersource-related attributes
            val requestToken = "payment_token"
            val reqReqToken = "req_payment_token"
            val requestCardType = "req_card_type"
            val requestCardNumber = "req_card_number"
            val requestCardExpiryDate = "req_card_expiry_date"

            BkLog.d(this.javaClass.simpleName, "Card data received")
            if (!TextUtils.isEmpty(cardData)) {
                // "req_payment_token" also contains this substring, so either token field lets
                // parsing start. Data with neither is silently ignored.
                if (cardData.contains(requestToken)) {
                    val stringTokenizer = StringTokenizer(cardData, "/>")
                    var paymentToken: String? = null
                    var cardType: String? = null
                    var cardNumber: String? = null
                    var cardExpiryData: String? = null
                    while (stringTokenizer.hasMoreElements()) {
                        val element = stringTokenizer.nextElement() as String
                        val `val` = element.trim { it <= ' ' }
                        if (containsParamKey(requestToken, `val`) || containsParamKey(
                                reqReqToken,
                                `val`
                            )
                        ) {
                            paymentToken = extractParamValue(`val`)
                        } else if (containsParamKey(
                                requestCardType,
                                `val`
                            )
                        ) {
                            cardType = extractParamValue(`val`)
                        } else if (containsParamKey(
                                requestCardNumber,
                                `val`
                            )
                        ) {
                            cardNumber = extractParamValue(`val`)
                        } else if (containsParamKey(
                                requestCardExpiryDate,
                                `val`
                            )
                        ) {
                            cardExpiryData = extractParamValue(`val`)
                        }
                    }
                    // The expiry date is optional. The flag is set before the PSP code lookup, so
                    // an unknown card type saves nothing, yet later payloads are still skipped.
                    if (paymentToken != null && cardNumber != null && cardType != null) {
                        cardAddingHandled = true
                        val paymentMethod = CyberSourceCardType.valueOfPspCode(cardType)
                        paymentMethod?.cardCodeBO?.let {
                            updateCustomerPaymentMean(
                                paymentToken,
                                it,
                                cardNumber,
                                paymentProvider?.getRequestFormatedExpiryDate(cardExpiryData)
                            )
                        }
                    } else {
                        // Missing required fields are reported to Crashlytics, and the user gets a
                        // generic error.
                        CrashlyticsManager.report("Issue while parsing CyberSource data ; it may not be working anymore")
                        screenManager?.displayBackPressedMessage(R.string.global_error)
                    }
                }
            }
        }
    }

    /**
     * Clearing the history keeps back navigation from returning to the submitted CyberSource page
     * before the form is loaded again.
     */
    override fun onCardDataProcessed(webView: WebView, url: String) {
        super.onCardDataProcessed(webView, url)
        //Clear Cybersource url with form
        webView.clearHistory()
        //Reload Cybersource page
        loadCardDataForm(webView, false)
    }

    /**
     * This override does nothing, so resuming with an authenticated user neither reloads nor
     * resets the form.
     */
    override fun onUserAuthenticatedOnResume() {
        //Nothing to do on resume
    }
}
