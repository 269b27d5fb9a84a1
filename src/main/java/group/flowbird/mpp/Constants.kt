/*
 * Supplies the app's shared string keys, header names, HTTP status numbers, size limits and lookup
 * tables that turn server error text into Android string resource IDs. Constants is a Kotlin
 * object, so the JVM builds it once, on first access, running its property initializers and init
 * blocks from top to bottom. Each error map is declared just before the init block that fills it,
 * so the map exists before entries are put into it. Callers look up the server text in the table
 * for their context, and the same text can resolve to different resources depending on which table
 * they use. Nested objects group Bundle keys, preference keys, payment method identifiers and
 * activity request codes, so callers reference them as Constants.BundleKey.X and so on.
 */
package group.flowbird.mpp

import group.flowbird.mpp.enumeration.ProductType
import kotlin.jvm.JvmField

/**
 * Turns off IDE "unused" warnings for every member of the object, so a key with no current
 * reference is not flagged.
 */
@Suppress("unused")
object Constants {
    /**
     * These eight are var properties, not const val. They are not inlined into callers, and any
     * code can reassign them at runtime, which changes what every later reader sees.
     */
    var ERROR_ACCOUNT_STATUS_BLOCKED = "blocked"
    var ERROR_ACCOUNT_STATUS_BAD_PASSWORD = "badpassword"
    var ERROR_ACCOUNT_STATUS_FAILED_PAYMENT = "failedpayment"
    var HEADER_X_MPP_STATUS = "X-MPP-Customer-Status"
    /**
     * The wrapped form "<error>…</error>" repeats a key of USER_UPDATING_ERRORS, so a raw response
     * body can be compared to it directly.
     */
    var ERROR_EMAIL_EXISTED = "<error>Field 'email' already used</error>"
    var ERROR_TELEPHONE_EXISTED = "<error>Field 'telephone' already used</error>"
    var ERROR_IDENTIFIER_NOT_FOUND = "<error>Identifier is not found</error>"
    var KEY_REGISTER_TYPE = "type"

    /**
     * HTTP header names for the access tokens of the two social sign-in providers.
     */
    const val FB_ACCESS_TOKEN_KEY = "X-MPP-Facebook-AccessToken"
    const val GOOGLE_ACCESS_TOKEN_KEY = "X-MPP-Google-AccessToken"

    /**
     * These reuse standard HTTP status numbers (422, 406, 409, 402, 423). Code compares them
     * against a response status, and the names give the app-level meaning of each.
     */
    const val DEPRECATED_HTTP_UNPROCESSABLE_ENTITY_CODE = 422
    const val ACCOUNT_BLOCKED = 406
    const val PAYMENT_LOCKING_MECHANISM = 409
    const val PAYMENT_STILL_IN_PROGRESS_CODE = 402

    const val THIRDPARTY_PSP_CODE_ALREADY_PAID = 423

    /**
     * A HashMap needs an exact key match. Each message is stored twice, with and without the
     * <error></error> tags, so a lookup hits whether or not the caller stripped the tags. For
     * example, both forms of the stop-policy sentence resolve to order_stopping_error_message.
     */
    val STOP_ORDER_ERROR: MutableMap<String, Int> = HashMap()
    init {
        STOP_ORDER_ERROR["<error>According to the parking tariff policy, you are not currently allowed to stop this ticket</error>"] = R.string.order_stopping_error_message
        STOP_ORDER_ERROR["According to the parking tariff policy, you are not currently allowed to stop this ticket"] = R.string.order_stopping_error_message
    }

    /**
     * Here max_end_time maps to err_prd_cannot_be_use_anymore. ORDER_ERRORS maps the same text to
     * incorrect_duration_error, so the message a user sees depends on which table the caller
     * consults.
     */
    val TARIFF_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        TARIFF_ERRORS["<error>max_end_time reached</error>"] = R.string.err_prd_cannot_be_use_anymore
        TARIFF_ERRORS["max_end_time reached"] = R.string.err_prd_cannot_be_use_anymore
    }

    /**
     * Mode identifiers, compared as exact strings. "startStop" is camelCase, so a lowercase
     * comparison will not match it.
     */
    const val HOURLY_MODE = "hourly"
    const val START_STOP_MODE = "startStop"

    /**
     * The channel ID for the active-session notification and the notification ID to post under. On
     * Android, posting again with the same ID replaces the notification that is showing instead of
     * adding a second one.
     */
    const val CHANNEL_ACTIVE_SESSIONS = "channel_active_session"
    const val NOTIFICATION_ID_ACTIVE_SESSION = 99

    const val CUSTOMER_DEFAULT_FONT_FAMILY_CODE = "systemDefault"

    const val TMP_VEHICLE_ID = 1

    const val LINKED_TO_AUTORECHARGE = "Linked to autorecharge"
    const val TRIGGER_AFTER_REGISTRATION = "afterRegistration"
    const val TRIGGER_BEFORE_REGISTRATION = "beforeRegistration"

    const val ORDER_STATUS_PENDING = "pending"
    const val SET_COOKIE_KEY = "Set-Cookie"

    const val CONTENT_TYPE_KEY = "Content-Type"

    /**
     * The name of a JSON file that holds a bank list. The Long literal lets the timer value go to
     * Long parameters without conversion.
     */
    const val BUCKAROO_BANK_LIST_FILE_NAME = "buckaroo_banks.json"
    const val BUCKAROO_VALIDATION_TIMER = 30000L

    const val SHA256_ENCODE_PREFIX = "{SSHA256}"

    const val EXPIRATION_DATE_ALARM = 2

    /**
     * A file name built on the app's reverse-domain prefix, like many BundleKey and PreferencesKey
     * values. Renaming it would stop already-saved data from being found.
     */
    const val CITIES_FILE = "com.parkeon-mpp.androidapp.cities"

    const val CLIENT_ID = "android"
    const val CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER"

    /**
     * The standard Android XML namespace URI, for reading android: attributes by namespace and
     * name.
     */
    const val ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android"

    /**
     * View alpha runs from 0 to 1: 1.0 is fully opaque and 0.5 is half transparent.
     */
    const val ALPHA_100 = 1.0f
    const val ALPHA_50 = 0.5f

    /**
     * Maximum character counts for input fields, in the same unit as String.length.
     */
    const val CONSUMER_ID_MAX_LENGTH = 30

    const val LICENSE_PLATE_MAX_LENGTH = 10

    const val COMMA_SPLITER = ","

    const val OCCUPANCY_HEADER = "X-MPP-Occupancy-parkFacilityIds"
    const val IPV4 = "IPv4"
    /**
     * ISO 3166 two-letter country codes, compared as upper-case strings.
     */
    const val NETHERLANDS = "NL"
    const val BELGIUM = "BE"

    const val MAX_CLICK_DISTANCE = 15
    const val MAX_CLICK_DURATION = 500

    const val DONT_SHOW_AGAIN = "dont_show_again"
    const val DONT_SHOW_AGAIN_OLD_EMAIL = "dont_show_again_old_email"

    const val POS_CLASS_TARIFF_AREA = "tariffArea"
    const val REGISTRATION_TYPE = "registration_type"

    const val VERIFICATION_TYPE_EMAIL = "email"
    const val VERIFICATION_TYPE_PHONE = "phone"
    const val VERIFICATION_TYPE_PLATE = "plate"

    @JvmField
    val ERROR_MESSAGE_MAP: MutableMap<String, Int> = HashMap()
    /**
     * Only bare, untagged texts are stored here, so a caller must strip <error></error> first or
     * the lookup returns null.
     */
    init {
        ERROR_MESSAGE_MAP["Field 'telephone' already used"] = R.string.standalone_phone_exist
        ERROR_MESSAGE_MAP["Field 'email' already used"] = R.string.existing_account
        ERROR_MESSAGE_MAP["eWhoosh account blocked"] = R.string.prepayment_error_account_blocked
        ERROR_MESSAGE_MAP["eWhoosh account blocked - reason : second level reached"] = R.string.prepayment_error_second_level
        ERROR_MESSAGE_MAP["max_end_time reached"] = R.string.err_prd_cannot_be_use_anymore
        // ErrorLabel.STOP_NOT_ALLOWED_MESSAGE is a const val, so its text is inlined at compile
        // time. That is why this line works even though ErrorLabel is declared later in the file.
        ERROR_MESSAGE_MAP[Constants.ErrorLabel.STOP_NOT_ALLOWED_MESSAGE] =R.string.order_stopping_error_message
    }
    /**
     * Every key here maps to the same title resource. A code with no entry, such as badMAC or
     * blockedAccount, returns null from get, while it does have a message in
     * TRANSACTION_ERROR_MESSAGE_TEXT_MAP. A caller that reads the title must handle that null.
     */
    val TRANSACTION_ERROR_MESSAGE_TITLE_MAP: MutableMap<String, Int> = HashMap()
    init {
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["expiredCard"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["unknownAlias"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["cardRefused"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["technical"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["orderAlreadyProcessed"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["invalidCurrency"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["badPspConfiguration"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["badShaIn"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["cardTypeNotAccepted"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["bankRefused"] = R.string.payment_result_page_failed_payment_label
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["invalidMerchantNumber"] = R.string.payment_result_page_failed_payment_label
    }
    /**
     * Keys are bare payment result codes with no tag variants. Several codes share
     * payment_result_page_technical_message: technical, badMAC, unknownMerchant and
     * operationAlreadyProcessed all yield the same text.
     */
    @JvmField
    val TRANSACTION_ERROR_MESSAGE_TEXT_MAP: MutableMap<String, Int> = HashMap()
    init {
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["expiredCard"] = R.string.payment_result_page_expired_card_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["unknownAlias"] = R.string.payment_result_page_unknown_alias_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["cardRefused"] = R.string.payment_result_page_refused_card_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["orderAlreadyProcessed"] = R.string.payment_result_page_order_already_processed_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["invalidCurrency"] = R.string.payment_result_page_invalid_currency_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["badPspConfiguration"] = R.string.payment_result_page_bad_psp_configuration_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["badShaIn"] = R.string.payment_result_page_bad_sha_in_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["cardTypeNotAccepted"] = R.string.payment_result_page_card_type_not_accepted_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["bankRefused"] = R.string.payment_result_page_bank_refused_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["technical"] = R.string.payment_result_page_technical_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["badMAC"] = R.string.payment_result_page_technical_message
        // The blocked-account codes reuse the same resources that ERROR_MESSAGE_MAP and ErrorLabel
        // use for account blocking.
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["blockedAccount"] = R.string.prepayment_error_account_blocked
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["blockedAccountMissingDocument"] = R.string.prepayment_error_second_level
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["blockedAccountMissingInformations"] = R.string.prepayment_error_missing_information
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["unknownMerchant"] = R.string.payment_result_page_technical_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["operationAlreadyProcessed"] = R.string.payment_result_page_technical_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["invalidMerchantNumber"] = R.string.payment_result_page_invalid_merchant_number
    }

    /**
     * Here 'email' already used maps to standalone_email_exist. ERROR_MESSAGE_MAP maps the bare
     * text to existing_account, so the same server text gives different wording in the update flow
     * and the general flow.
     */
    val USER_UPDATING_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        USER_UPDATING_ERRORS["<error>Field 'facebookId' already used</error>"] = R.string.standalone_social_already_used
        USER_UPDATING_ERRORS["Field 'facebookId' already used"] = R.string.standalone_social_already_used
        USER_UPDATING_ERRORS["<error>Field 'telephone' already used</error>"] = R.string.standalone_phone_exist
        USER_UPDATING_ERRORS["Field 'telephone' already used"] = R.string.standalone_phone_exist
        USER_UPDATING_ERRORS["<error>Field 'email' already used</error>"] = R.string.standalone_email_exist
        USER_UPDATING_ERRORS["Field 'email' already used"] = R.string.standalone_email_exist
        USER_UPDATING_ERRORS["<error>Suspicious keyword</error>"] = R.string.account_suspicious_field
        USER_UPDATING_ERRORS["Suspicious keyword"] = R.string.account_suspicious_field
    }

    /**
     * Like the earlier maps, most entries are stored in both tagged and bare form, so either form
     * of a server message resolves to the same resource.
     */
    val ORDER_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        ORDER_ERRORS["<error>Duplicate tickets found</error>"] = R.string.order_error_duplicate_tickets
        ORDER_ERRORS["Duplicate tickets found"] = R.string.order_error_duplicate_tickets
        ORDER_ERRORS["<error>Creation time expired</error>"] = R.string.order_error_creation_time_expired
        ORDER_ERRORS["Creation time expired"] = R.string.order_error_creation_time_expired
        ORDER_ERRORS["<error>Product out of sale</error>"] = R.string.order_product_date_out_of_sale
        ORDER_ERRORS["Product out of sale"] = R.string.order_product_date_out_of_sale
        ORDER_ERRORS["<error>Product instances limit reached</error>"] = R.string.order_total_product_instances_reached
        ORDER_ERRORS["Product instances limit reached"] = R.string.order_total_product_instances_reached
        ORDER_ERRORS["<error>Product disabled</error>"] = R.string.order_creation_product_disabled
        ORDER_ERRORS["Product disabled"] = R.string.order_creation_product_disabled
        ORDER_ERRORS["<error>Product not found</error>"] = R.string.order_creation_product_not_found
        ORDER_ERRORS["Product not found"] = R.string.order_creation_product_not_found
        ORDER_ERRORS["<error>Parking session already paid</error>"] = R.string.order_error_parking_sessioned_paid
        ORDER_ERRORS["Parking session already paid"] = R.string.order_error_parking_sessioned_paid
        ORDER_ERRORS["<error>No matching entrance found</error>"] = R.string.order_no_matching_found
        ORDER_ERRORS["No matching entrance found"] = R.string.order_no_matching_found
        ORDER_ERRORS["<error>Field 'plate' contains non-alphanumeric character</error>"] = R.string.plate_non_alphanumeric
        ORDER_ERRORS["Field 'plate' contains non-alphanumeric character"] = R.string.plate_non_alphanumeric
        ORDER_ERRORS["<error>Field 'plate' too long</error>"] = R.string.plate_too_long
        ORDER_ERRORS["Field 'plate' too long"] = R.string.plate_too_long
        ORDER_ERRORS["<error>Payment account missing, please contact your administrator</error>"] = R.string.payment_account_missing
        ORDER_ERRORS["Payment account missing, please contact your administrator"] = R.string.payment_account_missing
        ORDER_ERRORS["<error>Minimum interruption not respected</error>"] = R.string.order_min_interruption_not_respected
        ORDER_ERRORS["Minimum interruption not respected"] = R.string.order_min_interruption_not_respected
        ORDER_ERRORS["<error>Vehicle has already an existing right</error>"] = R.string.order_vehicle_has_existing_right
        ORDER_ERRORS["Vehicle has already an existing right"] = R.string.order_vehicle_has_existing_right
        ORDER_ERRORS["<error>Maximum usage reached</error>"] = R.string.utilization_limit_order_error
        ORDER_ERRORS["Maximum usage reached"] = R.string.utilization_limit_order_error
        ORDER_ERRORS["<error>Payment rejected</error>"] = R.string.pcard_payment_rejected
        ORDER_ERRORS["Payment rejected"] = R.string.pcard_payment_rejected
        // Only the bare, lowercase form is stored for this entry, so "<error>payment
        // disabled</error>" or "Payment disabled" gets null from get.
        ORDER_ERRORS["payment disabled"] = R.string.pcard_payment_disabled
        ORDER_ERRORS["<error>Incorrect duration requested</error>"] = R.string.incorrect_duration_error
        ORDER_ERRORS["Incorrect duration requested"] = R.string.incorrect_duration_error
        // This differs from TARIFF_ERRORS and ERROR_MESSAGE_MAP, where the same text means the
        // product can no longer be used. In order creation it resolves to
        // incorrect_duration_error.
        ORDER_ERRORS["<error>max_end_time reached</error>"] = R.string.incorrect_duration_error
        ORDER_ERRORS["max_end_time reached"] = R.string.incorrect_duration_error
        ORDER_ERRORS["<error>Ongoing parking sessions limit exceeded</error>"] = R.string.order_ongoinsession_limit_exceed_order_error
        ORDER_ERRORS["Ongoing parking sessions limit exceeded"] = R.string.order_ongoinsession_limit_exceed_order_error
    }

    /**
     * Keys are the same payment result codes as in the transaction maps, in tagged and bare form,
     * with some order texts added. bankRefused resolves to the refused-card message here, but to
     * bank_refused_message in TRANSACTION_ERROR_MESSAGE_TEXT_MAP.
     */
    val ORDER_CONFIRM_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        ORDER_CONFIRM_ERRORS["<error>expiredCard</error>"] = R.string.order_confirm_expired_card_message
        ORDER_CONFIRM_ERRORS["expiredCard"] = R.string.order_confirm_expired_card_message
        ORDER_CONFIRM_ERRORS["<error>unknownAlias</error>"] = R.string.order_confirm_unknown_alias_message
        ORDER_CONFIRM_ERRORS["unknownAlias"] = R.string.order_confirm_unknown_alias_message
        ORDER_CONFIRM_ERRORS["<error>cardRefused</error>"] = R.string.payment_result_page_refused_card_message
        ORDER_CONFIRM_ERRORS["cardRefused"] = R.string.payment_result_page_refused_card_message
        ORDER_CONFIRM_ERRORS["<error>cardTypeNotAccepted</error>"] = R.string.payment_result_page_card_type_not_accepted_message
        ORDER_CONFIRM_ERRORS["cardTypeNotAccepted"] = R.string.payment_result_page_card_type_not_accepted_message
        ORDER_CONFIRM_ERRORS["<error>bankRefused</error>"] = R.string.payment_result_page_refused_card_message
        ORDER_CONFIRM_ERRORS["bankRefused"] = R.string.payment_result_page_refused_card_message
        ORDER_CONFIRM_ERRORS["<error>technical</error>"] = R.string.order_confirm_technical_message
        ORDER_CONFIRM_ERRORS["technical"] = R.string.order_confirm_technical_message
        ORDER_CONFIRM_ERRORS["<error>orderAlreadyProcessed</error>"] = R.string.payment_result_page_order_already_processed_message
        ORDER_CONFIRM_ERRORS["orderAlreadyProcessed"] = R.string.payment_result_page_order_already_processed_message
        ORDER_CONFIRM_ERRORS["<error>invalidCurrency</error>"] = R.string.payment_result_page_invalid_currency_message
        ORDER_CONFIRM_ERRORS["invalidCurrency"] = R.string.payment_result_page_invalid_currency_message
        ORDER_CONFIRM_ERRORS["<error>badPspConfiguration</error>"] = R.string.payment_result_page_bad_psp_configuration_message
        ORDER_CONFIRM_ERRORS["badPspConfiguration"] = R.string.payment_result_page_bad_psp_configuration_message
        ORDER_CONFIRM_ERRORS["<error>badShaIn</error>"] = R.string.payment_result_page_bad_sha_in_message
        ORDER_CONFIRM_ERRORS["badShaIn"] = R.string.payment_result_page_bad_sha_in_message
        ORDER_CONFIRM_ERRORS["<error>Parking session already paid</error>"] = R.string.order_error_parking_sessioned_paid
        ORDER_CONFIRM_ERRORS["Parking session already paid"] = R.string.order_error_parking_sessioned_paid
        // The singular "Duplicate ticket" and the confirmation-in-progress text both resolve to
        // order_error_duplicate_ticket. The plural "Duplicate tickets found" has its own resource.
        ORDER_CONFIRM_ERRORS["<error>Duplicate ticket</error>"] = R.string.order_error_duplicate_ticket
        ORDER_CONFIRM_ERRORS["Duplicate ticket"] = R.string.order_error_duplicate_ticket
        ORDER_CONFIRM_ERRORS["<error>Duplicate tickets found</error>"] = R.string.order_error_duplicate_tickets
        ORDER_CONFIRM_ERRORS["Duplicate tickets found"] = R.string.order_error_duplicate_tickets
        ORDER_CONFIRM_ERRORS["<error>Field cardType missing</error>"] = R.string.order_confirm_technical_message
        ORDER_CONFIRM_ERRORS["Field cardType missing"] = R.string.order_confirm_technical_message
        ORDER_CONFIRM_ERRORS["<error>This order is already in a confirmation process</error>"] = R.string.order_error_duplicate_ticket
        ORDER_CONFIRM_ERRORS["This order is already in a confirmation process"] = R.string.order_error_duplicate_ticket
    }

    /**
     * The first two keys are fragments, and the tagged one has no closing tag, so an exact get
     * with a complete server message cannot find them. These entries serve a caller that checks
     * whether the message contains or starts with a key. "Duplicate tickets found" resolves here
     * to order_duplicate_tickets_found, not to the ORDER_ERRORS resource.
     */
    val PARTIALLY_COMPARABLE_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        PARTIALLY_COMPARABLE_ERRORS["<error>A problem occurred with external"] = R.string.payment_external_payment_problem
        PARTIALLY_COMPARABLE_ERRORS["A problem occurred with external"] = R.string.payment_external_payment_problem
        PARTIALLY_COMPARABLE_ERRORS["<error>Duplicate tickets found</error>"] = R.string.order_duplicate_tickets_found
        PARTIALLY_COMPARABLE_ERRORS["Duplicate tickets found"] = R.string.order_duplicate_tickets_found
        PARTIALLY_COMPARABLE_ERRORS["<error>Payment method not supported in this location</error>"] = R.string.payment_method_not_supported_in_location
        PARTIALLY_COMPARABLE_ERRORS["Payment method not supported in this location"] = R.string.payment_method_not_supported_in_location
    }

    /**
     * Maps the usage-limit text from a verification request to otp_usage_limit, in tagged and bare
     * form.
     */
    val VERIFICATION_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        VERIFICATION_ERRORS["<error>Usage limit exceeded</error>"] = R.string.otp_usage_limit
        VERIFICATION_ERRORS["Usage limit exceeded"] = R.string.otp_usage_limit
    }

    /**
     * The IBAN-validation text from a direct debit cancel request, in tagged and bare form.
     */
    val DIRECT_DEBIT_CANCEL_ERRORS: MutableMap<String, Int> = HashMap()
    init {
        DIRECT_DEBIT_CANCEL_ERRORS["<error>Customer in IBAN validation process</error>"] = R.string.iban_customer_in_process
        DIRECT_DEBIT_CANCEL_ERRORS["Customer in IBAN validation process"] = R.string.iban_customer_in_process
    }

    /**
     * Door type values are capitalized. Kotlin's == on strings is case-sensitive, so "entry" would
     * not match ENTRY.
     */
    object DoorTypes {
        const val ENTRY = "Entry"
        const val EXIT = "Exit"
        const val HUMAN = "Human"
    }

    /**
     * Amenity keys mix lowercase words, snake_case and camelCase (maximumHeadSpaceInMeters,
     * parkAndCharge), so each must be matched exactly as written. IS_OUTDOOR and OUTDOOR are two
     * separate keys.
     */
    object Amenities {
        const val OUTDOOR = "outdoor"
        const val INDOOR = "indoor"
        const val UNOBSTRUCTED = "unobstructed"
        const val PRINTED_PASS = "printed_pass"
        const val MANNED = "manned"
        const val SECURITY = "security"
        const val ATTENDED = "attended"
        const val VALET = "valet"
        const val RV = "rv"
        const val EV_CHARGING = "evcharging"
        const val TAILGATE = "tailgate"
        const val REENTRY = "reentry"
        const val RESTROOM = "restroom"
        const val SHUTTLE = "shuttle"
        const val SHUTTLE_FROM_VENUE = "shuttle_from_venue"
        const val SHUTTLE_TO_VENUE = "shuttle_to_venue"
        const val PRICE_PREMIUM = "price_premium"
        const val HANDICAP = "handicap"
        const val IS_OUTDOOR = "isoutdoor"
        const val IS_INDOOR = "isindoor"
        const val HEIGHT_SPACE = "maximumHeadSpaceInMeters"
        const val WHEEL_CHAIR_ACCESSIBLE = "wheelchairaccessible"
        const val WIDTH_SPACE = "widthRestrictionInMeters"
        const val VEHICLE_CHARGING = "vehicle_charging"
        const val PARK_AND_CHARGE_VALUE = "parkAndCharge"
    }

    /**
     * Status values are kept as written, so matching depends on this exact spelling.
     */
    object SpaceAvailability {
        const val STATUS_UNAVAILIBLE = "unavailable"
        const val STATUS_LIMITED = "limited"
    }

    object OrderChannels {
        const val ANDROID = "android"
        /**
         * METER cannot be a const val because it is read from the ProductType enum. It is
         * evaluated when OrderChannels is first touched and always equals ProductType.METER.type.
         */
        val METER: String = ProductType.METER.type
    }

    /**
     * Lowercase identifiers for payment service providers, compared as exact strings.
     */
    object PaymentProvider {
        const val KEY_PAYMENT_PROVIDER_SERVIPARK_PCARD = "servipark"
        const val KEY_PAYMENT_PROVIDER_PAYEX = "payex"
        const val KEY_PAYMENT_PROVIDER_SIMPLEPAY = "simplepay"
        const val KEY_PAYMENT_PROVIDER_CYBERSOURCE = "cybersource"
        const val KEY_PAYMENT_PROVIDER_EAGLE = "eagle"
        const val KEY_PAYMENT_PROVIDER_OGONE = "ogone"
    }

    object NoteCategory {
        const val CLASS_VALUE = "purpose"
    }

    /**
     * Some constants share a value: KEY_METHOD_PAYPAL and KEY_PAYMENT_PAYPAL are both "paypal",
     * KEY_PAYMENT_PCARD equals KEY_CLASS_TYPE_PCARD, and WALLET_CLASS equals
     * KEY_CLASS_TYPE_WALLET. In a when that lists two equal values, only the first matching branch
     * runs.
     */
    object Payment {
        const val KEY_PAYMENT_PSP_DATA = "missing_token"

        const val KEY_PAYMENT_BANK_CARD = "bankCard"
        const val KEY_PAYMENT_EPURSE = "ePurse"
        const val KEY_PAYMENT_PCARD = "pCard"
        const val KEY_PAYMENT_GOOGLE_PAY = "googlePay"
        const val KEY_PAYMENT_APPLEPAY = "applepay"

        const val KEY_METHOD_PAYPAL = "paypal"
        const val KEY_PAYMENT_MASTERCARD = "mastercard"
        const val KEY_PAYMENT_MASTERDEBIT = "masterdebit"
        const val KEY_PAYMENT_DIRECT_DEBIT = "directDebit"
        const val KEY_PAYMENT_AFTER_PAY = "afterPay"
        const val KEY_PAYMENT_PAYPAL = "paypal"
        const val KEY_PAYMENT_SWISH = "swish"
        const val KEY_PAYMENT_VISA = "visa"
        const val KEY_PAYMENT_VIPPS = "systemVippsOslo"
        const val KEY_PAYMENT_SAMSUNG_PAY = "samsungPay"
        const val KEY_PAYMENT_NATIVE = "nativeWallet"
        const val KEY_PAYMENT_CB = "cb"
        const val KEY_PAYMENT_DISCOVER = "discover"
        /**
         * One card brand has two identifiers here: a full name that contains a space, and a short
         * form. Code that recognizes the brand has to check both.
         */
        const val KEY_PAYMENT_AMERICAN_EXPRESS_FULL_NAME = "american express"
        const val KEY_PAYMENT_AMERICAN_EXPRESS = "amex"
        const val KEY_PAYMENT_PAYEX_SWISH = "payexSwish"
        const val KEY_PAYMENT_FPS = "fps"
        const val KEY_PAYMENT_WECHAT = "swiftpasswechatpay"
        const val KEY_PAYMENT_ALIPAY = "swiftpassalipay"
        const val KEY_PAYMENT_MAESTRO = "maestro"
        const val KEY_PAYMENT_UPOP = "unionpay"
        const val KEY_PAYMENT_OCTOPUS = "octopus"

        /**
         * Class-type values are compared against a payment method's class. KEY_CLASS_TYPE_VIPPS
         * differs from KEY_PAYMENT_VIPPS, so the two are not interchangeable.
         */
        const val KEY_CLASS_TYPE_PCARD = "pCard"
        const val KEY_CLASS_DIRECT_DEBIT = "directDebit"
        const val KEY_CLASS_TYPE_BANKCARD = "bankCard"
        const val KEY_CLASS_TYPE_EPURSE = "ePurse"
        const val KEY_CLASS_TYPE_NATIVE_WALLET = "nativeWallet"
        const val KEY_CLASS_TYPE_VIPPS = "vipps"
        const val KEY_CLASS_TYPE_AFTER_PAY = "afterPay"
        const val KEY_CLASS_TYPE_WALLET = "wallet"
        const val WALLET_CLASS = "wallet"
        const val ORDER_STATUS_CONFIRMED = "confirmed"

        /**
         * Two e-purse operation type values.
         */
        const val KEY_EPURSE_TRANSFER = "transfer"
        const val KEY_EPURSE_ADJUSTMENT = "callcenter"
    }

    /**
     * US_COUNTRY is a two-letter country code String, while the other four are international
     * dialling prefixes stored as Int. Compare each one with a value of the matching type.
     */
    object CountryCode {
        const val US_COUNTRY = "US"
        const val CHINA = 86
        const val CHINA_TAIWAN = 886
        const val CHINA_MACAU = 853
        const val CHINA_HONGKONG = 852
    }

    /**
     * Request codes for startActivityForResult and onActivityResult. Each must differ from any
     * other code handled by the same activity, or results go to the wrong branch. All of them fit
     * in the lower 16 bits, which androidx FragmentActivity requires for codes passed from
     * fragments.
     */
    object RequestCode {
        const val CAMERA_REQUEST_CODE = 25
        const val LOCATION_SETTINGS_RESOLUTION_REQUEST = 29
        const val GOOGLE_PAY_APP_REQUEST_CODE = 38
        const val TRANSIT_BIKE_IS_UNLOCKED_CODE = 100
        const val TRANSIT_THIRD_PARTY_CREDIT_CARD_REQUEST_CODE = 101
    }

    const val STATUS_AUTO = "auto"
    const val VERIFIED = "verified"

    /**
     * These texts are the bare keys used in ERROR_MESSAGE_MAP. As const vals they can be used as
     * when branches and are inlined into callers.
     */
    object ErrorLabel {
        const val PREPAYMENT_ERROR_ACCOUNT_BLOCKED =
            "eWhoosh account blocked"
        const val PREPAYMENT_ERROR_SECOND_LEVEL = "eWhoosh account blocked - reason : second level reached"

        const val FIELD_EMAIL_ALREADY_USED = "Field 'email' already used"
        const val FIELD_TELEPHONE_ALREADY_USED = "Field 'telephone' already used"
        const val FORCED_ROTATION_MESSAGE = "max_end_time reached"
        const val STOP_NOT_ALLOWED_MESSAGE = "According to the parking tariff policy, you are not currently allowed to stop this ticket"
    }

    /**
     * Length bounds, counted in characters. Passwords must be at least 8 and at most 128
     * characters.
     */
    object SizeLimit {
        const val PASSWORD_MINIMUM_LENGTH = 8
        const val PASSWORD_MAXIMUM_LENGTH = 128
        const val SALT_LENGTH = 8
        const val PCARD_LENGTH = 16
    }

    /**
     * Keys for Intent extras and Bundle arguments. A Bundle holds one value per key string, so two
     * keys with the same string overwrite each other when put into the same Bundle.
     */
    object BundleKey {
        const val UPDATE = "com.parkeon-mpp.androidapp.update"
        const val MODE_EDIT = "com.parkeon-mpp.androidapp.mode_edit"
        const val ORDER_DETAILS = "com.parkeon-mpp.androidapp.order_details"
        const val ORDER_TYPE = "com.parkeon-mpp.androidapp.order_type"
        const val PAYMENT_MEANS = "com.parkeon-mpp.androidapp.payment_means"
        const val DURATION_BOOKMARK = "com.parkeon-mpp.androidapp.payment_means"
        const val ORDER_CONFRIMATION_DATA = "com.parkeon-mpp.androidapp.order.confirmation"
        const val ORDER_EXTEND_DATA = "com.parkeon-mpp.androidapp.ticket_to_extend"
        const val DATA_TO_LOAD = "com.parkeon-mpp.androidapp.datatoload"
        const val ORIGIN = "com.parkeon-mpp.androidapp.origin"
        const val URL_TO_POST = "com.parkeon-mpp.androidapp.urltopost"
        const val URL_TO_LOAD = "com.parkeon-mpp.androidapp.urltoload"
        const val REMAINING_TIME = "com.parkeon-mpp.androidapp.remaining_time"
        const val URL_PARAMS_TO_LOAD = "com.parkeon-mpp.androidapp.urlParamsToLoad"
        const val PAYMENT_SERVICE_PROVIDER =
            "com.parkeon-mpp.androidapp.payment_srvice_provider"
        const val LANGUAGE_LABEL = "com.parkeon-mpp.androidapp.language_label_bundle_key"
        const val COUNTRY_LABEL = "com.parkeon-mpp.androidapp.country_label_bundle_key"
        const val IPO_THEME = "com.parkeon-mpp.androidapp.sis_theme"
        const val REGISTRATION_SOCIAL_PROFILE =
            "com.parkeon-mpp.androidapp.registration_social_profile"
        const val CIRCULAR_ARGUMENT_BOOKMARK =
            "com.parkeon-mpp.androidapp.circular_argument_bookmark"
        const val CIRCULAR_EDIT_BOOKMARK =
            "com.parkeon-mpp.androidapp.circular_edit_bookmark"
        const val CMI_ARGUMENT_USER_TYPE =
            "com.parkeon-mpp.androidapp.user_type"
        const val PAYMENT_METHODS_BUNDLE_KEY = "group.flowbird.mpp.payment_methods"
        const val PAYMENT_METHOD_SAVED = "paymentMethodSaved"
        const val PAYMENT_METHOD_DELETED = "paymentMethodDeleted"
        const val KEY_EXPIRED_EMAIL_VERIFICATION = "expired_email_verification"
        const val NO_PARKING_RIGHTS_CHECK = "group.flowbird.mpp#noParkingRightsCheck"
        const val LANGUAGE_SELECTION = "group.flowbird.mpp.language_selection"
        const val FORCE_ANTIDUPLICATE =
            "com.parkeon-mpp.androidapp.force_antiduplicate"
        /**
         * These two values have no package-style prefix, unlike most keys in this object.
         */
        const val DEEP_LINK_PLATFORM = "SET_LINK_PLATFORM"
        const val DEEP_LINK_TOKEN = "SET_DEEP_LINK_TOKEN"
        const val KEY_EMAIL = "group.flowbird.mpp#email"

        const val KEY_TRAVEL_CARD_PARENT_ID = "travel_card_parent_id"
        const val KEY_TRAVEL_CARD_NUMBER = "travel_card_number"
        const val KEY_TRAVEL_CARD_VEHICLE_PLATE = "travel_card_vehicle_plate"
        const val KEY_START_PARKING_ACTIVITY_AFTER_TICKET_BOUGHT = "group.flowbird.ticket.bought"
        const val KEY_BILLING_DATA = "billing_data"

        const val ARG_RESERVATION_EVENT = "group.flowbird.reservation_event"
        const val ARG_RESERVATION_CURRENT_PARKING = "group.flowbird.reservation_current_parking"
        const val ARG_PEDESTRIAN_DOORS_LIST_OF_DOORS = "group.flowbird.pedestrian_doors_list_of_doors"
        const val ARG_PEDESTRIAN_DOORS_PLATFORM = "group.flowbird.pedestrian_doors_platform"
        const val ARG_PEDESTRIAN_DOORS_ORDER_ID = "group.flowbird.pedestrian_doors_order_id"

        // Lyon Pollution Bundle
        const val LYON_POLLUTION_PERIOD_KEY_PREFIX = "lyon_resident.specific_period.pop_up.pollution"

        const val SHOW_DEFAULT_FAVORITE_COUNTRY_POPUP = "show_default_favorite_country_popup"

        const val ORDER_CART_CONFIRMATION_ADDRESS = "order_cart_confirmation_address"

        const val ADDRESS_SEARCH_LOCATION = "address_search_location"

        const val KEY_IDENTIFIER = "identifier"
        const val KEY_SHOW_EMAIL_LOGIN = "show_email_login"
        const val KEY_OPEN_RATE_PLAN_SCREEN = "open_rate_plan_screen"
        const val KEY_CODE = "code"

        // Country Picker
        const val COUNTRY_CODE_LIST_KEY = "group.flowbird.mpp.country_picker_key"
        const val COUNTRY_CODE_PHONE_PREFIXES = "group.flowbird.mpp.country_picker_phone_prefixes_key"

        const val TUTORIAL_ARG = "is_show_tutorial_arg"

        /**
         * Unlike the keys around them, these two values are data passed to a routing service, not
         * Bundle keys.
         */
        const val NAVITIA_COVERAGE = "us-mi"
        const val NAVITIA_CAR_MODE = "car_no_park"
        const val NAVIGATION_BAR_INDEX_INSTANCE_STATE = "navigation_bar_index_instance_state"

        const val POS_URL = "pos_url"
        const val ORDER_ID = "com.parkeon-mpp.androidapp.order_id"

        const val SAVING_FUNCTIONALITY_NEEDED = "saving_functionality_needed"

        const val CONFIRMATION_PAYMENT_METHOD = "confirmation_payment_method"
        const val CONFIRMATION_MODEL = "confirmation_model"
        const val PAYMENT_SYSTEM_NAME = "paymentSystemName"
        const val PAYMENT_ACCOUNT_UID = "payment_account"

        const val TICKET_ID = "ticketId"
        const val FINE_ORDER_DETAILS_BUNDLE = "fineOrderDetails"
        const val ADDING_WITH_PAYMENT_DATA_BUNDLE = "adding_with_payment_data_bundle"
        const val EWALLET_DIRECT_TOPUP = "ewallet_direct_topup"
        const val CONFIRMATION_DATA_CLASS =
            "confirmation_data_class"
        const val CHOSEN_PAYMENT_METHOD =
            "chosen_payment_method"
        const val SAVE_PAYMENT_METHOD_DATA =
            "save_payment_method_data"
        const val CARD_ACTION_BUNDLE = "card_action"
        const val IBAN_REDIRECT = "iban_redirect"
        const val DEFAULT_PAYMENT_METHOD_DELETED = "defaultPaymentMethodDeleted"
        const val SEND_PHONE_VERIFICATION_CODE = "sendPhoneVerificationCode"
        const val SHOW_BACK_BUTTON = "show_back_button"
        const val CROSS_LINK_PAGE_CANONICAL_NAME = "cross_link_page_canonical_name"
        const val CROSS_LINK_SECOND_PAGE_CANONICAL_NAME = "cross_link_second_page_canonical_name"
        const val SELECTED_MY_SESSIONS_PAGE_CANONICAL_NAME = "selected_my_sessions_page_canonical_name"

        /**
         * These use "group.flowbird_" with an underscore, while ARG_PARKBEE_PARKING and the
         * reservation keys use a dot. Code must use the constant rather than retype the string.
         */
        const val ARG_CURRENT_PARKING = "group.flowbird_current_parking"
        const val ARG_PARKBEE_PARKING = "group.flowbird.parkbee_current_parking"
        const val ARG_CURRENT_PARKING_SESSION = "group.flowbird_current_parking_session"
        const val ARG_CURRENT_LOCATION = "group.flowbird_current_location"
        const val ARG_CURRENT_PAYMENT_METHOD = "group.flowbird_current_payment_method"
        const val ARG_CURRENT_ORDER_ID = "group.flowbird_current_order_id"
        const val ARG_CURRENT_CHARGING_POINT = "group.flowbird_current_charging_point"

        const val SENDER_ACTIVITY_CLASS = "com.parkeon-mpp.androidapp.sender_activity_class_key"
    }

    /**
     * PARKEON_PREFS is a SharedPreferences file name, and the rest are keys inside it. Changing
     * any value makes data already stored under the old string unreachable on existing installs.
     */
    object PreferencesKey {
        const val PARKEON_PREFS = "com.parkeon-mpp.androidapp.preferences"
        const val PARKEON_FIRST_LAUNCH_APP = "com.parkeon-mpp.androidapp.preferences_first_launch"
        const val PARKEON_TRANSLATIONS = "group.flowbird.mpp.translations"
        const val PARKEON_TRANSLATIONS_HASH_CODE = "com.parkeon-mpp.androidapp.preferences_translations_hash"
        const val REMEMBER_PASSWORD = "remember_password"
        const val PARKEON_USERNAME = "com.parkeon-mpp.androidapp.preferences_username"
        const val LOGIN_TYPE = "login_type"
        const val MAIN_AUTHORIZATION_DATA = "m_authorization_data"
        const val SOCIAL_AUTHORIZATION_TYPE = "s_authorization_type"
        const val SOCIAL_AUTHORIZATION_DATA = "s_authorization_data"
        const val FINGERPRINT_PASSWORD = "fingerprint_password"
        const val SUGGEST_FINGERPRINT_USERS = "com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users"
        const val SHOW_WITHDRAWAL_EXPLANATION_MESSAGE =
            "com.parkeon-mpp.androidapp.preferences_show_withdrawal_explanation_message"
        const val SHOW_LEGAL_EXPLANATION_MESSAGE =
            "com.parkeon-mpp.androidapp.preferences_show_legal_explanation_message"
        const val LAST_PARK_FACILITY_NAME = "last_park_facility_name"
        const val LAST_LOCATION = "last_location"
        const val LAST_ZOOM = "last_zoom"
        const val EVENTS_DEFAUILT_CITY_ID = "events_default_city_id"
        const val IS_TUTORIAL_SHOWN = "group.flowbird.mpp.flowbird.is_tutorial_shown"

        const val SERVICES_LOGIN_LAUNCH_APP = "services_login"
        /**
         * Keys under which access, refresh and app tokens are stored in preferences.
         */
        const val JWT_ACCESS_TOKEN = "access_token"
        const val JWT_REFRESH_TOKEN = "refresh_token"
        const val JWT_APP_TOKEN = "app_token"
        const val FAVOURITE_COUNTRY = "com.parkeon-mpp.androidapp.favourite_country"
        const val FAVOURITE_COUNTRY_PHONE_CODE = "com.parkeon-mpp.androidapp.phone_code"
        const val KEEP_ME_LOGGED_IN = "group.flowbird.mpp.keep_me_logged_in"

        const val SHOW_MAP_EXPLANATION_MESSAGE = "com.parkeon-mpp.androidapp.preferences_show_map_explanation_message"

        // Yellow Brick
        const val YELLOW_BRICK_USER_TOKEN = "yellow_brick_user_token"

        const val HK_APP_LANGUAGE = "group.flowbird.mpp.hong_kong.app_language"

        // Transit
        const val TRANSIT_TAB_ENABLED = "transit_tab_enabled"
    }

    /**
     * A Long value, so it can be passed to Long parameters without conversion.
     */
    const val SEARCH_DELAY = 500L
}
