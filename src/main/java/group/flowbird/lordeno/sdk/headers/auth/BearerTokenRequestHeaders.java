package group.flowbird.lordeno.sdk.headers.auth;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used build bearer token request headers
 */
public class BearerTokenRequestHeaders implements RequestHeaders {

    /**
     * Authorization header
     */
    private Map<String, String> mHeaders = new HashMap<String, String>(1);

    /**
     * AuthorizationHeaders constructor
     *
     * @param authorization the authorization header value (with the 'Bearer' identifier), not added when null or empty
     */
    private BearerTokenRequestHeaders(String authorization) {
        // A null or empty value leaves the map empty, so no Authorization header is sent.
        if (authorization != null && !authorization.isEmpty()) {
            mHeaders.put("Authorization", authorization);
        }
    }

    /**
     * Create a new BearerTokenRequestHeaders using the given authorization value (with the 'Bearer' identifier)
     *
     * @param authorization the authorization header value (with the 'Bearer' identifier)
     * @return the new {@link BearerTokenRequestHeaders}
     */
    public static BearerTokenRequestHeaders createFromAuthorizationHeaderValue(String authorization) {
        // The value is used exactly as given and must already start with "Bearer ".
        return new BearerTokenRequestHeaders(authorization);
    }

    /**
     * Create a new BearerTokenRequestHeaders from the given string representation of a token
     *
     * @param authorizationToken the authorization token
     * @return the new {@link BearerTokenRequestHeaders}
     */
    public static BearerTokenRequestHeaders createFromToken(String authorizationToken) {
        final String bearerHeaderValue = getBearerAuthorizationHeaderValue(authorizationToken);
        return createFromAuthorizationHeaderValue(bearerHeaderValue);
    }

    /**
     * Calculate the Bearer token authorization header according to service
     *
     * @param token the token string value
     * @return formatted Bearer authentication header value
     */
    private static String getBearerAuthorizationHeaderValue(String token) {
        // A null or empty token gives null, so the constructor check adds no header.
        if (token == null || token.isEmpty()) {
            return null;
        }
        return String.format("Bearer %s", token);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return mHeaders;
    }
}
