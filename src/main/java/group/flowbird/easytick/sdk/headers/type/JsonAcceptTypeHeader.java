/*
 * Supplies a single request header that asks the server for JSON responses.
 */
package group.flowbird.easytick.sdk.headers.type;

import androidx.annotation.NonNull;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

public class JsonAcceptTypeHeader implements RequestHeaders {
    /**
     * Protected so subclasses can copy it; it is filled here before any subclass field initializer
     * or constructor body runs.
     */
    protected final Map<String, String> acceptHeader = new HashMap<>(1);

    public JsonAcceptTypeHeader() {
        acceptHeader.put("Accept", "application/json");
    }


    @NonNull
    @Override
    public Map<String, String> provideHeaders() {
        return acceptHeader;
    }
}
