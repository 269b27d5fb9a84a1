package group.flowbird.mpp.fragments.creditCard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AddingWithPaymentData
import group.flowbird.mpp.databinding.CardRegistrationBinding
import group.flowbird.mpp.enumeration.CreditCardAction
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.model.card.PaymentProvider
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.ParkeonApiPatcher
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.pinning.SecureWebViewClient
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * Base of the card registration screens: the PSP's card form is loaded in a WebView (posted with
 * the subclass's parameters), and the card the PSP returns is stored as a payment method of the
 * customer, or handed back to the caller when it only asked for an unsaved card.
 */
abstract class CreditCardFragment : ScreenTrackAbstractFragment(),
    BankingCardWebViewClient.BankingCardProcessingListener {

    companion object {
        private const val KEY_PAYMENT_SYSTEM_NAME = "paymentSystemName"
        private const val KEY_PAYMENT_SERVICE_PROVIDER = "com.parkeon-mpp.androidapp.payment_srvice_provider"
        private const val KEY_ADDING_DATA = "adding_with_payment_data_bundle"
        private const val KEY_CARD_ACTION = "card_action"
        private const val KEY_PAYMENT_MEANS = "com.parkeon-mpp.androidapp.payment_means"
        private const val KEY_SAVING_NEEDED = "saving_functionality_needed"

        /**
         * Result extra holding the card when the caller asked for an unsaved one.
         */
        const val CHOSEN_PAYMENT_METHOD = "chosen_payment_method"

        fun getArguments(paymentSystemName: String?): Bundle =
            bundleOf(KEY_PAYMENT_SYSTEM_NAME to paymentSystemName)
    }

    protected var paymentProvider: PaymentProvider? = null

    protected val creditCardAction: CreditCardAction
        get() = CreditCardAction.values().getOrNull(arguments?.getInt(KEY_CARD_ACTION, 0) ?: 0)
            ?: CreditCardAction.ADDING

    protected val addWithPaymentData: AddingWithPaymentData?
        get() = arguments?.getParcelable(KEY_ADDING_DATA)

    /**
     * The payment method being edited, found by the uid the edit intent carries.
     */
    protected val savedPaymentMethod: PaymentMethodModel?
        get() = arguments?.getString(KEY_PAYMENT_MEANS)?.let { uid ->
            flowbirdRepository.accountRepository.paymentMethods?.firstOrNull { it.uid == uid }
        }

    private val paymentServiceProvider: PaymentServiceProvider?
        get() = arguments?.getParcelable(KEY_PAYMENT_SERVICE_PROVIDER)

    abstract fun getLogTAG(): String

    /**
     * Address of the PSP's card form, or null while it is not known.
     */
    abstract fun getPaymentFormUrl(): String?

    /**
     * Parameters posted with the card form, or null to load it without a body.
     */
    abstract fun initPaymentDataParams(): HashMap<String, String>?

    abstract fun getJavaScriptInterface(): DataProcessJSI?

    /**
     * Called on each resume while a customer is signed in.
     */
    abstract fun onUserAuthenticatedOnResume()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        CardRegistrationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as? AbstractActivity ?: return
        (binding as? CardRegistrationBinding)?.toolbar?.root?.let { activity.setDefaultToolbar(it) }
        val psp = paymentServiceProvider ?: return
        // The provider is built before the views, which read its form URLs.
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                paymentProvider = PaymentProviderFactory.create(activity, psp)
                // Set first, so the parameters can read the provider's URLs.
                paymentProvider?.init(initPaymentDataParams(), creditCardAction == CreditCardAction.EDIT, activity)
                initViews()
            }.manageProgressbarVisibility()
        }
    }

    override fun onResume() {
        super.onResume()
        if (flowbirdRepository.accountRepository.currentCustomer != null) {
            onUserAuthenticatedOnResume()
        }
    }

    /**
     * Fills the options panel; subclasses add their own views.
     */
    protected open fun initViews() {
        initOptionsPanel()
    }

    /**
     * The options above the form are shown only when saving the card is part of the flow.
     */
    protected fun initOptionsPanel() {
        val cardBinding = binding as? CardRegistrationBinding ?: return
        cardBinding.optionsPanelLinearLayout.visibility =
            if (isSavingFunctionalityNeeded()) View.VISIBLE else View.GONE
    }

    protected fun isSavingFunctionalityNeeded(): Boolean =
        arguments?.getBoolean(KEY_SAVING_NEEDED, false) == true

    /**
     * Prepares the form WebView: JavaScript on, the subclass's interface and the PSP's web client.
     * Null while there is no provider or no view.
     */
    protected fun configureWebView(): WebView? {
        val provider = paymentProvider ?: return null
        val webView = (binding as? CardRegistrationBinding)?.paymentWebView ?: return null
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val jsi = getJavaScriptInterface()
        jsi?.let { webView.addJavascriptInterface(it, it.name) }
        webView.webViewClient = if (provider.isCertificatePinningActive()) {
            SecureWebViewClient(OkHttpClient(), provider, this, jsi, screenManager, ::hideProgressDialog)
        } else {
            BankingCardWebViewClient(OkHttpClient(), provider, this, jsi, screenManager, ::hideProgressDialog)
        }
        return webView
    }

    /**
     * Loads the card form, posting its parameters when there are some. isFirstLoad shows the
     * progress while the first page loads.
     */
    protected fun loadCardDataForm(webView: WebView, isFirstLoad: Boolean = true) {
        val url = getPaymentFormUrl() ?: return
        if (isFirstLoad) displayProgressDialog()
        webView.visibility = View.VISIBLE
        val params = initPaymentDataParams()
        val provider = paymentProvider
        // A GET provider's form takes its own (signed) parameters as the query.
        if (provider?.word == CreditCardRegistrationFragment.HttpMethod.GET && provider.params.isNotEmpty()) {
            webView.loadUrl("$url?${provider.getInitCardFormData()}")
        } else if (params.isNullOrEmpty()) {
            formPostRequest(webView, url, null)
        } else {
            val body = params.entries.joinToString("&") { (key, value) ->
                "${Uri.encode(key)}=${Uri.encode(value)}"
            }
            formPostRequest(webView, url, body.toByteArray())
        }
    }

    /**
     * Opens the form: posted with the parameters, or a plain load without them.
     */
    protected open fun formPostRequest(webView: WebView, url: String?, formData: ByteArray?) {
        val target = url ?: return
        if (formData == null) webView.loadUrl(target) else webView.postUrl(target, formData)
    }

    /**
     * Stores the card the PSP returned. An unsaved card goes back to the caller; an edited one
     * replaces the edited payment method's card; any other is added to the customer.
     */
    protected fun updateCustomerPaymentMean(
        token: String,
        cardType: String,
        cardNumber: String,
        expiryDate: String?,
        holder: String? = null
    ) {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val edited = savedPaymentMethod
        val paymentMethod = PaymentMethodModel(
            cls = PaymentMethodType.BANK_CARD.clsValue,
            label = edited?.label,
            isDefault = edited?.isDefault ?: false,
            customerId = customer?.customerShortId,
            data = PaymentMethodData(
                cls = PaymentMethodType.BANK_CARD.clsValue,
                psp = paymentServiceProvider?.psp ?: addWithPaymentData?.paymentSystemName,
                token = token,
                cardType = cardType,
                maskedPANNumber = cardNumber,
                expiryDate = expiryDate,
                holder = holder
            )
        )
        if (creditCardAction == CreditCardAction.GET_UNSAVED_PAYMENT_METHOD) {
            finishWithResult(Intent().putExtra(CHOSEN_PAYMENT_METHOD, paymentMethod))
            return
        }
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                val result = if (edited?.uid != null && creditCardAction == CreditCardAction.EDIT) {
                    BaseRepository.safeApiCall { Rest.updatePayment(edited.uid, ParkeonApiPatcher(paymentMethod).getPatch(comparable = edited)) }
                } else {
                    BaseRepository.safeApiCall { Rest.createPaymentAccount(paymentMethod) }
                }
                when (result) {
                    is HttpResult.Success -> finishWithResult(Intent().putExtra(CHOSEN_PAYMENT_METHOD, result.data))
                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun finishWithResult(data: Intent) {
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    // region BankingCardProcessingListener
    override fun onCardAddingSuccessfull(cardData: String?) {
        BkLog.d(getLogTAG(), "Card form submitted")
    }

    override fun onCardDataProcessed(webView: WebView, url: String) {
        hideProgressDialog()
    }

    override fun onOnWebResourceBlocked(ex: Exception) {
        BkLog.e(getLogTAG(), "Card form resource blocked", ex)
        hideProgressDialog()
        screenManager?.showCriticalErrorDialog()
    }

    override fun onWebResourceLoaded(webView: WebView, url: String, interceptedResponse: WebResourceResponse) {
        BkLog.d(getLogTAG(), "Card form resource loaded: $url")
    }

    override fun resetPageView() {
        (binding as? CardRegistrationBinding)?.scrollView?.scrollTo(0, 0)
    }

    override fun onBankIdUrlLoad(url: String) {
        startActivityForUriIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun startActivityForUriIntent(intent: Intent): Boolean =
        try {
            startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }

    /**
     * Only a link that an app other than a browser handles leaves the form; the WebView loads the
     * others itself.
     */
    override fun getIntentForUri(uri: Uri): Intent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent(Intent.ACTION_VIEW, uri)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        } else {
            null
        }
    // endregion
}
