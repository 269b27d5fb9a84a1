/*
 * Builds customer and media identifier headers, adding each one only when its value is non-null,
 * so the map holds zero, one or two entries.
 */
package group.flowbird.easytick.sdk.headers.user;

import androidx.annotation.NonNull;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class UserInfoHeaders implements RequestHeaders {

    private final Map<String, String> headers = new HashMap<>(2);

    public UserInfoHeaders(String customerId, String mediaId) {
        // Null values are skipped rather than sent; for example, a null mediaId leaves only
        // X_CUSTOMER_ID in the map.
        if (customerId != null) headers.put("X_CUSTOMER_ID", customerId);
        if (mediaId != null) headers.put("X_MEDIA_ID", mediaId);
    }

    @NonNull
    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
