/*
 * Stand-in for the Batch push SDK's deeplink interceptor (not served by any registry): lets the app turn a push
 * deeplink into its own intent or task stack; null means the SDK's default handling.
 */
package com.batch.android;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

public interface BatchDeeplinkInterceptor {
    @Nullable
    TaskStackBuilder getTaskStackBuilder(@NonNull Context context, @NonNull String deeplink);

    @Nullable
    Intent getIntent(@NonNull Context context, @NonNull String deeplink);
}
