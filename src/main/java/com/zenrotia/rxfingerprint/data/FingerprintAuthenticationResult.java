package com.zenrotia.rxfingerprint.data;

import androidx.annotation.Nullable;

/**
 * Contains information about the authentication result.
 */
public class FingerprintAuthenticationResult {

    private final FingerprintResult result;
    private final String message;

    public FingerprintAuthenticationResult(final FingerprintResult result, final String message) {
        this.result = result;
        this.message = message;
    }

    @Override
    public String toString() {
        // Requires a non-null result, because name() is called on it. The constructor does not
        // reject null.
        return "FingerprintResult {" +
                "result=" + result.name() +
                ", message=" + message + "}";
    }

    /**
     * Return the message that came with the result.
     * May return {@code null}!
     *
     * @return The message that came with the result or {@code null}
     */
    @Nullable
    public String getMessage() {
        return message;
    }

    public FingerprintResult getResult() {
        return result;
    }

    public boolean isSuccess() {
        // Only AUTHENTICATED counts as success. Every other value, including null, gives false.
        return result == FingerprintResult.AUTHENTICATED;
    }

}
