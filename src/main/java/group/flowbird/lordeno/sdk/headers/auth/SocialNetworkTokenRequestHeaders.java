package group.flowbird.lordeno.sdk.headers.auth;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used build social network token authorization headers
 */
public class SocialNetworkTokenRequestHeaders implements RequestHeaders {

    /**
     * HTTP headers containing the authorization token and social network service type
     */
    private final Map<String, String> authorizationHeader = new HashMap<String, String>(1);

    /**
     * OAuth constructor
     *
     * @param headerKey the header key name to add (Authorization | Facebook | Twitter | Instagram...)
     * @param headerValue header value
     */
    private SocialNetworkTokenRequestHeaders(String headerKey, String headerValue) {
        // Exactly one entry is stored, with key and value as given and no prefix or check.
        authorizationHeader.put(headerKey, headerValue);
    }

    /**
     * Build OAuth request headers
     *
     * @param headerKey the header key name
     * @param headerValue the header value
     *
     * @return authorization request headers for OAuth services
     */
    public static SocialNetworkTokenRequestHeaders createFromHeaderKeyAndValue(String headerKey, String headerValue) {
        // The caller chooses the header name, so the same class can carry Authorization or a
        // provider-specific header.
        return new SocialNetworkTokenRequestHeaders(headerKey, headerValue);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return authorizationHeader;
    }
}
