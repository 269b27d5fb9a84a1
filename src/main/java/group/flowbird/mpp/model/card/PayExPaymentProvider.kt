/*
 * Builds a zero-amount card verification request for the PayEx provider, shows the provider's
 * hosted card form in a WebView, and afterwards reads back the registered card's token and
 * details. init must run first: it fills initialData, which getInitCardFormData returns and which
 * throws if still unset. showCardForm stores the server's verification response in
 * paymentVarifyResponse, and parseQuery reads that response, refreshes it with the current
 * verification state and then follows its "paid-payment" link to collect card data. Both network
 * steps go through BaseRepository.safeApiCall and report HttpResult.Error values through the
 * onError callback.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.webkit.WebView
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.models.CardFormPrice
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.model.models.PayExCardHolder
import group.flowbird.mpp.model.models.PayExCreditCardData
import group.flowbird.mpp.model.models.PayExPayeeInfo
import group.flowbird.mpp.model.models.PayExPaymentData
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PayExPaymentReqModel.DeliveryTimeFrame
import group.flowbird.mpp.model.models.PayExPaymentReqModel.PayExIntent
import group.flowbird.mpp.model.models.PayExPaymentReqModel.PayExOperationCardType
import group.flowbird.mpp.model.models.PayExPaymentReqModel.PayExOperationType
import group.flowbird.mpp.model.models.PayExPaymentReqModel.PreOrderPurchaseIndicator
import group.flowbird.mpp.model.models.PayExPaymentReqModel.ReOrderPurchaseIndicator
import group.flowbird.mpp.model.models.PayExPaymentReqModel.ShipIndicator
import group.flowbird.mpp.model.models.PayExPaymentUrls
import group.flowbird.mpp.model.models.PayExPaymentVerifyRespModel
import group.flowbird.mpp.model.models.PayExRiskIndicator
import group.flowbird.mpp.model.models.PayExShippingAddress
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.getTranslatedText
import group.flowbird.mpp.utils.HashSHA256Salt
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PayExPaymentProvider(
    context: Context,
    paymentServiceProvider: PaymentServiceProvider
) : AbstractPaymentProvider(context, paymentServiceProvider) {

    /**
     * Taken from the "ifknown_order_id" entry in init, and null when that entry is missing; used
     * as the order reference and as the input to getPayeeRef.
     */
    private var orderId: String? = null
    /**
     * Assigned only in init when a current customer exists; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var initialData: PayExPaymentReqModel
    /**
     * Set from the server response in showCardForm and replaced by each successful state call in
     * parseQuery; parseQuery returns null while it is null.
     */
    private var paymentVarifyResponse: PayExPaymentVerifyRespModel? = null

    private val baseUrl: String
        get() = if(creationFormUrl?.endsWith("/") == true) {
                 creationFormUrl!!
            } else {
                 "${creationFormUrl}/"
            }

    override val pspSpecificExpiryDateFormat: String
        get() = "MM/yyyy"

    override val initialParamsAsBody: Boolean
        get() = true

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.POST

    /**
     * Production service URL resource plus a fixed path; sent as the request's callbackUrl.
     */
    override val dataCheckUrl: String = "${context.getString(R.string.prod_service_url)}$PAYEX_PAYMENT_URL_PATH"

    /**
     * Fixed hook answers: no card-type selection step, no special handling, and no URL is ever
     * treated as verified, so the flow relies on parseQuery instead.
     */
    override fun isSpecial(): Boolean = false

    override fun hasCardSelection(): Boolean = false

    override fun setChosenCard(cardType: CardType?) {
    }

    override fun verifyUrl(url: String): Boolean = false

    /**
     * Hashes the order id (an empty string when null) salted with the current time in
     * milliseconds, so repeated calls give different values. It strips every character other than
     * letters, digits, underscore and hyphen, then keeps at most the last 50 characters: a
     * 60-character result keeps indices 10 to 59. A null hash gives an empty string.
     */
    private fun getPayeeRef(orderId: String?): String {
        // A reference number unique for this payee
        val hash = with(HashSHA256Salt()) {
            getEncodeBase64(orderId.orEmpty(), Date().time.toString().toByteArray())
        }?.replace(Regex("[^\\w\\-]*"), "")
        return hash.orEmpty().let {
            if (it.length > 50) {
                it.substring(it.length - 50)
            } else {
                it
            }
        }
    }

    /**
     * Clears earlier parameters before rebuilding. With no current customer, initialData keeps
     * whatever value it had before, or stays unset.
     */
    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
        paramValues.clear()
        orderId = paymentData?.get("ifknown_order_id")
        repository.accountRepository.getCurrentCustomer()?.let { customer ->
            val phoneNumber = customer.phone?.replace(Regex("(\\(|\\))"), "")?.let { "+$it" }
            val platformTypeValue = ctx.getTranslatedText(R.string.key_MPP_Common_WEB).toString()
            // A translated value shorter than three characters is expanded to a locale-like pair,
            // e.g. "en" becomes "en-EN". Longer values pass through unchanged.
            val platformType = if (platformTypeValue.length < 3) {
                val uppercasePlatform = platformTypeValue.uppercase(Locale.ROOT)
                "$platformTypeValue-$uppercasePlatform"
            } else {
                platformTypeValue
            }
            // The request is a VERIFY operation with AUTHORIZATION intent and zero amount and VAT.
            // It asks for a payment token but no recurrence token. Success and error URLs become
            // the complete and cancel URLs. Today's date in yyyyMMdd form, taken from the
            // default-locale formatter, is used as the pre-order date.
            val paymentReqModel = PayExPaymentReqModel(
                payment = PayExPaymentData(
                    operation = PayExOperationType.VERIFY.toString(),
                    intent = PayExIntent.AUTHORIZATION.toString(),
                    currency = defaultCurrency,
                    prices = arrayOf(CardFormPrice(PayExOperationCardType.ALL.toString(), 0, 0)),
                    type = PayExOperationCardType.ALL.toString(),
                    amount = 0,
                    vatAmount = 0,
                    description = "Betala P payment verification",
                    payerReference = customer.login,
                    generatePaymentToken = true,
                    generateRecurrenceToken = false,
                    userAgent = "Android/WebView",
                    language = platformType,
                    urls = PayExPaymentUrls(
                        hostUrls = arrayListOf("https://${ctx.getString(R.string.payment_host_url)}"),
                        completeUrl = successUrl,
                        cancelUrl = errorUrl,
                        paymentUrl = null,
                        callbackUrl = dataCheckUrl,
                        logoUrl = null,
                        termsOfServiceUrl = null
                    ),
                    payeeInfo = PayExPayeeInfo(
                        payeeId = merchantId,
                        payeeReference = getPayeeRef(orderId),
                        payeeName = ctx.getString(R.string.settings_company_name),
                        productCategory = paymentData?.get("ifknown_product"),
                        orderReference = orderId,
                        subsite = null
                    ),
                    cardholder = PayExCardHolder(
                        firstName = customer.firstName,
                        lastName = customer.lastName,
                        email = customer.email,
                        msisdn = phoneNumber,
                        homePhoneNumber = phoneNumber,
                        workPhoneNumber = null,
                        shippingAddress = PayExShippingAddress(
                            firstName = customer.firstName,
                            lastName = customer.lastName,
                            coAddress = null,
                            email = customer.email,
                            msisdn = phoneNumber,
                            zipCode = null,
                            city = null,
                            countryCode = customer.favouriteCountryCode,
                            streetAddress = null,

                            )
                    ),
                    riskIndicator = PayExRiskIndicator(
                        deliveryEmailAddress = customer.email,
                        deliveryTimeFrameIndicator = DeliveryTimeFrame.ELECTRONIC_DELIVERY.toString(),
                        preOrderDate = SimpleDateFormat(ORDER_DATE_FORMAT).format(Date()),
                        preOrderPurchaseIndicator = PreOrderPurchaseIndicator.AVAILABLE.toString(),
                        shipIndicator = ShipIndicator.BILLING_ADDRESS.toString(),
                        giftCardPurchase = false,
                        reOrderPurchaseIndicator = ReOrderPurchaseIndicator.FIRST_TIME.toString(),
                        pickUpAddress = null
                    )
                ),
                creditCard = PayExCreditCardData(false, false, false, false)
            )
            initialData = paymentReqModel
        }
    }

    /**
     * Returns null without calling onError when no verification response with a payment id or no
     * access token is available yet.
     */
    override suspend fun parseQuery(url: String?, onError: (ParkeonApiError) -> Unit): MutableMap<String, String>? {
        val paymentUrl: String = paymentVarifyResponse?.payment?.id ?: return null
        val userAccessToken = accessToken ?: return null

        val encodedUrlStr = baseUrl
        val encodedUrl = URL(encodedUrlStr)

        val verificationStateResponse = BaseRepository.safeApiCall {
            // Removes the base URL's path from the payment id to get an id relative to baseUrl.
            // For example, path "/psp/" turns "/psp/cards/payments/abc" into "cards/payments/abc".
            // Every occurrence of the path is removed, not just a leading one.
            val paymentId = paymentUrl.replace(encodedUrl.path, "")

            Rest.getPayExVerificationState(baseUrl, userAccessToken, paymentId)
        }

        // The state is compared without regard to case. "Failed" reports the state text with the
        // HTTP code (200 if absent) and an error message resource. Any state other than "Ready",
        // such as one still pending, returns null without an error.
        if (verificationStateResponse is HttpResult.Success) {
            paymentVarifyResponse = verificationStateResponse.data
            if ("Failed".equals(verificationStateResponse.data?.payment?.state, true)) {
                verificationStateResponse.data?.payment?.state?.let {
                    onError.invoke(ParkeonApiError(it,
                        verificationStateResponse.code ?: 200, R.string.fetching_token_error_message))
                }
                return null
            }
            if (!"Ready".equals(verificationStateResponse.data?.payment?.state, true)) {
                return null
            }
            
        } else {
            // Only HttpResult.Error carries an error to report; any other non-success result just
            // yields null.
            if (verificationStateResponse is HttpResult.Error) {
                onError.invoke(verificationStateResponse.parkeonApiError)
            }
            return null
        }


        // The link is looked up in the response just refreshed above, not in the one stored by
        // showCardForm.
        val getCardDataUrl = paymentVarifyResponse?.operations?.find { operation ->
            operation.rel == JSON_DATA_KEY_REGISTERED_CARD_DATA
        }?.href ?: return null

        // A trailing slash is appended to the operation's href before the request.
        val getCardDataResponse = BaseRepository.safeApiCall {
            Rest.getPayExCardData(
                getCardDataUrl+"/",
                userAccessToken
            )
        }

        // Takes the first token whose type is "payment", ignoring case. If there is none, the map
        // lacks "payment_token" and "expiryDate", and it can be empty yet still non-null. A
        // success without paid data returns null without calling onError.
        return if (getCardDataResponse is HttpResult.Success) {
            val parsQueryData = HashMap<String, String>()
            val paidRespModel = getCardDataResponse.data

            val cardData = paidRespModel?.paid ?: return null
            val token = cardData.tokens.find { tokens ->
                "payment".equals(tokens.type, true)
            }
            token?.token?.let { parsQueryData["payment_token"] = it }
            cardData.detail.maskedPan?.let { parsQueryData["card_number"] = it }
            cardData.detail.cardBrand?.let { parsQueryData["card_type"] = it }
            token?.expiryDate?.let { parsQueryData["expiryDate"] = it }
            parsQueryData
        } else {
            if (getCardDataResponse is HttpResult.Error) {
                onError.invoke(getCardDataResponse.parkeonApiError)
            }
            null
        }
    }

    /**
     * A null response keeps the previously stored one. A non-null response that is not a
     * PayExPaymentVerifyRespModel throws ClassCastException. Without a "view-verification" link
     * nothing is loaded.
     */
    override fun showCardForm(response: CardFormRespModel?, webView: WebView) {
        response?.let {
            paymentVarifyResponse = it as PayExPaymentVerifyRespModel
        }
        val setUpLink = paymentVarifyResponse?.operations?.find { temp ->
            temp.rel == JSON_DATA_KEY_CARD_FORM
        }?.href?: return

        val cardRegisterHtml = webView.resources.openRawResource(R.raw.pay_ex_card_form)
            .bufferedReader().use { it.readText() }
        val cardRegisterStyle = webView.resources.openRawResource(R.raw.pay_ex_card_form_css_script)
            .bufferedReader().use { it.readText() }

        // Both raw resources are used as format strings, so any literal percent sign in them must
        // be written as %%. The page receives, in order, the form id, the setup link and the
        // stylesheet, and the stylesheet is itself formatted with the form id.
        val html = String.format(
            cardRegisterHtml,
            CARD_FORM_ID,
            setUpLink,
            String.format(cardRegisterStyle, CARD_FORM_ID)
        )
        with(webView) {
            // A null base URL makes the WebView treat the page as coming from about:blank.
            loadDataWithBaseURL(null, html, "text/html", Charsets.UTF_8.name(), null)
        }
    }

    /**
     * Both lookups use the same valueOfBOCode mapping, so a card-type string and a name key are
     * resolved alike.
     */
    override fun cardTypeFromString(strCardType: String): PayExCardType? =
        PayExCardType.valueOfBOCode(strCardType)

    override fun getCardTypeByKey(nameKey: String): PayExCardType? =
        PayExCardType.valueOfBOCode(nameKey)

    /**
     * Throws if init has not yet assigned initialData for a logged-in customer.
     */
    override fun getInitCardFormData(): PayExPaymentReqModel {
        return initialData
    }

    override fun flush() {

    }

    companion object {
        private const val CARD_FORM_ID = "swedbank-pay-seamless-view-page"
        private const val PAYEX_PAYMENT_URL_PATH = "paymentUrl_payEx"
        private const val JSON_DATA_KEY_REGISTERED_CARD_DATA = "paid-payment"
        private const val JSON_DATA_KEY_CREDIT_CARD = "creditCard"
        private const val JSON_DATA_KEY_CARD_FORM = "view-verification"
        private const val JSON_DATA_KEY_PAYMENT = "payment"
        private const val ORDER_DATE_FORMAT = "yyyyMMdd"
    }
}
