/*
 * Runs card registration through a hosted SimplePay checkout form shown in a WebView. Once the
 * view exists, startTransactionRequest asks the back end to create a transaction and stores its id
 * in transactionId. Only after that does getPaymentFormUrl produce content, by filling
 * placeholders in a bundled HTML template with that id, the host, the brands, the locale and a
 * button label. formPostRequest loads that markup straight into the WebView. When the success URL
 * is reached, the status of the same transaction is fetched, and a valid transaction with a card
 * is saved through updateCustomerPaymentMean.
 */
package group.flowbird.mpp.fragments.creditCard

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.enumeration.SimplePayCardType
import group.flowbird.mpp.model.card.SimplePayProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.BkLog

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.launch

/**
 * The screen-tracking resource id is optional and defaults to null.
 */
class CreditCardRegistrationSPFragment(@StringRes override val trackScreenNameResId: Int? = null) : CreditCardFragment() {

    private val logTag = CreditCardRegistrationSPFragment::class.java.name
    /**
     * Set only after the creation call returns a valid transaction; while null, getPaymentFormUrl
     * returns null and onSuccessWebViewUrlHandled does nothing.
     */
    private var transactionId: String? = null

    override fun getLogTAG(): String = logTag

    override fun getPaymentFormUrl(): String? {
        // Returns filled HTML markup, not an address, and formPostRequest loads whatever string it
        // gets as page content.
        return transactionId?.let { fillFormTemplate(loadFormTemplate(), it) }
    }

    override fun onSuccessWebViewUrlHandled(url: String) {
        // Returns quietly when no provider is set.
        val simplePayProvider = paymentProvider as SimplePayProvider? ?: return
        transactionId?.let {
            lifecycleScope.launch {
                when (val result = BaseRepository.safeApiCall {
                    Rest.requestSimplePayTransactionStatus(
                        simplePayProvider.creationFormUrl, it, simplePayProvider.tokenParameters
                    )
                }) {
                    is HttpResult.Success -> {
                        val transaction = result.data
                        // The card is saved only when data is present and the result code passes
                        // the transaction's own validity check; a valid transaction without card
                        // data ends with no message.
                        if (transaction != null && transaction.isTransactionValid(transaction.result.code)) {
                            transaction.card?.let { card ->
                                updateCustomerPaymentMean(
                                    transaction.id,
                                    (SimplePayCardType.valueOfBOCode(transaction.paymentBrand)?.cardCodeBO
                                        ?: "INVALID"),
                                    card.maskedPAN(transaction.paymentBrand),
                                    "${card.expiryYear}-${card.expiryMonth}"
                                )
                            }
                        } else {
                            screenManager?.displayBackPressedMessage(R.string.msg_payment_mean_not_added)
                        }
                    }
                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }
        }
    }

    override fun getJavaScriptInterface(): DataProcessJSI? {
        return null
    }

    private fun fillFormTemplate(htmlTemplate: String, token: String): String {
        var htmlFormString = htmlTemplate
        // Each placeholder is replaced only when present, so a template may use any subset, and
        // every occurrence of a placeholder is replaced.
        if (htmlFormString.contains("{host}")) {
            // If resolveHost returns null, the {host} placeholder stays in the markup.
            resolveHost()?.let { htmlFormString = htmlFormString.replace("{host}", it) }
        }
        if (htmlFormString.contains("{checkoutId}")) {
            htmlFormString = htmlFormString.replace("{checkoutId}", token)
        }
        if (htmlFormString.contains("{shopperResultUrl}")) {
            // With no provider or no success URL, the result URL is an empty string.
            htmlFormString = htmlFormString.replace("{shopperResultUrl}", (paymentProvider?.successUrl ?: ""))
        }
        if (htmlFormString.contains("{data-brands}")) {
            htmlFormString = htmlFormString.replace("{data-brands}", buildCardBrands())
        }
        if (htmlFormString.contains("{locale}")) {
            htmlFormString = htmlFormString.replace("{locale}", getTranslatedString(R.string.payment_gateway_locale))
        }
        if (htmlFormString.contains("{baseWebUrl}")) {
            htmlFormString = htmlFormString.replace("{baseWebUrl}", getString(R.string.webSiteBaseUrl))
        }
        if (htmlFormString.contains("{target}")) {
            htmlFormString = htmlFormString.replace("{target}", "acmepark")
        }
        // Only adding an unsaved card and editing get a custom label; any other action leaves
        // {button_label} and {onReadyFuncBody} untouched.
        val updateButtonString: String? = when (creditCardAction) {
            CreditCardAction.GET_UNSAVED_PAYMENT_METHOD -> getTranslatedString(R.string.button_add_card)
            CreditCardAction.EDIT -> getTranslatedString(R.string.bt_UPDATECARD)
            else -> null
        }
        updateButtonString?.let {
            // Both placeholders must exist; if either one is missing, neither is replaced.
            if (htmlFormString.contains("{onReadyFuncBody}") && htmlFormString.contains("{button_label}")) {
                // The injected script sets the text of the first pay button to
                // window.overrideSimplePayButtonLabel when such a button exists and that value is
                // set and differs.
                htmlFormString = htmlFormString.replace("{button_label}", updateButtonString)
                    .replace(
                        "{onReadyFuncBody}", """        var elements = document.getElementsByClassName('wpwl-button wpwl-button-pay');
        if (elements.length && window.overrideSimplePayButtonLabel) {
            if (elements[0].innerHTML != window.overrideSimplePayButtonLabel) {
                elements[0].innerHTML = window.overrideSimplePayButtonLabel;
            }
        }
"""
                    )
            }
        }
        return htmlFormString
    }

    private fun resolveHost(): String? {
        return try {
            // Takes only the host part of the creation form URL, without scheme, port or path.
            URL(paymentProvider?.creationFormUrl).host
        } catch (ex: MalformedURLException) {
            // A malformed URL yields the fixed fallback string instead of an exception.
            ex.printStackTrace()
            "https://test.simplepays.com"
        }
    }

    /**
     * Joins the brand display names with single spaces, so names A and B give "A B"; no provider
     * or no cards gives an empty string.
     */
    private fun buildCardBrands(): String {
        val result = StringBuilder()
        val simplePayProvider = paymentProvider
        if (simplePayProvider != null) {
            for (type in simplePayProvider.cards) {
                if (result.isNotEmpty()) {
                    result.append(" ")
                }
                result.append(type.displayName)
            }
        }
        return result.toString()
    }

    private fun loadFormTemplate(): String {
        return try {
            // Returns an empty template when the fragment is detached, so every placeholder check
            // then finds nothing.
            val context = activity ?: return ""
            val stream = context.assets.open("simplepayform.html")
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            stream.close()
            // The bytes are decoded as UTF-8, the Kotlin default for this constructor.
            String(buffer)
        } catch (ex: IOException) {
            // I/O failures surface as unchecked exceptions to the caller.
            throw RuntimeException(ex)
        }
    }

    override fun formPostRequest(webView: WebView, url: String?, formData: ByteArray?) {
        // The url argument is used as the page HTML itself and is loaded with no base URL;
        // formData is ignored.
        webView.loadDataWithBaseURL(null, url ?: "", "text/html", "UTF-8", null)
    }

    override fun initPaymentDataParams(): HashMap<String, String>? {
        return null
    }

    private fun startTransactionRequest() {
        try {
            // A safe cast, so a provider of another type skips the request without any message.
            val provider = paymentProvider as? SimplePayProvider
            if (provider != null) {
                (activity as AbstractActivity?)?.let {
                    // The provider is initialised with the hosting activity before its creation
                    // URL and token parameters are read.
                    provider.init(null, false, it)
                    lifecycleScope.launch {
                        when (val result = BaseRepository.safeApiCall {
                            Rest.requestSimplePayTransaction(
                                provider.creationFormUrl,
                                provider.tokenParameters
                            )
                        }) {
                            is HttpResult.Success -> {
                                val transaction = result.data
                                if (transaction != null && transaction.isTransactionValid(transaction.result.code)) {
                                    transactionId = transaction.id
                                    // The form is loaded only when configureWebView yields a view,
                                    // and only after transactionId is set so that the template can
                                    // be filled.
                                    configureWebView()?.let {
                                        loadCardDataForm(it)
                                    }
                                } else {
                                    screenManager?.displayBackPressedMessage(R.string.msg_payment_mean_not_added)
                                }
                            }
                            is HttpResult.Error -> {
                                onUnSuccessResponse(result.parkeonApiError)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown while initialising the provider or launching the request are
            // logged, reported and shown to the user as a signature problem.
            reportSigningError(ex)
        }
    }

    private fun reportSigningError(ex: Exception) {
        BkLog.e(getLogTAG(), "Issue while signing data", ex)
        CrashlyticsManager.report(ex)
        displayMessage(R.string.msg_signature_issue)
    }

    override fun initViews() {
        initOptionsPanel()
    }

    override fun onUserAuthenticatedOnResume() {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the transaction as soon as the view exists; the form appears only once that
        // request succeeds.
        startTransactionRequest()
    }
}
