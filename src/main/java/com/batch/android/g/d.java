/*
 * Chooses a store integration by checking which store app package is installed. The first package
 * checked takes priority, then the second, and if neither is found the result is null.
 */
package com.batch.android.g;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.f.x;

public class d {
    private d() {
    }

    // Picks the store integration from the installed store app, Play Store first.
    @Nullable
    public static c a(@NonNull Context context) {
        if (c(context)) {
            return new a_2();
        }
        if (b(context)) {
            return new b();
        }
        // Callers must handle null when neither store package is installed.
        return null;
    }

    private static boolean b(@NonNull Context context) {
        return x.a(context.getPackageManager(), "com.huawei.appmarket");
    }

    private static boolean c(@NonNull Context context) {
        return x.a(context.getPackageManager(), "com.android.vending");
    }
}
