/*
 * Combines the parent's JSON Accept header with a JSON Content-Type header in a separate map of
 * its own.
 */
package group.flowbird.easytick.sdk.headers.type;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class JsonTypeHeaders extends JsonAcceptTypeHeader {
    /**
     * This initializer runs after the parent constructor has filled acceptHeader, so the capacity
     * is 1 + 1 = 2.
     */
    private final Map<String, String> headers = new HashMap<>(acceptHeader.size() + 1);

    public JsonTypeHeaders() {
        headers.putAll(acceptHeader);
        headers.put("Content-Type", "application/json");
    }

    @NonNull
    @Override
    public Map<String, String> provideHeaders() {
        return headers;
    }
}
