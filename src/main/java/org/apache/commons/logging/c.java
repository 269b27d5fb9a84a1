/*
 * Privileged action that opens the commons-logging service file
 * META-INF/services/org.apache.commons.logging.LogFactory as a resource stream.
 */
package org.apache.commons.logging;

import java.security.PrivilegedAction;

final class c implements PrivilegedAction{
    private final ClassLoader a;
    private final String b;

    @Override
    public final Object run() {
        // A null loader falls back to the system class loader's lookup.
        if (this.a != null) {
            return this.a.getResourceAsStream(this.b);
        }
        return ClassLoader.getSystemResourceAsStream(this.b);
    }

    c(ClassLoader classLoader) {
        this.a = classLoader;
        this.b = "META-INF/services/org.apache.commons.logging.LogFactory";
    }
}
