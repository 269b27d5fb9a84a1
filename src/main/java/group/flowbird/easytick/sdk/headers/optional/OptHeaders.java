/*
 * Collects arbitrary header pairs added one at a time through putHeader, and provideHeaders hands
 * out that same live map, so later additions show up in it.
 */
package group.flowbird.easytick.sdk.headers.optional;

import androidx.annotation.NonNull;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class OptHeaders implements RequestHeaders {

    public final Map<String, String> headers = new HashMap<>();

    @NonNull
    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }
}
