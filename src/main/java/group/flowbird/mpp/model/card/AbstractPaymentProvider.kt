/*
 * Base PaymentProvider that copies its settings from a PaymentServiceProvider and gets a
 * repository and UI params manager injected. During construction it builds the success and error
 * callback URLs from string resources. The protected paramValues list feeds both the URL-encoded
 * form body from getInitCardFormData and the params snapshot. Construction runs in declaration
 * order: injection, then the uiParams read, then initUrls. The card form display, request
 * interception and success check do nothing or return false until a subclass overrides them.
 */
package group.flowbird.mpp.model.card

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.google.gson.annotations.Expose
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import okhttp3.OkHttpClient

abstract class AbstractPaymentProvider(
    context: Context,
    providerData: PaymentServiceProvider,
) : PaymentProvider {

    /**
     * Starts empty and is replaced wholesale by setCardTypesAccepted.
     */
    override var cards: List<CardType> = listOf()
    override val id: String = providerData.psp
    override val merchantId: String = providerData.merchantId
    override val creationFormUrl: String? = providerData.tokenCreationFormUrl
    override val updateFormUrl: String? = providerData.tokenUpdateFormUrl
    override val defaultCurrency: String = providerData.defaultCurrency
    override val dataCheckUrl: String? = null
    override val salt: String? = providerData.shaInKey
    override val accessToken: String? = providerData.accessToken
    /**
     * A null flag from the provider data counts as pinning off.
     */
    override val certificatePinningActive: Boolean = providerData.certificatePinningActive ?: false
    override val initialParamsAsBody: Boolean = false

    /**
     * Mutable backing list for params, paramList and getInitCardFormData.
     */
    protected val paramValues = mutableListOf<SerializablePair>()

    @Expose
    @Inject
    @Transient
    protected lateinit var repository: FlowbirdRepository

    @Inject
    /**
     * Ui params manager, injected
     */
    @Transient
    protected lateinit var uiParamsManager: DynamicUiParamsManager

    // Injection has to happen before the UI params are read
    init {
        // If rootComponent is null, nothing is injected, and the uiParams initializer below then
        // throws UninitializedPropertyAccessException.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    @Transient
    protected val uiParams = uiParamsManager.retrieveUiParams()

    init {
        // Runs during base construction, before any subclass property initializers, so overrides
        // of anything initUrls touches cannot rely on subclass state.
        initUrls(context)
    }

    @Throws(UnsupportedEncodingException::class)
    override fun getInitCardFormData(): Any? {
        val sb = StringBuilder()
        for (p in paramValues) {
            val name = p.first
            val value = p.second
            if (name != null && name.isNotEmpty() && value != null) {
                sb.append(URLEncoder.encode(name, "UTF-8"))
                sb.append('=')
                sb.append(URLEncoder.encode(value, "UTF-8"))
                sb.append("&")
            }
        }
        // Drops the trailing '&'. If no pair qualified, the result is the empty string.
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    override fun showCardForm(response: CardFormRespModel?, webView: WebView) {}

    /**
     * Read-only view of the live list, so later changes show through, unlike params, which copies.
     */
    protected val paramList: List<SerializablePair> get() = paramValues

    open val pspSpecificExpiryDateFormat = BO_EXPIRY_DATE_FORMAT

    @SuppressLint("SimpleDateFormat")
    override fun getRequestFormatedExpiryDate(expiryDate: String?): String? {
        var requestFormattedExpiryDate: String? = null
        try {
            expiryDate?.let {
                val dateSdf: DateFormat = SimpleDateFormat(BO_EXPIRY_DATE_FORMAT, Locale.ENGLISH)
                val boFormattedExpiryDate: Date = SimpleDateFormat(pspSpecificExpiryDateFormat).parse(it)
                requestFormattedExpiryDate = dateSdf.format(boFormattedExpiryDate)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return requestFormattedExpiryDate
    }

    @RequiresApi(21)
    @Throws(MalformedURLException::class, IOException::class)
    override fun webViewRequestInterception(
        view: WebView?,
        request: WebResourceRequest?,
        jsi: DataProcessJSI?,
        httpClient: OkHttpClient
    ) = false

    protected fun initUrls(context: Context) {
        val apiUrl = context.getString(R.string.apiUrl)
        // Each callback URL is the apiUrl resource concatenated with a path resource. errorUrl and
        // successUrl read these fields, so they are valid only once construction finishes.
        callbackUrlSuccess = apiUrl + context.getString(R.string.reloadSuccess)
        callbackUrlError = apiUrl + context.getString(R.string.reloadError)
    }

    override val errorUrl: String
        get() = callbackUrlError

    override val successUrl: String
        get() = callbackUrlSuccess

    override fun isCardAddingSuccessfull(data: String?) = false

    override fun isCertificatePinningActive(): Boolean {
        return certificatePinningActive
    }

    private lateinit var callbackUrlError: String

    private lateinit var callbackUrlSuccess: String

    /**
     * Copies the list, so callers cannot see or cause later changes.
     */
    override val params: Collection<SerializablePair>
        get() = paramValues.toList()

    /**
     * Strings that cardTypeFromString cannot map are dropped silently, and duplicates are kept.
     */
    fun setCardTypesAccepted(cardTypesAccepted: List<String>) {
        // Convert card type strings to internal card types
        val cards = cardTypesAccepted
            .asSequence()
            .filter { cardTypeFromString(it) != null }
            .map { cardTypeFromString(it)!! }
            .toList()
        this.cards = cards
    }

    /**
     * The name match is case-sensitive (ignoreCase is false), and with duplicate names the first
     * pair wins.
     */
    protected fun getParamByName(name: String) =
        paramValues.firstOrNull { it.first.equals(name, false) }

    /**
     * Null when no pair has the name or when its value is null.
     */
    protected fun getParamValueByName(name: String) =
        getParamByName(name)?.second

    companion object {
        /**
         * The yyyy-MM form that getRequestFormatedExpiryDate outputs, and the default PSP format.
         */
        const val BO_EXPIRY_DATE_FORMAT = "yyyy-MM"
        const val EMAIL_DUMMY = "emailNotRequired@mail.com"
    }
}
