/*
 * Maps known error message texts to Android string resources for display. Each constant pairs an
 * English message with a message resource, an optional title resource, a code and a partial flag.
 * The values are fixed when the class initializes, and the connection constants build their quoted
 * host name at that moment. Many constants share a message resource. A few share the exact message
 * text, so the message alone does not always pick out one constant. The remaining fields, or the
 * constant's name, are then the only difference.
 */
package group.flowbird.mpp.utils.errorManagement

import androidx.annotation.StringRes
import group.flowbird.mpp.R
import java.net.URL

enum class ErrorWording(
    val message: String,
    @StringRes val messageId: Int,
    val titleId: Int = 0,
    val code: Int = 406,
    val partial: Boolean = false,
) {
    STOP_ORDER_ERROR(
        message = "According to the parking tariff policy, you are not currently allowed to stop this ticket",
        messageId = 2131954872,
    ),
    /**
     * The validation-code constants from here through VALIDATION_CODE_CONFIRMATION_TIME_EXPIRED
     * set no title, so each reports titleId 0.
     */
    VALIDATION_CODE_INVALID(
        message = "No matching code found",
        messageId = R.string.validation_code_invalid_code_message,
    ),
    VALIDATION_CODE_NOT_IN_TIME(
        message = "Code cannot be used at this time",
        messageId = R.string.validation_code_expired_code_message,
    ),
    VALIDATION_CODE_EXPIRED(
        message = "Max usage reached",
        messageId = R.string.validation_code_max_usage_reached_code_message
    ),
    /**
     * Shares its message resource with VALIDATION_CODE_INVALID_PLACE. The machine and space cases
     * therefore show the same text, though their messages differ.
     */
    VALIDATION_CODE_INVALID_DEVICE(
        message = "Invalid machine",
        messageId = R.string.validation_code_invalid_compliance_message
    ),
    VALIDATION_CODE_INVALID_PLACE(
        message = "Invalid space",
        messageId = R.string.validation_code_invalid_compliance_message
    ),
    VALIDATION_CODE_CONNECTION_ERROR(
        message = "A problem occurred with external server : validation codes",
        messageId = R.string.validation_code_connection_error_message,
    ),
    /**
     * Identical in every field to CONFIRMATION_TIME_EXPIRED further down: same message, same
     * resource and default code. Only the name and ordinal tell them apart.
     */
    VALIDATION_CODE_CONFIRMATION_TIME_EXPIRED(
        message = "Confirmation time expired",
        messageId = R.string.validation_expired_time_message,
    ),
    PARKING_SESSION_ALREADY_STARTED(
        message = "On going parking session already started for this area",
        messageId = R.string.cpm_parking_session_already_started,
    ),
    PARKING_ORDER_NOT_ALLOWED_FOR_USERTYPE(
        message = "Order creation is not allowed for selected usertype",
        messageId = R.string.cpm_parking_order_not_allowed_for_usertype,
    ),
    PARKING_PMR_NOT_AVAILABLE(
        message = "Tariff 'pmr' not available",
        messageId = R.string.cpm_parking_pmr_not_available,
        titleId = 2131954597
    ),
    /**
     * Most constants from here through ORDER_PRDB_PROBLEM use the shared R.string.error_tittle
     * title. The exceptions are the two vehicle constants with their own titles,
     * FIELD_TELEPHONE_INVALID with none, and AVS_ADDRESS_MISMATCH.
     */
    PAYMENT_METHOD_CAN_NOT_REMOVE(
        message = "PaymentAccount can't be removed in this park",
        messageId = R.string.cpm_payment_method_can_not_remove,
        titleId = R.string.error_tittle
    ),
    PAYMENT_FPS_SERVER_ERROR(
        message = "A problem occurred with fines server",
        messageId = R.string.cpm_payment_fps_server_error,
        titleId = R.string.error_tittle
    ),
    /**
     * Same message and message resource as MAXIMUM_USAGE_REACHED. This one adds the error_tittle
     * title, while the other keeps titleId 0.
     */
    APTR_MAXIMUM_USAGE_REACHED(
        message = "Maximum usage reached",
        messageId = R.string.cpm_aptr_maxumum_usage_reached,
        titleId = R.string.error_tittle
    ),
    PAL_SERVICE_ONE_SESSION_ONLY(
        message = "No ticket during a valid one",
        messageId = R.string.cpm_pal_service_one_session_only,
        titleId = R.string.error_tittle
    ),
    /**
     * The five QR constants hold a CamelCase identifier such as QRCodeNotValid as their message,
     * not a sentence, and each maps it to its own resource.
     */
    QR_CODE_NOT_VALID(
        message = "QRCodeNotValid",
        messageId = R.string.cpm_qr_code_not_valid,
        titleId = R.string.error_tittle
    ),
    QR_CODE_NOT_VALID_CHECKSUM(
        message = "InvalidChecksum",
        messageId = R.string.cpm_qr_code_not_valid_checksum,
        titleId = R.string.error_tittle
    ),
    QR_CODE_EXPIRED(
        message = "ExpiredQRCode",
        messageId = R.string.cpm_qr_code_expired,
        titleId = R.string.error_tittle
    ),
    QR_CODE_WRONG_SPACE(
        message = "ValidParkingSpaceNotFound",
        messageId = R.string.cpm_qr_code_wrong_space,
        titleId = R.string.error_tittle
    ),
    QR_CODE_WRONG_TERMINAL(
        message = "ValidTerminalNotFound",
        messageId = R.string.cpm_qr_code_wrong_terminal,
        titleId = R.string.error_tittle
    ),
    PAYMENT_REJECTED(
        message = "Payment rejected",
        messageId = R.string.cpm_payment_rejected,
        titleId = R.string.error_tittle
    ),
    PAYMENT_FAILED(
        message = "Payment failed",
        messageId = R.string.cpm_payment_qr_error,
        titleId = R.string.error_tittle
    ),
    VEHICLE_WRONG_PLATE(
        message = "@plate should contain only alphabetical characters and numbers.",
        messageId = R.string.cpm_vehicle_wrong_number,
        titleId = R.string.error_tittle
    ),
    FIELD_PLATE_ERROR(
        message = "Field 'plate' invalid, contains non-alphanumeric characters",
        messageId = R.string.cpm_vehicle_wrong_number,
        titleId = R.string.error_tittle
    ),
    /**
     * The 1-15 symbol range appears only in this message text; nothing in the enum checks a
     * plate's length.
     */
    VEHICLE_PLATE_TOO_LONG(
        message = "@plate is too long, length should be 1-15 symbols.",
        messageId = R.string.cpm_vehicle_wrong_number2,
        titleId = R.string.error_tittle
    ),
    SUSPICIOUS_LICENSE_PLATE(
        message = "Suspicious license plate",
        messageId = R.string.cpm_vehicle_suspicious_wrong_number,
        titleId = R.string.cpm_vehicle_suspicious_wrong_number_title
    ),
    VEHICLE_LIMIT_IS_REACHED(
        message = "Vehicle limit is reached",
        messageId = R.string.cpm_vehicle_limit_reached,
        titleId = R.string.cpm_vehicle_limit_reached_title
    ),
    FIELD_TELEPHONE_INVALID(
        message = "Field 'telephone' invalid",
        messageId = R.string.invalid_telephone,
    ),
    RENEWAL_UNKNOWN_TRADEMARK(
        message = "Unknown trademark",
        messageId = R.string.cp_renewal_unknown_trademark,
        titleId = R.string.error_tittle
    ),
    RENEWAL_INVALID_XML(
        message = "Invalid XML",
        messageId = R.string.cp_renewal_invalid_xml,
        titleId = R.string.error_tittle
    ),
    RENEWAL_FIELD_MODIFICATION(
        message = "Field 'autoRenewal' cannot be modified",
        messageId = R.string.cp_renewal_field_modification,
        titleId = R.string.error_tittle
    ),
    RENEWAL_ORDER_CANNOT_BE_MODIFIED(
        message = "Order cannot be modified",
        messageId = R.string.cp_renewal_order_cannot_be_modified,
        titleId = R.string.error_tittle
    ),
    RENEWAL_MALFORMED_MESSAGE_FORMAT(
        message = "Malformed message format",
        messageId = R.string.cp_renewal_malformed_message_format,
        titleId = R.string.error_tittle
    ),
    RENEWAL_ORDER_IN_MODIFICATION_PROCESS(
        message = "This order is already in a modification process",
        messageId = R.string.cp_renewal_order_in_modification_process,
        titleId = R.string.error_tittle
    ),
    /**
     * Takes its title from R.string.paymentAddress instead of the shared error title.
     */
    AVS_ADDRESS_MISMATCH(
        message = "AVS Check Failed",
        messageId = R.string.cp_renewal_avs_address_mismatch,
        titleId = R.string.paymentAddress
    ),
    /**
     * This constant and the next two share cpm_order_prdb_problem, and only this one has a title.
     * Their messages differ in wording and in spacing around the colon ("PRDB:" against "PRDB :"),
     * so each text stays distinct.
     */
    ORDER_PRDB_PROBLEM(
        message = "A problem occurred with external PRDB: GPR",
        messageId = R.string.cpm_order_prdb_problem,
        titleId = R.string.error_tittle
    ),
    STREET_SMART_PRDB_PROBLEM(
        message = "A problem occurred with external PRDB: StreetSmart error.",
        messageId = R.string.cpm_order_prdb_problem,
    ),
    STREET_SMART_PRDB_ERROR(
        message = "A problem occurred with external PRDB : StreetSmart",
        messageId = R.string.cpm_order_prdb_problem
    ),
    DUPLICATE_TICKET_FOUND(
        message = "Duplicate tickets found",
        messageId = R.string.street_smart_duplicate_ticket_error_body,
        titleId = R.string.street_smart_duplicate_ticket_error_title
    ),
    PRODUCT_OUT_OF_SALE(
        message = "Product out of sale",
        messageId = R.string.product_out_of_sale,
    ),
    PRODUCT_LIMIT_REACHED(
        message = "Product instances limit reached",
        messageId = R.string.product_limit_reached,
    ),
    PRODUCT_DISABLED(
        message = "Product disabled",
        messageId = R.string.product_disabled,
    ),
    PRODUCT_NOT_FOUND(
        message = "Product not found",
        messageId = R.string.product_not_found,
    ),
    PARKING_SESSION_ALREADY_PAID(
        message = "Parking session already paid",
        messageId = R.string.parking_session_already_paid
    ),
    NO_MATCHING_ENTRANCE_FOUND(
        message = "No matching entrance found",
        messageId = R.string.no_matching_entrance_found
    ),
    /**
     * Same resource as VEHICLE_WRONG_PLATE and FIELD_PLATE_ERROR, but without their error title.
     */
    PLATE_NON_ALPHANUMERIC(
        message = "Field 'plate' contains non-alphanumeric character",
        messageId = R.string.cpm_vehicle_wrong_number,
    ),
    PLATE_TOO_LONG(
        message = "Field 'plate' too long",
        messageId = R.string.cpm_vehicle_wrong_number2
    ),
    PAYMENT_ACCOUNT_MISSING(
        message = "Payment account missing, please contact your administrator",
        messageId = R.string.payment_account_missing_text
    ),
    MINIMUM_INTERRUPTION(
        message = "Minimum interruption not respected",
        messageId = R.string.mpp_minimum_interruption_error
    ),
    VEHICLE_EXISTING(
        message = "Vehicle has already an existing right",
        messageId = R.string.mpp_valid_vehicle_exception
    ),
    MAXIMUM_USAGE_REACHED(
        message = "Maximum usage reached",
        messageId = R.string.cpm_aptr_maxumum_usage_reached,
    ),
    PAYMENT_DISABLED(
        message = "payment disabled",
        messageId = R.string.cpm_payment_disabled,
    ),
    INCORRECT_DURATION_REQUESTED(
        message = "Incorrect duration requested",
        messageId = R.string.incorrect_duration_requested,
    ),
    /**
     * Reuses the resource of INCORRECT_DURATION_REQUESTED, so both constants show the same text.
     */
    MAX_END_TIME_REACHED(
        message = "max_end_time reached",
        messageId = R.string.incorrect_duration_requested,
    ),
    /**
     * The nine constants from here through the one ending in INVALID_OPERATION share the prefix
     * "Specific ticket service error: ". Each message ends in a snake_case reason such as
     * garage_closed, and each constant has its own resource.
     */
    PARKBEE_SERVICE_UNAVAILABLE(
        message = "Specific ticket service error: service_unavailable",
        messageId = R.string.parkbee_service_unavailable,
    ),
    PARKBEE_GARAGE_CLOSED(
        message = "Specific ticket service error: garage_closed",
        messageId = R.string.parkbee_garage_closed,
    ),
    PARKBEE_USER_BLACKLISTED(
        message = "Specific ticket service error: user_blacklisted",
        messageId = R.string.parkbee_user_blacklisted,
    ),
    PARKBEE_GARAGE_FULL(
        message = "Specific ticket service error: garage_full",
        messageId = R.string.parkbee_garage_full,
    ),
    PARKBEE_GARAGE_SUSPENDED(
        message = "Specific ticket service error: garage_suspended",
        messageId = R.string.parkbee_garage_suspended,
    ),
    PARKBEE_GARAGE_DOES_NOT_EXIST(
        message = "Specific ticket service error: garage_does_not_exist",
        messageId = R.string.parkbee_garage_does_not_exist,
    ),
    PARKBEE_PAYPERMINUTE_TRANSACTIONS_NOT_ALLOWED(
        message = "Specific ticket service error: payperminute_transactions_not_allowed",
        messageId = R.string.parkbee_payperminute_transactions_not_allowed,
    ),
    PARKBEE_DOOR_INDICATION_REQUIRED(
        message = "Specific ticket service error: door_indication_required",
        messageId = R.string.parkbee_door_indication_required,
    ),
    PARKBEE_INVALID_OPERATION(
        message = "Specific ticket service error: invalid_operation",
        messageId = R.string.parkbee_invalid_operation,
    ),
    SHPV_TECHNICAL_FAILURE(
        message = "A problem occurred with external PRDB : SHPV - technical failure",
        messageId = R.string.shpv_technical_failure,
    ),
    SHPV_NOT_RECOGNIZED(
        message = "A problem occurred with external PRDB : SHPV - not recognized",
        messageId = R.string.shpv_not_recognized,
    ),
    /**
     * Its message is a prefix of both SHPV messages above, which add " - technical failure" or " -
     * not recognized".
     */
    SHPV_PRDB_ERROR(
        message = "A problem occurred with external PRDB : SHPV",
        messageId = R.string.shpv_prdb_error,
    ),
    /**
     * Setting code to 406 here only restates the default. That leaves this constant identical in
     * every field to PRDB_REQUEST_TIMEOUT.
     */
    PRDB_TIMEOUT_ERROR(
        message = "Platform request timeout",
        messageId = R.string.prdb_request_timeout,
        code = 406,
    ),
    /**
     * Code 200 is set on this constant, on TRANSACTION_STATUS_EXTERNAL_ERROR and on FPS_DETECTED
     * only.
     */
    TRANSACTION_STATUS_TIMEOUT(
        message = "timeout",
        messageId = R.string.msg_payment_time_out,
        code = 200,
    ),
    /**
     * One of the three partial constants. Its message is also the opening of six other messages:
     * ORDER_PRDB_PROBLEM, the two constants after it and the three SHPV constants.
     */
    TRANSACTION_STATUS_EXTERNAL_ERROR(
        message = "A problem occurred with external PRDB",
        messageId = R.string.transaction_status_request_error_body,
        code = 200,
        partial = true,
    ),
    /**
     * The only constant whose code is 422.
     */
    TRANSACTION_ACTIVE_IS_FOUND(
        message = "Active transaction is found",
        messageId = R.string.active_transaction_is_found,
        code = 422
    ),
    /**
     * Of the ten constants from here whose messages share one prefix, eight reuse either the
     * invalid-format or the unknown-error resource: two and six of them respectively.
     */
    AFTER_PAY_INVALID_FORMAT_ERROR(
        message = "AfterPay: Invalid format",
        messageId = R.string.api_afterpay_invalid_format
    ),
    AFTER_PAY_UNKNOWN_ERROR(
        message = "AfterPay: Unknown error",
        messageId = R.string.api_afterpay_unknown_error
    ),
    /**
     * The only constant of that group with a resource of its own, for an account that already
     * exists.
     */
    AFTER_PAY_DUPLICATE_ERROR(
        message = "AfterPay: Payment account with same pspId already exists",
        messageId = R.string.api_afterpay_payment_account_exists
    ),
    AFTER_PAY_CURRENTLY_NOT_AVAILABLE(
        message = "AfterPay: Payment method currently not available",
        messageId = R.string.api_afterpay_unknown_error
    ),
    AFTER_PAY_SUSPICIOUS_TRANSACTION(
        message = "AfterPay: Fraud suspicious transaction",
        messageId = R.string.api_afterpay_unknown_error
    ),
    AFTER_PAY_NEGATIVE_CUSTOMER_SCORE(
        message = "AfterPay: Negative Customer Score",
        messageId = R.string.api_afterpay_unknown_error
    ),
    AFTER_PAY_PRESCORING(
        message = "AfterPay: Prescoring",
        messageId = R.string.api_afterpay_unknown_error
    ),
    AFTER_PAY_CUSTOMER_LIMIT(
        message = "AfterPay: Customer Limit reached",
        messageId = R.string.api_afterpay_unknown_error
    ),
    AFTER_PAY_BANK_DETAILS_INVALID(
        message = "AfterPay: Bank details are invalid",
        messageId = R.string.api_afterpay_invalid_format
    ),
    AFTER_PAY_NOT_SUPPORTED(
        message = "AfterPay: Account number from this country is not supported for this AfterPay merchant",
        messageId = R.string.migrated_user_reset_required
    ),
    /**
     * The only constant that combines code 403 with partial set to true.
     */
    MIGRATED_USER_RESET_REQUIRED(
        message = "Reset required",
        messageId = R.string.migrated_user_reset_required,
        code = 403,
        partial = true
    ),
    NO_PERMISSION_TO_PAY_FINE(
        message = "No permission to pay fine",
        messageId = R.string.aget_fine_exception,
        code = 403,
    ),
    /**
     * The next constant uses the same resource but the message "blocked" in lower case and code
     * 205. Comparing messages without regard to case cannot separate the two; the code can.
     */
    EMAIL_USER_BLOCKED_ON_LOGIN(
        message = "Blocked",
        messageId = R.string.error_user_blocked,
        code = 403,
    ),
    EMAIL_USER_BLOCKED_ON_SSO_LOGIN(
        message = "blocked",
        messageId = R.string.error_user_blocked,
        code = 205,
    ),
    ONGOING_LIMIT_EXCEEDED(
        message = "Ongoing parking sessions limit exceeded",
        messageId = R.string.ongoing_parking_sessions_limit
    ),
    /**
     * The "406 - " in this text is part of the message string itself and is separate from the code
     * field. That field holds 406 only by default. BLOCKED_EMPLOYEE_MESSAGE follows the same
     * pattern with its own resource.
     */
    BLOCKED_USER_MESSAGE(
        message = "Error during payment: 406 - Account is blocked due to failed payment",
        messageId = R.string.msg_user_blocked_error,
    ),
    /**
     * Shares both code 205 and the error_user_blocked resource with
     * EMAIL_USER_BLOCKED_ON_SSO_LOGIN, though its message is a different word.
     */
    SSO_USER_BLOCKED(
        message = "badpassword",
        messageId = R.string.error_user_blocked,
        code = 205
    ),
    PRDB_REQUEST_TIMEOUT(
        message = "Platform request timeout",
        messageId = R.string.prdb_request_timeout
    ),
    BLOCKED_EMPLOYEE_MESSAGE(
        message = "Error during payment: 406 - Employee is blocked due to failed payment",
        messageId = R.string.msg_employee_blocked_error,
    ),
    /**
     * The host comes from java.net.URL.host, evaluated once during enum initialization. The quoted
     * text is therefore the bare host name, with no scheme or trailing slash. A malformed URL
     * string would throw during that initialization and leave the whole enum unusable. All four
     * connection constants share msg_host_connection_error.
     */
    NO_CONNECTION_MESSAGE(
        message = "Unable to resolve host \"${URL("https://api.paystore.example/").host}\": No address associated with hostname",
        messageId = R.string.msg_host_connection_error
    ),
    /**
     * Writes its host straight into the string rather than deriving it through URL, so the quoted
     * text is exactly as typed.
     */
    NO_CONNECTION_WEBSITE_MESSAGE(
        message = "Unable to resolve host \"my.parkingportal.example\": No address associated with hostname",
        messageId = R.string.msg_host_connection_error
    ),
    NO_CONNECTION_MESSAGE_CENTER_EUROPE(
        message = "Unable to resolve host \"${URL("https://api-europe.paystore.example/").host}\": No address associated with hostname",
        messageId = R.string.msg_host_connection_error
    ),
    NO_CONNECTION_MESSAGE_CENTER_AMERICA(
        message = "Unable to resolve host \"${URL("https://api-america.paystore.example/").host}\": No address associated with hostname",
        messageId = R.string.msg_host_connection_error
    ),
    CUSTOMER_ALREADY_HAS_PAYMENT_ACCOUNT(
        message = "Customer already has payment account",
        messageId = 2131955153
    ),
    PAYMENT_NOT_SUPPORTED(
        message = "Payment method not supported in this location",
        messageId = R.string.CPMPaymentError
    ),
    FREE_ZONE_MESSAGE(
        message = "Current time is outside from paid period",
        messageId = R.string.free_zone_popup_message
    ),
    SEVERAL_ACCOUNT_FOUND(
        message = "Several accounts found",
        messageId = R.string.apc_several_account_found
    ),
    CONFIRMATION_TIME_EXPIRED(
        message = "Confirmation time expired",
        messageId = R.string.validation_expired_time_message
    ),
    RESERVATION_CREATION_TIME_EXPIRED(
        message = "Creation time for off-street ticket is expired",
        messageId = R.string.reservation_creation_expiration
    ),
    CREATION_TIME_EXPIRED(
        message = "Creation time expired",
        messageId = 2131954474
    ),
    BLOCKED_RESET_PASSWORD(
        message = "Reset password blocked",
        messageId = R.string.error_user_blocked,
        code = 403
    ),
    /**
     * Shares msg_user_blocked_error with BLOCKED_USER_MESSAGE, but sets code 403 where that
     * constant keeps the default 406.
     */
    BLOCKED_FAILED_PAYMENT(
        message = "Account is blocked with failed payment status",
        messageId = R.string.msg_user_blocked_error,
        code = 403
    ),
    MAXIMUM_ATTEMPTS_REACHED(
        message = "Maximum attempts reached",
        messageId = R.string.error_maximum_providers_remember_me_exceeded
    ),
    USAGE_LIMIT_EXCEEDED(
        message = "Usage limit exceeded",
        messageId = R.string.error_maximum_providers_exceeded
    ),
    /**
     * One of the three partial constants. Its message is an identifier-style token, and code 406
     * here only repeats the default.
     */
    THREE_D_SECURE_AUTHENTICATION(
        message = "3DSecureOutdated",
        messageId = R.string.three_d_secure_outdated_message,
        code = 406,
        partial = true
    ),
    /**
     * Same message as USAGE_LIMIT_EXCEEDED but a different resource, so the message alone cannot
     * choose between them.
     */
    PAYMENT_PERIOD_EXCEEDED(
        message = "Usage limit exceeded",
        messageId = R.string.payment_period_exceeded_error
    ),
    FPS_CAN_NOT_BE_PAID_ONLINE(
        message = "FPS can not be paid online",
        messageId = R.string.fps_can_be_paid_online_error
    ),
    FPS_TRANSFERRED(
        message = "FPS transferred",
        messageId = R.string.fps_transferred_error
    ),
    FPS_REPLACED(
        message = "FPS replaced",
        messageId = R.string.fps_replaced_error
    ),
    FPS_CANCELLED(
        message = "FPS cancelled",
        messageId = R.string.fps_cancelled_error
    ),
    FPS_PAID(
        message = "FPS already paid",
        messageId = R.string.fps_paid_error
    ),
    FPS_PLATE_MISMATCH(
        message = "FPS plate mismatch",
        messageId = R.string.fps_plate_mismatch
    ),
    FPS_ZIP_CODE_MISMATCH(
        message = "FPS zipcode mismatch",
        messageId = R.string.fps_zipcode_mismatch
    ),
    /**
     * The message is a dotted key rather than a sentence, and the code is 200 instead of the
     * default.
     */
    FPS_DETECTED(
        message = "parking.valid_fps.block_session.message",
        messageId = R.string.fps_detected,
        code = 200
    ),
    PCARD_INVALID_NUMBER(
        message = "UpdateToken action failed at PSP side: servipark - invalid card",
        messageId = R.string.pcard_invalid_number
    ),
    EV_UNABLE_TO_STOP_CHARGING(
        message = "Unable to stop charging session",
        messageId = R.string.ev_unable_to_stop_charging
    ),
    /**
     * Last constant. The semicolon closes the entry list, so any property or function added inside
     * the enum body has to follow it.
     */
    MEMBERS_LIMIT_EXCEEDED(
        message = "Delete can not be processed members limit exceeded",
        messageId = R.string.delete_member_exception
    );
}
