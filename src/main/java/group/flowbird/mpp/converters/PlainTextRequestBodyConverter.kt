package group.flowbird.mpp.converters

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

/**
 * Retrofit converter to pass the Request Body as String and also set the request type to text/plain.
 */
class PlainTextRequestBodyConverter : Converter<String, RequestBody> {

    /**
     * Empty companion, with no members declared.
     */
    companion object;

    /**
     * Sets the text/plain media type without a charset, so OkHttp encodes the string as UTF-8.
     */
    override fun convert(value: String): RequestBody =
        value.toRequestBody("text/plain".toMediaType())
}
