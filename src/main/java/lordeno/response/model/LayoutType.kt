/*
 * Lists the display layouts and maps server code strings to them. An optional type string acts as
 * a fallback when the layout code is unrecognized.
 */
package lordeno.response.model

enum class LayoutType {
    UNLOCK_QRCODE,
    DELIVERY,
    DEFAULT,
    ONGOING,
    PARKING_SESSION,
    TRANSFOLIO,
    ONGOING_AND_UNLOCK,
    PARKING_SESSION_EXPIRED,
    OPEN_PAYMENT,
    SUBSCRIPTION,
    AUTHORIZATION,
    CITY;
}

/**
 * Exact, case-sensitive match. The code OPENPAYMENT, without an underscore, gives OPEN_PAYMENT.
 * Null, unknown codes and the string DEFAULT itself all give DEFAULT.
 */
fun getLayoutTypeFromCode(layoutType:String?): LayoutType {
    return when(layoutType) {
        "UNLOCK_QRCODE" -> LayoutType.UNLOCK_QRCODE
        "DELIVERY" -> LayoutType.DELIVERY
        "ONGOING" -> LayoutType.ONGOING
        "AUTHORIZATION" -> LayoutType.AUTHORIZATION
        "PARKING_SESSION" -> LayoutType.PARKING_SESSION
        "TRANSFOLIO" -> LayoutType.TRANSFOLIO
        "ONGOING_AND_UNLOCK" -> LayoutType.ONGOING_AND_UNLOCK
        "PARKING_SESSION_EXPIRED" -> LayoutType.PARKING_SESSION_EXPIRED
        "OPENPAYMENT" -> LayoutType.OPEN_PAYMENT
        "SUBSCRIPTION" -> LayoutType.SUBSCRIPTION
        "CITY" -> LayoutType.CITY

        else -> LayoutType.DEFAULT
    }
}
/**
 * The type is consulted only when layoutType resolves to DEFAULT. For example, layoutType null
 * with type AUTHORISATION gives AUTHORIZATION, while layoutType CITY ignores the type.
 */
fun getLayoutTypeFromCode(type: String?, layoutType: String?) = run {
    getLayoutTypeFromCode(layoutType).let {
        if (it == LayoutType.DEFAULT) {
            when (type) {
                "SUBSCRIPTION" -> LayoutType.SUBSCRIPTION
                "AUTHORISATION", "AUTHORIZATION" -> LayoutType.AUTHORIZATION
                else -> it
            }
        } else it
    }
}
