/*
 * Runs the screen-recording permission flow from a fragment. When first attached, it asks for the
 * draw-over-other-apps permission if that is missing, then for screen capture consent, each
 * through startActivityForResult. onActivityResult chains a granted overlay result into the
 * capture request. It reports the outcome through the PermissionCallback, either naming the denied
 * step or passing on the capture result code and data. setPermissionCallback must be called before
 * a result arrives.
 */
package group.flowbird.mobile.feedback.sdk.screenrecorder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Fragment helper class, which will request the necessary permissions for screen recording.
 *
 *
 */
@TargetApi(Build.VERSION_CODES.M)
public final class ScreenRecordingPermissionHelper
        extends Fragment {

    public enum PermissionType {
        OVERLAY,
        RECORDING
    }


    public interface PermissionCallback {
        void onPermissionDenied(PermissionType permissionType);

        void onPermissionGranted(int resultCode, Intent data);
    }

    public static final String TAG = ScreenRecordingPermissionHelper.class.getName();
    /**
     * Distinct request codes let onActivityResult tell the overlay step from the capture step; any
     * other code is handed to the superclass.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 1234;
    private static final int SCREEN_RECORDING_PERMISSION_REQUEST_CODE = 12345;

    private PermissionCallback callback;

    /**
     * Set on the first onAttach; since the instance is retained, it survives reattachment after a
     * rotation and stops a second round of prompts.
     */
    private boolean permissionsRequested;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Overlay granted: go straight on to the capture consent dialog, so the two
                // prompts run one after the other.
                MediaProjectionManager manager = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent recordingIntent = manager.createScreenCaptureIntent();
                startActivityForResult(recordingIntent, SCREEN_RECORDING_PERMISSION_REQUEST_CODE);
            } else {
                callback.onPermissionDenied(PermissionType.OVERLAY);
            }
        } else if (requestCode == SCREEN_RECORDING_PERMISSION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // This result code and data Intent are what
                // MediaProjectionManager.getMediaProjection needs to create the projection, as
                // ScreenProjector does with them.
                callback.onPermissionGranted(resultCode, data);
            } else {
                callback.onPermissionDenied(PermissionType.RECORDING);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Requests start as soon as the fragment is first attached. The overlay step is skipped when it is
     * already granted.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (permissionsRequested) {
            return;
        }
        permissionsRequested = true;

        // Attempt to launch the permission requests for the permissions we need.
        if (!Settings.canDrawOverlays(getContext())) {
            // Launch the permission request for "drawing over other apps"
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
            startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
        } else {
            MediaProjectionManager manager = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent recordingIntent = manager.createScreenCaptureIntent();
            startActivityForResult(recordingIntent, SCREEN_RECORDING_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment, its callback and the permissionsRequested flag across activity
        // recreation, so pending results still reach the same instance.
        setRetainInstance(true);
    }

    public static ScreenRecordingPermissionHelper newInstance() {
        return new ScreenRecordingPermissionHelper();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setPermissionCallback(final PermissionCallback callback) {
        this.callback = callback;
    }
}
