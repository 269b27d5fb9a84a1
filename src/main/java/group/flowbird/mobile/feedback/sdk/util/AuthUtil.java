package group.flowbird.mobile.feedback.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Credentials of the Jira server.
 */
public final class AuthUtil {

    private AuthUtil() {
    }

    /**
     * The Basic authentication token of the pair: base64 of "username:password".
     */
    public static String generateAuthToken(String username, String password) {
        return Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
