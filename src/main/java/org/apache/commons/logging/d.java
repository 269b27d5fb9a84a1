/*
 * Privileged action that finds every commons-logging.properties resource visible to a class loader
 * and returns them as an Enumeration of URLs, or null if the lookup fails.
 */
package org.apache.commons.logging;

import java.io.IOException;
import java.security.PrivilegedAction;
import java.util.Enumeration;

import text.TextStyler;

final class d implements PrivilegedAction {
    private final ClassLoader a;
    private final String b;

    @Override
    public final Object run() {
        Enumeration enumeration = null;
        try {
            // A null loader means the system class loader is searched instead.
            if (this.a != null) {
                return this.a.getResources(this.b);
            }
            return ClassLoader.getSystemResources(this.b);
        } catch (IOException e) {
            // An IOException is reported with the file name and its message only when LogFactory
            // diagnostics are enabled, and null is returned either way.
            if (LogFactory.isDiagnosticsEnabled()) {
                LogFactory.access$2400(TextStyler.builder("Exception while trying to find configuration file ").append(this.b).append(":").append(e.getMessage()).toString());
            }
            return null;
        } catch (NoSuchMethodError e2) {
            // enumeration is still null here, so a NoSuchMethodError also yields null, but without
            // any diagnostic.
            return enumeration;
        }
    }

    d(ClassLoader classLoader) {
        this.a = classLoader;
        this.b = "commons-logging.properties";
    }
}
