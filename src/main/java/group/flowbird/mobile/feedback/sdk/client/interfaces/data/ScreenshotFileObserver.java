/*
 * Watches a fixed Pictures/Screenshots folder on external storage and passes each file that is
 * closed after writing to the listener. start and stop only begin and end watching, and the
 * activity and permission listener are ignored.
 */
package group.flowbird.mobile.feedback.sdk.client.interfaces.data;

import android.app.Activity;
import android.os.Environment;
import android.os.FileObserver;

import group.flowbird.mobile.feedback.sdk.client.interfaces.OnScreenshotTakenListener;
import group.flowbird.mobile.feedback.sdk.client.interfaces.ScreenshotObserver;

import java.io.File;

/**
 * Watches the folder path of saved screenshots and reports each newly written file once.
 */
public final class ScreenshotFileObserver extends FileObserver implements ScreenshotObserver {
    private static final String screenshotDirectory = Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots/";
    private final OnScreenshotTakenListener listener;
    private String lastFileName;

    public ScreenshotFileObserver(OnScreenshotTakenListener listener) {
        super(screenshotDirectory, CLOSE_WRITE);
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String fileName) {
        // Only named CLOSE_WRITE events are handled, which matches the mask given to the
        // superclass.
        if (fileName == null || event != CLOSE_WRITE) {
            return;
        }
        // Skips a name equal to the previous one, ignoring case: "a.png" followed by "A.PNG" is
        // reported once. Only the last name is remembered.
        if (lastFileName != null && fileName.equalsIgnoreCase(lastFileName)) {
            return;
        }
        lastFileName = fileName;
        File imageFile = new File(screenshotDirectory + fileName);
        if (listener != null) {
            listener.onScreenshotTaken(imageFile);
        }
    }

    @Override
    public void start(Activity launchingActivity, ScreenshotObserverPermissionListener listener) {
        startWatching();
    }

    @Override
    public void stop() {
        stopWatching();
    }
}
