/*
 * Thin wrappers over android.util.Log that always pass the FeedBackSDK tag, so all SDK output can
 * be filtered by that one tag.
 */
package group.flowbird.mobile.feedback.sdk.util;

import android.util.Log;

/**
 * Logs of the feedback SDK, all under one tag.
 */
public final class LogUtil {

    private static final String TAG = "FeedBackSDK";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
