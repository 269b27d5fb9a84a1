/*
 * Privileged action that reads the system property named at construction, with a null default.
 */
package org.apache.commons.logging;

import java.security.PrivilegedAction;

final class f_2 implements PrivilegedAction{
    private final String b;
    private final String a;

    f_2(String str) {
        this.a = str;
        this.b = null;
    }

    @Override
    public final Object run() {
        // Returns null when the property is not set.
        return System.getProperty(this.a, this.b);
    }
}
