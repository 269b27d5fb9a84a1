/*
 * Drives one screen recording at a time. start adds a headless ScreenRecordingPermissionHelper
 * fragment, and its callback removes that fragment. When consent is given, startRecording builds a
 * ScreenProjector from the capture result, hands it a ScreenFileEncoder and shows the stop button
 * as an overlay window. Whether a recording runs is read from projector alone. stop clears
 * projector before removing the button and passing the file on.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import group.flowbird.mobile.feedback.sdk.util.LogUtil;

import java.io.File;

/**
 * Records the screen into an MP4 file in the cache folder. start asks for the overlay and capture
 * consents, then records and shows a floating button; tapping it stops the recording and hands
 * the file to the callback.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class ScreenRecorder {

    public interface Callback {
        void onFinishedRecording(File recordedFile);
    }

    private static final int BUTTON_SIZE_DP = 56;

    private final Activity activity;
    private final Callback callback;
    private final WindowManager windowManager;

    private ScreenProjector projector;
    private ScreenRecordButton stopButton;
    private File outputFile;

    public ScreenRecorder(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isRecording() {
        return projector != null;
    }

    /**
     * Does nothing while recording or while the consents are being asked.
     */
    public void start() {
        final FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup blocks a second consent request while the first fragment is still
        // attached.
        if (isRecording() || fragmentManager.findFragmentByTag(ScreenRecordingPermissionHelper.TAG) != null) {
            return;
        }
        final ScreenRecordingPermissionHelper permissionHelper = ScreenRecordingPermissionHelper.newInstance();
        permissionHelper.setPermissionCallback(new ScreenRecordingPermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionDenied(ScreenRecordingPermissionHelper.PermissionType permissionType) {
                // Removing the helper on denial lets a later start ask again, since start looks
                // for it by tag.
                fragmentManager.beginTransaction().remove(permissionHelper).commitAllowingStateLoss();
                LogUtil.w("FeedBackSDK needs the " + permissionType + " permission to record the screen!");
            }

            @Override
            public void onPermissionGranted(int resultCode, Intent data) {
                fragmentManager.beginTransaction().remove(permissionHelper).commitAllowingStateLoss();
                startRecording(resultCode, data);
            }
        });
        fragmentManager.beginTransaction().add(permissionHelper, ScreenRecordingPermissionHelper.TAG).commit();
    }

    private void startRecording(int resultCode, Intent data) {
        final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The encoder needs even dimensions.
        final int width = metrics.widthPixels & ~1;
        // Clearing the lowest bit rounds an odd size down, so 1081 becomes 1080, and leaves an
        // even size as it is.
        final int height = metrics.heightPixels & ~1;
        // The millisecond timestamp gives each recording its own file in the cache folder.
        outputFile = new File(activity.getCacheDir(), "screen_recording_" + System.currentTimeMillis() + ".mp4");

        projector = new ScreenProjector.Builder(activity).setResultCode(resultCode).setResultData(data).build();
        projector.setEncoder(new ScreenFileEncoder(outputFile, width, height));
        projector.start();

        // Converts dp to pixels: at a density of 3, 56 dp is 168 pixels.
        final int buttonSize = (int) (BUTTON_SIZE_DP * metrics.density);
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlay windows; older versions
        // use TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input keep going to the app beneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(buttonSize, buttonSize,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        // The button is built on the application context, like the window manager it is added to.
        stopButton = new ScreenRecordButton(activity.getApplicationContext());
        stopButton.setOnClickListener(view -> stop());
        windowManager.addView(stopButton, params);
    }

    /**
     * Ends the recording and hands its file to the callback; does nothing when not recording.
     */
    public void stop() {
        if (!isRecording()) {
            return;
        }
        // projector is cleared right after stopping, so a second tap or call returns at the guard
        // above.
        projector.stop();
        projector = null;
        windowManager.removeView(stopButton);
        stopButton = null;
        // The callback gets the file only after the button is removed.
        callback.onFinishedRecording(outputFile);
    }
}
