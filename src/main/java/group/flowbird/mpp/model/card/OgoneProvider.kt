package group.flowbird.mpp.model.card

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.OgoneCreditCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.HashMap
import java.util.Locale

internal class OgoneProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) :
    AbstractPaymentProvider(context, paymentServiceProvider) {

    override val pspSpecificExpiryDateFormat: String
        get() = "MMyy"

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.GET

    override fun isSpecial(): Boolean {
        return false
    }

    private fun getMD5(md5: String): String? {
        try {
            val md: MessageDigest = MessageDigest.getInstance("MD5")
            val array: ByteArray = md.digest(md5.toByteArray())
            val sb = StringBuilder()
            for (i in array.indices) {
                sb.append(Integer.toHexString((array[i].toInt() and 0xFF) or 0x100).substring(1, 3))
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
        }
        return null
    }

    private fun getToken(paymentData: Map<String, String>?): String? {
        var token: String?
        paymentData?.let {
            token = it["token"]
            token?.let {
                return it
            }
        }

        token = generateRandomToken()
        return token
    }

    private fun sign() {
        // Sorted by parameter name, as the SHA-IN signature requires.
        paramValues.sortWith(compareBy { it.first.orEmpty() })

        val text = StringBuilder()
        for (pair in params) {

            if (!TextUtils.isEmpty(pair.second)) {
                text.append(pair.first.orEmpty().uppercase(Locale.ROOT) + '=' + pair.second + salt)

            }
        }
        try {
            MessageDigest.getInstance("SHA-1")?.let { instance ->
                val result = instance.digest(text.toString().toByteArray())
                val sb = result.joinToString(separator = "") {
                    String.format("%02X", it)
                }
                paramValues.add(SerializablePair(SHA_SIGN_KEY, sb))
            }

        } catch (e: NoSuchAlgorithmException) {
            BkLog.d("Ogone Provider", "This device has no encryption ?")
            CrashlyticsManager.report("No SHA-1 at disposal on this device ?")
        }
    }

    override fun flush() {
        paramValues.clear()
        initParameters()
    }

    /**
     * @see AbstractPaymentProvider.cardTypeFromString
     */
    override fun cardTypeFromString(strCardType: String): OgoneCreditCardType? {
        return OgoneCreditCardType.valueOfBOCode(strCardType)
    }

    /**
     * Generate empty card alias.
     *
     * @return card alias (MD5 of "customer login+current date")
     */
    private fun generateRandomToken(): String? {
        val customer = repository.accountRepository.currentCustomer
        val input = (customer?.login ?: "") + Date()
        return getMD5(input)
    }

    /**
     * Initialize parameters.
     */
    private fun initParameters() {
        paramValues.add(
            SerializablePair(
                QUERY_CARD_ALIAS_STORE, "Y"
            )
        )
    }

    private fun specificTreatmentForCatalan(ctx: Context): String {
        return ctx.getString(R.string.general_locale_psp_ogone)
    }

    /**
     * @see AbstractPaymentProvider.getCardTypeByKey
     */
    override fun getCardTypeByKey(nameKey: String): CardType? {
        return OgoneCreditCardType.valueOfName(nameKey)
    }

    /**
     * Init payments.
     *
     * @param paymentData Card alias, accept and error URLs
     */
    override fun init(paymentData: Map<String, String>?, isUpdate: Boolean, ctx: Context) {
        paramValues.clear()
        initParameters()

        // Account.PSPID
        paramValues.add(SerializablePair(QUERY_ACCOUNT_PSP_ID, merchantId))

        // Alias & orderId
        val cardAlias = getToken(paymentData)
        cardAlias?.apply {
            paramValues.add(SerializablePair(QUERY_CARD_ALIAS_KEY, this))
        }
        paramValues.add(SerializablePair(QUERY_CARD_ALIAS_ORDER_ID, Date().time.toString()))

        // Card.Brand
        paramValues.add(SerializablePair(QUERY_CARD_TYPE_KEY, mChosenCard?.cardCodePSP))


        // language
        paramValues.add(SerializablePair(QUERY_LAYOUT_LANGUAGE, specificTreatmentForCatalan(ctx)))

        paramValues.add(
            SerializablePair(
                QUERY_PARAMS_URL_ACCEPT, paymentData?.get("acceptUrl")
            )
        )


        paramValues.add(
            SerializablePair(
                QUERY_PARAMS_URL_ERROR, paymentData?.get("errorUrl")
            )
        )


        // Template "template_name.html"
        val layoutTemplateName = "sampleapp".lowercase(Locale.ROOT) + ".html"
        paramValues.add(
            SerializablePair(
                QUERY_LAYOUT_TEMPLATE, layoutTemplateName
            )
        )

        // SHA
        sign()
    }

    /**
     * @see AbstractPaymentProvider.parseQuery
     */
    override suspend fun parseQuery(url: String?, onError: (ParkeonApiError) -> Unit): Map<String, String> {
        val hMap = HashMap<String, String>()
        val uri = Uri.parse(url)

        // Card alias
        var cardAlias = uri.getQueryParameter(QUERY_CARD_ALIAS_KEY)
        if (cardAlias == null) {
            cardAlias = uri.getQueryParameter(QUERY_CARD_ALIAS_OLD)
        }
        if (cardAlias != null) {
            hMap["payment_token"] = cardAlias
        }

        // Card number
        var cardNumber = uri.getQueryParameter(QUERY_CARD_NUMBER_KEY)
        if (cardNumber == null) {
            cardNumber = uri.getQueryParameter(QUERY_CARD_NUMBER_OLD)
        }
        if (cardNumber != null) {
            hMap["card_number"] = cardNumber
        }

        // Card.brand
        var cardBrand = uri.getQueryParameter(QUERY_CARD_TYPE_KEY)
        if (cardBrand == null) {
            cardBrand = uri.getQueryParameter(QUERY_CARD_TYPE_OLD)
        }
        if (cardBrand != null) {
            hMap["card_type"] = cardBrand
        }

        // Expiration date
        var cardExpDate = uri.getQueryParameter(QUERY_EXPIRY_DATE_KEY)
        if (cardExpDate == null) {
            cardExpDate = uri.getQueryParameter(QUERY_EXPIRY_DATE_OLD)
        }
        if (cardExpDate != null) {
            hMap["expiryDate"] = cardExpDate
        }

        // Card holder name
        val holderName = uri.getQueryParameter(QUERY_HOLDER_NAME)
        if (holderName != null) {
            hMap["card_holder_name"] = holderName
        }

        return hMap
    }

    /**
     * @see AbstractPaymentProvider.setChosenCard
     */
    override fun setChosenCard(cardType: CardType?) {
        mChosenCard = cardType
    }

    override fun verifyUrl(url: String): Boolean {
        return false
    }

    override fun hasCardSelection(): Boolean {
        return true
    }

    private var mChosenCard: CardType? = null

    init {

        // fixed params
        initParameters()
    }

    companion object {
        /**
         * Key for card alias in ogone params.
         */
        private const val QUERY_CARD_ALIAS_KEY = "Alias.AliasId"

        /**
         * Key for card alias in ogone params.
         */
        private const val QUERY_CARD_ALIAS_OLD = "Alias"

        /**
         * Key for alias order id in ogone params.
         */
        private const val QUERY_CARD_ALIAS_ORDER_ID = "Alias.OrderId"

        /**
         * Key for PSPID.
         */
        private const val QUERY_ACCOUNT_PSP_ID = "Account.PSPID"

        /**
         * Key for permanent alias storage flag in ogone params.
         */
        private const val QUERY_CARD_ALIAS_STORE = "Alias.StorePermanently"

        /**
         * Ogone param key for card type.
         */
        private const val QUERY_CARD_TYPE_KEY = "Card.Brand"

        /**
         * Ogone param key for card type.
         */
        private const val QUERY_CARD_TYPE_OLD = "Brand"

        /**
         * Ogone param key for card number.
         */
        private const val QUERY_CARD_NUMBER_KEY = "Card.CardNumber"

        /**
         * Ogone param key for card number.
         */
        private const val QUERY_CARD_NUMBER_OLD = "CardNo"

        /**
         * Ogone param key for card expiration date.
         */
        private const val QUERY_EXPIRY_DATE_KEY = "Card.ExpiryDate"

        /**
         * Ogone param key for card expiration date.
         */
        private const val QUERY_EXPIRY_DATE_OLD = "ED"

        /**
         * Ogone param key for card holder name.
         */
        private const val QUERY_HOLDER_NAME = "CN"

        /**
         * Ogone param key for SHA signature.
         */
        private const val SHA_SIGN_KEY = "ShaSignature.ShaSign"

        /**
         * Ogone param key for url acceptance.
         */
        private const val QUERY_PARAMS_URL_ACCEPT = "Parameters.AcceptUrl"

        /**
         * Ogone param key for url error.
         */
        private const val QUERY_PARAMS_URL_ERROR = "Parameters.ExceptionUrl"

        /**
         * Ogone param key for layout language.
         */
        private const val QUERY_LAYOUT_LANGUAGE = "Layout.Language"

        /**
         * Ogone param key for layout template.
         */
        private const val QUERY_LAYOUT_TEMPLATE = "Layout.TemplateName"

        /**
         * Acceptance URL for 3DSecure.
         */
        const val ACCEPT_URL_3DSECURE = "http://payment-redirect.example/payment/cc3dsecure/accept/%s/europe"

        /**
         * Acceptance URL for 3DSecure when order id is not already generated.
         */
        const val ACCEPT_URL_3DSECURE_WITHOUT_ORDER_ID =
            "http://payment-redirect.example/payment/cc3dsecure/accept/europe"

        /**
         * Error URL for 3DSecure.
         */
        const val EXCEPTION_URL_3DSECURE = "http://payment-redirect.example/payment/cc3dsecure/exception/%s/europe"

        /**
         * Error URL for 3DSecure when order id is not already generated.
         */
        const val EXCEPTION_URL_3DSECURE_WITHOUT_ORDER_ID =
            "http://payment-redirect.example/payment/cc3dsecure/exception/europe"

        /**
         * Decline URL for 3DSecure.
         */
        const val DECLINE_URL_3DSECURE = "http://payment-redirect.example/payment/cc3dsecure/decline/%s/europe"

        /**
         * Decline URL for 3DSecure when order id is not already generated.
         */
        const val DECLINE_URL_3DSECURE_WITHOUT_ORDER_ID =
            "http://payment-redirect.example/payment/cc3dsecure/decline/europe"

        private const val serialVersionUID = -8844488174157381744L
    }
}
