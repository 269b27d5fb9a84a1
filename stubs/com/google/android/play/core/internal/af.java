/*
 * Stand-in for play core's internal class af, a name the shrinker gave (no artifact has this shape). The app's code
 * calls it as play core's logger: c(message, args). Play core 1.9.0, which the build uses, has its own af, the set of
 * state listeners that its FakeSplitInstallManager calls (a, b and c(state)); compiled from source, this class replaces
 * the jar's, so it keeps those members with the jar's behaviour too.
 */
package com.google.android.play.core.internal;

import android.util.Log;

import com.google.android.play.core.listener.StateUpdatedListener;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class af<StateT> {
    protected final Set<StateUpdatedListener<StateT>> a = new HashSet<>();

    public final synchronized void a(StateUpdatedListener<StateT> listener) {
        a.add(listener);
    }

    public final synchronized void b(StateUpdatedListener<StateT> listener) {
        a.remove(listener);
    }

    /**
     * Tells every registered listener the new state.
     */
    public final synchronized void c(StateT state) {
        for (StateUpdatedListener<StateT> listener : a) {
            listener.onStateUpdate(state);
        }
    }

    /**
     * Logs the message, formatted with its arguments, under play core's tag when that tag logs at info level.
     */
    public final void c(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", args.length == 0 ? message : String.format(Locale.US, message, args));
        }
    }
}
