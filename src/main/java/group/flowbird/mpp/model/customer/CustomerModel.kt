package group.flowbird.mpp.model.customer

/**
 * Without "/v1/", the whole string is filtered. "/api/v1/ab-12/" gives "ab12".
 */
fun String.parseCustomerShortId(): String =
    substringAfter("/v1/")
        .filter { char ->
            char.isLetterOrDigit()
        }
