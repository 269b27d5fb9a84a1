/*
 * Stand-in for the Batch push SDK's class holding the default bodies of {@link Batch.Messaging.LifecycleListener}'s
 * optional callbacks (the name the shrinker gave it; not served by any registry). By default these events need no
 * handling, so each body leaves them be.
 */
package com.batch.android;

import androidx.annotation.Nullable;

public final class L {
    private L() {
    }

    public static void a(Batch.Messaging.LifecycleListener listener, @Nullable String messageIdentifier, int index,
                         @Nullable BatchMessageAction action) {
        // An action of a message needs no handling by default.
    }

    public static void b(Batch.Messaging.LifecycleListener listener, @Nullable String messageIdentifier) {
        // A message closed by its auto-close timer needs no handling by default.
    }

    public static void c(Batch.Messaging.LifecycleListener listener, @Nullable String messageIdentifier) {
        // A message that failed to show needs no handling by default.
    }

    public static void d(Batch.Messaging.LifecycleListener listener, @Nullable String messageIdentifier) {
        // A message closed by the user needs no handling by default.
    }

    public static void e(Batch.Messaging.LifecycleListener listener, @Nullable String messageIdentifier,
                         @Nullable String analyticsIdentifier, @Nullable BatchMessageAction action) {
        // An action from a web-view message needs no handling by default.
    }
}
