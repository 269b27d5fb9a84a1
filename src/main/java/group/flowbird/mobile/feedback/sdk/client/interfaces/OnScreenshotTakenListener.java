package group.flowbird.mobile.feedback.sdk.client.interfaces;

import java.io.File;

/**
 * Implements this to get notified when a new screenshot is taken.
 */
public interface OnScreenshotTakenListener {
    /**
     * ScreenshotFileObserver builds this file from its watched directory plus the event's file
     * name.
     */
    void onScreenshotTaken(File screenshotFile);
}
