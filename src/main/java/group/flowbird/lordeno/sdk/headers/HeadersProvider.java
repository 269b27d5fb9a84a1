package group.flowbird.lordeno.sdk.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * API headers provider
 */
public class HeadersProvider {

    /**
     * Hash table containing all headers
     */
    private Map<String, String> mHeaders = new HashMap<String, String>();

    public HeadersProvider applyHeader(String key, String value){
        // A key that is already present is replaced, so the last applyHeader or applyHeaders call
        // for a key wins.
        mHeaders.put(key, value);
        return this;
    }

    /**
     * Apply new headers
     *
     * @param headers headers to apply
     * @return this
     */
    public HeadersProvider applyHeaders(RequestHeaders headers) {
        mHeaders.putAll(headers.provideHeaders());
        return this;
    }

    /**
     * @return all headers
     */
    public Map<String, String> getHeaders() {
        // Returns the internal map itself, so later apply calls change what a caller already
        // holds.
        return mHeaders;
    }
}
