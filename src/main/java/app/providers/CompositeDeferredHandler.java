/*
 * Merges two Deferred handlers into one, so each Provider handed to handle reaches first and then
 * second.
 */
package app.providers;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class CompositeDeferredHandler implements Deferred.DeferredHandler {
    public final Deferred.DeferredHandler first;
    public final Deferred.DeferredHandler second;

    public CompositeDeferredHandler(Deferred.DeferredHandler first, Deferred.DeferredHandler second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void handle(Provider provider) {
        // The order is fixed: first runs before second, and if first throws, second never sees
        // this provider.
        this.first.handle(provider);
        this.second.handle(provider);
    }
}
