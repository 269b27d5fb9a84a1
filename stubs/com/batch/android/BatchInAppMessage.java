/*
 * Stand-in for the Batch push SDK's in-app message (not served by any registry): the SDK creates it; the app only
 * passes it back to {@link Batch.Messaging#show}.
 */
package com.batch.android;

import androidx.annotation.Nullable;

public final class BatchInAppMessage {
    private final String identifier;

    BatchInAppMessage(@Nullable String identifier) {
        this.identifier = identifier;
    }

    @Nullable
    String getIdentifier() {
        return identifier;
    }
}
