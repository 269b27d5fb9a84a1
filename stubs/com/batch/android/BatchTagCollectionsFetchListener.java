/*
 * Stand-in for the Batch push SDK's tag collection fetch callback (not served by any registry).
 */
package com.batch.android;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Set;

public interface BatchTagCollectionsFetchListener {
    void onSuccess(@NonNull Map<String, Set<String>> tagCollections);

    void onError();
}
