/*
 * Privileged action that loads a Properties object from the URL given at construction and returns
 * null if the stream is null or reading fails.
 */
package org.apache.commons.logging;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.PrivilegedAction;
import java.util.Properties;

import text.TextStyler;

final class e implements PrivilegedAction{
    private final URL a;

    @Override
    public final Object run() {
        try {
            InputStream stream = FirebasePerfUrlConnection.openStream(this.a);
            if (stream != null) {
                try {
                    Properties props = new Properties();
                    props.load(stream);
                    return props;
                } finally {
                    // The stream is closed even when load throws, and an IOException from close is
                    // caught below, so the loaded properties are then dropped and null is
                    // returned.
                    stream.close();
                }
            }
        } catch (IOException e) {
            // The failure is logged with the URL only when diagnostics are enabled.
            if (LogFactory.isDiagnosticsEnabled()) {
                LogFactory.access$2400(TextStyler.builder("Unable to read URL ").append(this.a).toString());
            }
        }
        // Reached when the stream is null or any IOException occurred.
        return null;
    }

    e(URL url) {
        this.a = url;
    }
}
