package group.flowbird.lordeno.sdk.headers.auth;

import android.util.Base64;

import group.flowbird.lordeno.sdk.headers.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used build basic request headers
 */
public class BasicRequestHeaders implements RequestHeaders {

    /**
     * Authorization header
     */
    private final Map<String, String> mAuthorization = new HashMap<String, String>(1);

    /**
     * AuthorizationHeaders constructor
     *
     * @param authorization the authorization header value (full the 'Base64' format with the 'Basic' identifier)
     */
    private BasicRequestHeaders(String authorization) {
        mAuthorization.put("Authorization", authorization);
    }

    /**
     * Create a new BasicRequestHeaders using the given authorization value (full the 'Base64' format with the 'Basic' identifier)
     *
     * @param authorization the authorization header value (full the 'Base64' format with the 'Basic' identifier)
     * @return the new {@link BasicRequestHeaders}
     */
    public static BasicRequestHeaders createFromAuthorizationHeaderValue(String authorization) {
        // The value is used exactly as given, with no prefix added.
        return new BasicRequestHeaders(authorization);
    }

    /**
     * Create a new BasicRequestHeaders from the given Base64 string representation of a 'user:password' login
     *
     * @param authorizationBase64 the authorization Base64 credentials
     * @return the new {@link BasicRequestHeaders}
     */
    public static BasicRequestHeaders createFromBase64Encoded(String authorizationBase64) {
        // Only prepends "Basic "; the argument must already be Base64 encoded.
        final String basicHeaderValue = getBasicAuthorizationHeaderValue(authorizationBase64);
        return createFromAuthorizationHeaderValue(basicHeaderValue);
    }

    /**
     * Create a new BasicRequestHeaders from the given user name and password
     *
     * @param userName the user name
     * @param password the user's password
     * @return the new {@link BasicRequestHeaders}
     */
    public static BasicRequestHeaders createFromUsernamePassword(String userName, String password) {
        final String encodedAuthorization = encodeAuthorization(userName, password);
        // The chain runs from "user:password" to Base64 to "Basic " plus the value, ending in the
        // Authorization header.
        return createFromBase64Encoded(encodedAuthorization);
    }

    /**
     * Encode into base64 the given user authentication credentials
     *
     * @param userName the user name
     * @param password the user's password
     * @return the base64 representation of the authorization : "user:password"
     */
    private static String encodeAuthorization(String userName, String password) {
        // For user "u" and password "p", "u:p" encodes to "dTpw", giving the header "Basic dTpw".
        // NO_WRAP keeps line breaks out of the header value. A colon inside the user name makes
        // the pair impossible to split on the server side.
        return Base64.encodeToString(String.format("%s:%s", userName, password).getBytes(), Base64.NO_WRAP);
    }

    /**
     * Calculate the basic authorization header according to service
     *
     * @param base64credentials the base64 encode representation of user name/password
     * @return formatted basic authentication header value
     */
    private static String getBasicAuthorizationHeaderValue(String base64credentials) {
        return String.format("Basic %s", base64credentials);
    }

    @Override
    public Map<String, String> provideHeaders() {
        return mAuthorization;
    }
}
