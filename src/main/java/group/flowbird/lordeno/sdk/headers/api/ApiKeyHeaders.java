/*
 * Supplies the API key as a one-entry header map for HeadersProvider.applyHeaders to merge.
 */
package group.flowbird.lordeno.sdk.headers.api;

import androidx.annotation.Nullable;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers used for lordeno API communication
 */
public class ApiKeyHeaders implements RequestHeaders {

    /**
     * Lordeno Api Key header
     */
    private final Map<String, String> headers = new HashMap<String, String>(1);

    public ApiKeyHeaders(@Nullable String apiKey) {
        // Only a null key is skipped, leaving the map empty; an empty key is still sent.
        if (apiKey != null) {
            this.headers.put("X-Flowbird-Api-Key", apiKey);
        }
    }

    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
