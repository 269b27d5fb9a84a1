package group.flowbird.lordeno.sdk.headers;

import java.util.Map;

/**
 * The returned map is merged by HeadersProvider.applyHeaders; an empty map adds nothing.
 */
public interface RequestHeaders {
    /**
     * Map containing headers values to add in network request
     *
     * @return key/value headers map
     */
    Map<String,String> provideHeaders();
}
