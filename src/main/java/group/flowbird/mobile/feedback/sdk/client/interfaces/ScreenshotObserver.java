/*
 * Defines start and stop for screenshot detection, where start takes an activity and a listener
 * for a denied permission. The factory always returns a ScreenshotContentObserver that reports
 * each screenshot to the given OnScreenshotTakenListener.
 */
package group.flowbird.mobile.feedback.sdk.client.interfaces;

import android.app.Activity;
import android.content.Context;

import group.flowbird.mobile.feedback.sdk.client.interfaces.data.ScreenshotContentObserver;

public interface ScreenshotObserver {

    void start(Activity launchingActivity, ScreenshotObserverPermissionListener listener);

    void stop();

    class Factory {

        private Factory() {

        }

        public static ScreenshotObserver newInstance(Context context, OnScreenshotTakenListener listener) {
            return new ScreenshotContentObserver(context, listener);
        }
    }

    public interface ScreenshotObserverPermissionListener {
        void onPermissionDenied();
    }
}
