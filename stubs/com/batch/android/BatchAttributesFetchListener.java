/*
 * Stand-in for the Batch push SDK's attribute fetch callback (not served by any registry).
 */
package com.batch.android;

import androidx.annotation.NonNull;

import java.util.Map;

public interface BatchAttributesFetchListener {
    void onSuccess(@NonNull Map<String, BatchUserAttribute> attributes);

    void onError();
}
