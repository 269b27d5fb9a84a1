/*
 * Stand-in for Firebase Performance's URLConnection wrapper (firebase-perf is not served by any registry): nothing
 * measures network traces here, so connections and streams are the plain ones.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /**
     * Returns the connection it is given (the real library wraps it to time the request).
     */
    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
