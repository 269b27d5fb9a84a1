package group.flowbird.mpp.model.card

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView

import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.models.CardFormRespModel
import group.flowbird.mpp.payments.DataProcessJSI
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import okhttp3.OkHttpClient

/**
 * Each card registration provider implements this contract; the companion names the query params
 * read from result URLs.
 */
interface PaymentProvider {
    val id: String?
    /** The card types offered by this provider. */
    var cards: List<CardType>
    /**
     * This is the HTTP method used to send the card form request; params applies only when it is
     * GET.
     */
    val word: CreditCardRegistrationFragment.HttpMethod

    /**
     * List of parameters to use when sending with method GET, as parameters to generate query
     */
    val params: Collection<SerializablePair>

    /**
     * Url that are recognised by the APP to manage success of payment
     *
     */
    val successUrl: String

    /**
     * Url that are recognised by the APP to manage failure of payment
     *
     */
    val errorUrl: String
    /**
     * It is declared to throw key, algorithm and encoding exceptions, so callers must handle them.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, UnsupportedEncodingException::class)
    fun init(paymentData: Map<String,String>?, isUpdate : Boolean, ctx : Context)

    fun setChosenCard(cardType: CardType?)

    /**
     * Return the CardType object from the given [nameKey]
     *
     * @param nameKey key generated from PSP. Note that a key is not always unique, see [CardType]
     */

    fun getCardTypeByKey(nameKey: String) : CardType?

    /**
     * Return the CardType object matching the given String.
     *
     * @param strCardType String representing a Card Type to find. Could be a PSP code or an order type.
     */
    fun cardTypeFromString(strCardType: String) : CardType?

    fun verifyUrl(url: String) : Boolean
    fun isSpecial() : Boolean
    @Throws(UnsupportedEncodingException::class)
    fun getInitCardFormData(): Any? {
        return null
    }
    /**
     * The response is optional and defaults to null; the form is shown in webView.
     */
    fun showCardForm(response: CardFormRespModel? = null, webView: WebView)
    val initialParamsAsBody: Boolean
    fun hasCardSelection() : Boolean
    val merchantId: String
    val accessToken: String?
    val salt: String?
    val defaultCurrency: String
    @Throws(MalformedURLException::class, IOException::class)
    fun webViewRequestInterception(view: WebView?, request: WebResourceRequest?, jsi: DataProcessJSI?, httpClient: OkHttpClient): Boolean
    val dataCheckUrl: String?
    val creationFormUrl: String?
    val updateFormUrl: String?
    fun getRequestFormatedExpiryDate(expiryDate: String?): String?
    fun isCardAddingSuccessfull(data: String?): Boolean
    fun isCertificatePinningActive(): Boolean
    val certificatePinningActive: Boolean?
    fun flush()

    /**
     * This may return null instead of a map, and errors are reported through onError.
     */
    suspend fun parseQuery(url: String?, onError: (err: ParkeonApiError) -> Unit): Map<String, String>?

    companion object {
        /**
         * Name of the param holding the Credit Card Number in query params (i.e: <code>(url)?(PARAM_NAME)</code>
         */
        const val CARD_NUMBER_KEY = "card_number"

        /**
         * Name of the param holding the Token ID of the Credit Card in query params (i.e: <code>(url)?(PARAM_NAME)</code>
         */
        const val TOKEN_KEY = "payment_token"
        // This shares the payment_token name with TOKEN_KEY, so both name the same query param.
        const val SUBSCRIPTION_ID_KEY = "payment_token"

        /**
         * Name of the param holding the token in query params (i.e: <code>(url)?(PARAM_NAME)</code>
         */
        const val TOKEN = "token"

        /**
         * Name of the param holding the expiration date of the Credit Card in query params (i.e: <code>(url)?(PARAM_NAME)</code>
         */
        const val EXPIRY_DATE_KEY = "expiryDate"

        /**
         * Name of the param holding the Cardholder name in query params (i.e: <code>(url)?(PARAM_NAME)</code>
         */
        const val CARD_HOLDER_NAME = "card_holder_name"

        /**
         * Name of the param holding the card type of the Card in query params (i.e: <code>(url)?(PARAM_NAME)</code>
         */
        const val CARD_TYPE_KEY = "card_type"

        // These are the param names under which the accept and error URLs are passed.
        const val ACCEPT_URL = "acceptUrl"

        const val ERROR_URL = "errorUrl"

        /**
         * Param name to use to declare the product/model that is referenced by sent data.
         */
        const val PAYMENT_DATA_PRODUCT = "ifknown_product"

        /**
         * Param name to use to declare the Order ID that is referenced by sent data.
         */
        const val PAYMENT_DATA_ORDER_ID = "ifknown_order_id"
    }

}
