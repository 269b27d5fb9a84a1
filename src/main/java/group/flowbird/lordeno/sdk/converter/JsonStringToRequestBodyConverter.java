package group.flowbird.lordeno.sdk.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Converter which converts an json-string to a RequestBody instance for retrofit
 */
public final class JsonStringToRequestBodyConverter implements Converter<String, RequestBody> {

    /**
     * Json media type
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");

    /**
     * Singleton instance of {@link JsonStringToRequestBodyConverter}
     */
    static final JsonStringToRequestBodyConverter INSTANCE = new JsonStringToRequestBodyConverter();

    @Override
    public RequestBody convert(String value) throws IOException {
        // getBytes uses the platform default charset, which is UTF-8 on Android; the media type
        // names no charset.
        return RequestBody.create(MEDIA_TYPE, value.getBytes());
    }
}
