/*
 * Supplies two request headers naming the transit operator and network, set once at construction
 * and returned as the same map on every call.
 */
package group.flowbird.easytick.sdk.headers.target;

import androidx.annotation.NonNull;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class TargetHeaders implements RequestHeaders {
    private final Map<String, String> headers = new HashMap<>(2);

    /**
     * A null operator or network is stored as a null value, since HashMap accepts null values.
     */
    public TargetHeaders(String operator, String network) {
        headers.put("iv-transit-operator", operator);
        headers.put("iv-transit-network", network);
    }

    @NonNull
    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
