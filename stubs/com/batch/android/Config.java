/*
 * Stand-in for the Batch push SDK's configuration (not served by any registry): holds the API key the SDK starts with.
 */
package com.batch.android;

public final class Config {
    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
