/*
 * Builds the signed form fields used to register or update a stored card token on a CyberSource
 * hosted page, and checks the page's responses. init clears paramValues and fills it with
 * credentials, a transaction id, a reference number, the customer's billing data and the return
 * URLs. It then joins the fields named in signed_field_names into "name=value" pairs, signs them
 * with HMAC-SHA256 and appends the signature last. flush empties the list and draws a fresh
 * transaction UUID and reference number, so each init after flush describes a new transaction. The
 * inherited paramValues list is the state that init, populateSignFields and flush share.
 */
package group.flowbird.mpp.model.card

import android.content.Context
import android.util.Base64
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.CyberSourceCardType
import group.flowbird.mpp.fragments.creditCard.CreditCardRegistrationFragment
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.reimpl.SerializablePair
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getCurrentUTC
import group.flowbird.mpp.utils.isNotNullOrBlank
import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Registration runs as a POST to the hosted page, with no card-type selection in the app.
 * parseQuery never yields data, so success is judged from the page content by
 * isCardAddingSuccessfull.
 */
class CyberSourceProvider(context: Context, paymentServiceProvider: PaymentServiceProvider) : AbstractPaymentProvider(context, paymentServiceProvider) {
    companion object {
        private const val ACCESS_KEY = "access_key"
        private const val PROFILE_ID = "profile_id"
        private const val TRANSACTION_UUID = "transaction_uuid"
        private const val SIGNED_FIELDS = "signed_field_names"
        private const val UNSIGNED_FIELD_NAMES = "unsigned_field_names"
        /**
         * Names every field init adds for a new token except the signature itself. Each name must
         * match a key in paramValues, or its pair is silently left out of the signed data.
         */
        private const val SIGNED_FIELDS_CREATE = "access_key,profile_id,transaction_uuid,signed_field_names,unsigned_field_names,signed_date_time,locale,transaction_type,reference_number,currency,bill_to_forename,bill_to_surname,bill_to_email,bill_to_address_line1,bill_to_address_city,bill_to_address_state,bill_to_address_country,bill_to_address_postal_code,consumer_id,override_custom_receipt_page,override_custom_cancel_page"
        private const val UNSIGNED_FIELDS_CREATE = ""
        /**
         * Same as the create list plus payment_token. allow_payment_token_update is sent but is
         * listed as unsigned, so it stays out of the signature.
         */
        private const val SIGNED_FIELDS_UPDATE = "access_key,profile_id,transaction_uuid,signed_field_names,unsigned_field_names,signed_date_time,locale,transaction_type,reference_number,currency,bill_to_forename,bill_to_surname,bill_to_email,bill_to_address_line1,bill_to_address_city,bill_to_address_state,bill_to_address_country,bill_to_address_postal_code,consumer_id,override_custom_receipt_page,override_custom_cancel_page,payment_token"
        private const val UNSIGNED_FIELDS_UPDATE = "allow_payment_token_update"
        private const val SIGNED_DATE_TIME = "signed_date_time"
        private const val LOCALE = "locale"
        private const val TRANSACTION_TYPE_KEY = "transaction_type"
        private const val REFERENCE_NUMBER = "reference_number"
        private const val CURRENCY = "currency"
        private const val BILL_TO_FORENAME = "bill_to_forename"
        private const val BILL_TO_SURNAME = "bill_to_surname"
        private const val DEFAULT_NAME = "noreal"
        private const val DEFAULT_SURNAME = "name"
        private const val BILL_TO_EMAIL = "bill_to_email"
        private const val BILL_TO_ADDRESS_LINE_1 = "bill_to_address_line1"
        private const val DEFAULT_ADDRESS_LINE1 = "1295 Charleston Rd"
        private const val BILL_TO_ADDRESS_CITY = "bill_to_address_city"
        private const val DEFAULT_ADDRESS_CITY = "Mountain View"
        private const val BILL_TO_ADDRESS_STATE = "bill_to_address_state"
        private const val DEFAULT_ADDRESS_STATE = "CA"
        private const val BILL_TO_ADDRESS_COUNTRY = "bill_to_address_country"
        private const val DEFAULT_ADDRESS_COUNTRY = "US"
        private const val BILL_TO_ADDRESS_POSTAL_CODE = "bill_to_address_postal_code"
        private const val DEFAULT_POSTAL_CODE = "94043"
        private const val CONSUMER_ID = "consumer_id"
        private const val TRANSACTION_CREATE_TYPE = "create_payment_token"
        private const val TRANSACTION_UPDATE_TYPE = "update_payment_token"
        private const val PAYMENT_UPDATE_TOKEN = "allow_payment_token_update"
        private const val OVERRIDE_CUSTOM_RECEIPT_PAGE = "override_custom_receipt_page"
        private const val OVERRIDE_CUSTOM_CANCEL_PAGE = "override_custom_cancel_page"
        private const val SIGNATURE_FIELD = "signature"
        /**
         * Matches "id=", then one to six non-digits, then "payment_token", then one or two
         * non-digits. For example, id="payment_token" in returned markup matches.
         */
        private val CARD_TOKEN_REGEX = Regex("id=\\D{1,6}payment_token\\D{1,2}")
    }

    private var mAccessKey = paymentServiceProvider.accessKey
    private var mProfileId = paymentServiceProvider.profileId
    private var mSecretKey = paymentServiceProvider.secretKey

    /**
     * Created once per instance and reused by init, so only flush produces a new one for a later
     * transaction.
     */
    private var mTransactionUuid = UUID.randomUUID().toString()
    /**
     * Epoch milliseconds at construction, kept as decimal text. Like the UUID, only flush renews
     * it.
     */
    private var mReferenceNumber = Date().time.toString()

    /**
     * Looks up portal_locale through the dynamic translation layer, passing the bundled resource
     * value as a fallback. The non-null assertion throws if the translation call returns null.
     */
    private fun getLocaleCybersource(ctx: Context): String {
        val localeId = R.string.portal_locale
        return DynamicViewUtils.getTranslatedText(ctx, localeId, ctx.getString(localeId))!!.toString()
    }

    /**
     * Walks the names in signed_field_names in their listed order, adds "name=value" for each name
     * that has a value and skips the rest, then joins with commas. For example, names
     * "access_key,profile_id" with values A and P give "access_key=A,profile_id=P". Returns null
     * when signed_field_names is absent.
     */
    private fun populateSignFields(): String? {
        val signedFields = getParamValueByName(SIGNED_FIELDS)?.split(",")
        return if (signedFields != null) {
            val dataToSign: MutableList<String> = ArrayList()
            for (signedField in signedFields) {
                val field = getParamValueByName(signedField)
                if (field != null) {
                    dataToSign.add("$signedField=$field")
                }
            }
            commaSeparate(dataToSign)
        } else {
            null
        }
    }

    /**
     * Computes HMAC-SHA256 over the data's UTF-8 bytes, keyed with the secret key's UTF-8 bytes.
     * Returns the MAC as single-line Base64 (NO_WRAP, so no line breaks enter the form value), or
     * null when there is no secret key.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    private fun sign(data: String): String? {
        return if (mSecretKey != null) {
            val secretKeySpec = SecretKeySpec(
                mSecretKey!!.toByteArray(),
                "HmacSHA256"
            )
            val mac = Mac.getInstance("HmacSHA256")
            //noinspection UnsafeDerivativeUtilization
            mac.init(secretKeySpec)

            Base64.encodeToString(mac.doFinal(data.toByteArray()), Base64.NO_WRAP)
        } else {
            null
        }
    }

    /**
     * init never regenerates the UUID or reference number, so without flush a second init would
     * resend the same ones.
     */
    override fun flush() {
        paramValues.clear()

        mTransactionUuid = UUID.randomUUID().toString()
        mReferenceNumber = Date().time.toString()
    }

    /**
     * Rebuilds paramValues from scratch. signed_field_names and every signed value must be present
     * before populateSignFields runs, and the signature is added afterwards so it is not part of
     * its own input.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, UnsupportedEncodingException::class)
    override fun init(
        paymentData: Map<String, String>?,
        isUpdate: Boolean,
        ctx: Context
    ) {
        // Each of these falls back to the same value as its DEFAULT_ address constant and is
        // replaced individually when the customer has a value for it.
        var country: String? = "US"
        var state: String? = "CA"
        var postalCode: String? = "94043"
        var city: String? = "Mountain View"

        val streetNumber: String?
        val street: String?

        // Check if we need business or principal address
        val currentCustomer = repository.accountRepository.currentCustomer
        // Business customers use the business address fields. Everyone else, including a missing
        // customer, uses the personal fields, which then all fall back to the defaults.
        if (currentCustomer?.category == CustomerCategory.BUSINESS) {
            // A trailing space is added so that number "12" and street "Main St" join into "12
            // Main St".
            streetNumber =
                    currentCustomer.streetNumberBusiness?.let { currentCustomer.streetNumberBusiness + " " }
            street = currentCustomer.streetBusiness
            city = currentCustomer.cityOfResidenceBusiness ?: city
            postalCode = currentCustomer.postalCodeBusiness ?: postalCode
            state = currentCustomer.stateOfResidenceBusiness?.twoLettersAbbreviation
                    ?: state
            country = currentCustomer.countryOfResidenceBusiness ?: country
        } else {
            streetNumber =
                    currentCustomer?.streetNumberPersonal?.let { currentCustomer.streetNumberPersonal + " " }
            street = currentCustomer?.streetPersonal
            city = currentCustomer?.cityOfResidencePersonal ?: city
            postalCode =
                    currentCustomer?.postalCodePersonal ?: postalCode
            state = currentCustomer?.stateOfResidencePersonal?.twoLettersAbbreviation
                    ?: state
            country = currentCustomer?.countryOfResidencePersonal ?: country
        }


        // The customer's street line is used only when both number and street exist. If either is
        // missing, the whole line falls back to the default, even when the city and postal code
        // are the customer's own.
        val addressLine1 = if (streetNumber != null && street != null) {
            "$streetNumber$street"
        } else {
            DEFAULT_ADDRESS_LINE1
        }

        // Clearing here lets init run again without duplicating keys in the list.
        paramValues.clear()

        paramValues.add(SerializablePair(ACCESS_KEY, mAccessKey))
        paramValues.add(SerializablePair(PROFILE_ID, mProfileId))
        paramValues.add(SerializablePair(TRANSACTION_UUID, mTransactionUuid))

        val currentUTC = getCurrentUTC()
        val signedDateTime = currentUTC.formatToServerPattern()
        paramValues.add(SerializablePair(SIGNED_DATE_TIME, signedDateTime))

        val locale = getLocaleCybersource(ctx)
        paramValues.add(SerializablePair(LOCALE, locale))

        // An update also carries the existing token from paymentData and
        // allow_payment_token_update=true. The latter is listed as unsigned, so it is sent but not
        // covered by the signature.
        if (isUpdate) {
            paramValues.add(SerializablePair(TRANSACTION_TYPE_KEY, TRANSACTION_UPDATE_TYPE))
            paramValues.add(SerializablePair("payment_token", paymentData?.get("payment_token")))
            paramValues.add(SerializablePair(SIGNED_FIELDS, SIGNED_FIELDS_UPDATE))
            paramValues.add(SerializablePair(UNSIGNED_FIELD_NAMES, UNSIGNED_FIELDS_UPDATE))
            paramValues.add(SerializablePair(PAYMENT_UPDATE_TOKEN, true.toString()))
        } else {
            paramValues.add(SerializablePair(TRANSACTION_TYPE_KEY, TRANSACTION_CREATE_TYPE))
            paramValues.add(SerializablePair(SIGNED_FIELDS, SIGNED_FIELDS_CREATE))
            paramValues.add(SerializablePair(UNSIGNED_FIELD_NAMES, UNSIGNED_FIELDS_CREATE))
        }

        paramValues.add(SerializablePair(REFERENCE_NUMBER, mReferenceNumber))

        paramValues.add(SerializablePair(CURRENCY, defaultCurrency))

        val firstName = currentCustomer?.firstName ?: DEFAULT_NAME
        paramValues.add(SerializablePair(BILL_TO_FORENAME, firstName))

        val lastName = currentCustomer?.lastName ?: DEFAULT_SURNAME
        paramValues.add(SerializablePair(BILL_TO_SURNAME, lastName))

        // When email visibility is off, a fixed placeholder address is sent instead of the
        // customer's email.
        val email = if (uiParams.isEmailVisibilityEnabled) {
            currentCustomer?.email
        } else {
            "emailNotRequired@mail.com"
        }
        paramValues.add(SerializablePair(BILL_TO_EMAIL, email))

        paramValues.add(SerializablePair(BILL_TO_ADDRESS_LINE_1, addressLine1))
        paramValues.add(SerializablePair(BILL_TO_ADDRESS_CITY, city))
        paramValues.add(SerializablePair(BILL_TO_ADDRESS_STATE, state))
        paramValues.add(SerializablePair(BILL_TO_ADDRESS_COUNTRY, country))
        paramValues.add(SerializablePair(BILL_TO_ADDRESS_POSTAL_CODE, postalCode))

        // The consumer id is limited to 30 characters
        val consumerId = if ((currentCustomer?.login?.length ?: 0) > 30) {
            currentCustomer?.login?.substring(startIndex = 0, endIndex = 30)
        } else {
            currentCustomer?.login
        }
        paramValues.add(SerializablePair(CONSUMER_ID, consumerId))

        // The receipt and cancel overrides come from the caller's acceptUrl and errorUrl entries.
        // Both are signed fields, so they must be added before the signature is computed.
        paramValues.add(
            SerializablePair(
                OVERRIDE_CUSTOM_RECEIPT_PAGE,
                paymentData?.get("acceptUrl")
            )
        )
        paramValues.add(SerializablePair(OVERRIDE_CUSTOM_CANCEL_PAGE, paymentData?.get("errorUrl")))

        // Null only when signed_field_names is missing, in which case no signature field is added.
        val signedFields = populateSignFields()
        if (signedFields != null) {
            val sign = sign(signedFields)
            paramValues.add(SerializablePair(SIGNATURE_FIELD, sign))
        }

        // initUrls runs last, after the parameter list is complete.
        initUrls(ctx)
    }

    override fun hasCardSelection(): Boolean {
        return false
    }

    /**
     * Maps a back-office card code to a card type, whereas getCardTypeByKey maps display names.
     */
    override fun cardTypeFromString(strCardType: String): CyberSourceCardType? {
        return CyberSourceCardType.valueOfBOCode(strCardType)
    }

    override val word: CreditCardRegistrationFragment.HttpMethod
        get() = CreditCardRegistrationFragment.HttpMethod.POST

    override fun setChosenCard(cardType: CardType?) = Unit

    override suspend fun parseQuery(
        url: String?,
        onError: (ParkeonApiError) -> Unit
    ): Map<String, String>? {
        return null
    }

    /**
     * Returns an empty string, not null, for an empty list.
     */
    private fun commaSeparate(dataToSign: MutableList<String>): String? {
        return dataToSign.joinToString(",")
    }

    /**
     * Two-digit month, a hyphen, then a four-digit year.
     */
    override val pspSpecificExpiryDateFormat: String = "MM-yyyy"

    override fun getCardTypeByKey(nameKey: String): CyberSourceCardType? {
        return CyberSourceCardType.valueOfDisplayName(nameKey)
    }

    /**
     * Reports success only when the returned content contains the payment_token id pattern. Null
     * or blank data counts as failure.
     */
    override fun isCardAddingSuccessfull(data: String?): Boolean {
        if (data.isNotNullOrBlank()) {
            return CARD_TOKEN_REGEX.containsMatchIn(data!!)
        }
        return false
    }

    override fun isSpecial(): Boolean {
        return true
    }

    /**
     * Requires "cybersource" somewhere in the URL plus either "/checkout" or "/review". A URL
     * containing "cybersource" but neither path is rejected.
     */
    override fun verifyUrl(url: String): Boolean {
        return url.contains("cybersource") && (url.contains("/checkout") || url.contains("/review"))
    }
}
