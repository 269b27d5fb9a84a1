package group.flowbird.mobile.feedback.sdk.client.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Headless fragment asking for the read storage permission that screenshot detection needs. The
 * request starts once it is attached; the answer goes to the callback and the fragment then
 * removes itself.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class PermissionHelper extends Fragment {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static final String TAG = PermissionHelper.class.getName();

    private static final int READ_STORAGE_PERMISSION_REQUEST_CODE = 4321;

    /**
     * Must be set before the fragment is attached.
     */
    private PermissionCallback callback;

    private boolean requested;

    public static PermissionHelper newInstance() {
        return new PermissionHelper();
    }

    public void setPermissionCallback(final PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across activity re-creation so the pending request keeps its callback.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (requested) {
            return;
        }
        requested = true;
        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            finish(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == READ_STORAGE_PERMISSION_REQUEST_CODE) {
            finish(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void finish(final boolean granted) {
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
