package lordeno.request.headers

/**
 * Extra headers the application sends with a request, for example a brand or channel header.
 * Putting a key again overwrites it, so the last value put wins.
 */
class OptionalHeaders {

    val headers: MutableMap<String, String> = mutableMapOf()

    fun putHeader(key: String, value: String) {
        headers[key] = value
    }
}
