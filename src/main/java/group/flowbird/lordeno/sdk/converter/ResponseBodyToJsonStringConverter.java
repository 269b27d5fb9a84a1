package group.flowbird.lordeno.sdk.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Converter which converts a response body from the API to a custom json string response body
 */
public final class ResponseBodyToJsonStringConverter implements Converter<ResponseBody, String> {

    static final ResponseBodyToJsonStringConverter INSTANCE = new ResponseBodyToJsonStringConverter();

    @Override public String convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        return value.string();
    }

    private ResponseBodyToJsonStringConverter() {
        // Private constructor, the shared INSTANCE is used instead
    }
}
