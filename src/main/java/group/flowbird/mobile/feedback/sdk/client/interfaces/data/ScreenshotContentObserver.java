/*
 * Detects screenshots by watching the media store's external images URI. If permission was granted
 * before, start registers a content observer at once. Otherwise it attaches a PermissionHelper
 * fragment, whose callback either registers the observer or logs and forwards the denial. The
 * granted flag is static, so one grant serves every later instance. stop unregisters the observer
 * and nulls both fields, so calling it a second time does nothing.
 */
package group.flowbird.mobile.feedback.sdk.client.interfaces.data;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.provider.MediaStore;

import group.flowbird.mobile.feedback.sdk.client.interfaces.OnScreenshotTakenListener;
import group.flowbird.mobile.feedback.sdk.client.interfaces.ScreenshotObserver;
import group.flowbird.mobile.feedback.sdk.client.view.fragment.PermissionHelper;
import group.flowbird.mobile.feedback.sdk.util.LogUtil;

/**
 * Detects screenshots by observing the external images content URI.
 * Asks for the read storage permission before observing.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class ScreenshotContentObserver implements ScreenshotObserver {

    private static final String externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();

    /**
     * Package-visible columns holding each image's display name, file path and date added.
     */
    static final String[] projection = new String[]{
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
    };

    /**
     * Static and never reset in this class, so a grant outlives the instance that received it.
     */
    private static boolean permissionGranted = false;

    private final Context context;

    /**
     * Package-visible and assigned only by registerObserver; it is null before registration and
     * again after stop.
     */
    ContentResolver contentResolver = null;
    private ContentObserver contentObserver = null;
    final OnScreenshotTakenListener listener;

    public ScreenshotContentObserver(Context context, OnScreenshotTakenListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void start(final Activity launchingActivity, final ScreenshotObserverPermissionListener screenshotObserverPermissionListener) {
        if (permissionGranted) {
            registerObserver(this);
        } else{
            final FragmentManager fragmentManager = launchingActivity.getFragmentManager();
            final PermissionHelper alreadyAdded = (PermissionHelper) fragmentManager.findFragmentByTag(PermissionHelper.TAG);
            // When a fragment with this tag is already attached, a repeat start adds nothing and
            // sets no new callback.
            if (alreadyAdded == null) {
                final PermissionHelper permissionContextTool = PermissionHelper.newInstance();
                permissionContextTool.setPermissionCallback(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        permissionGranted = true;
                        registerObserver(ScreenshotContentObserver.this);
                    }

                    @Override
                    public void onPermissionDenied() {
                        LogUtil.w("FeedBackSDK needs read storage permission to capture screenshots!");
                        screenshotObserverPermissionListener.onPermissionDenied();
                    }
                });
                // Committing attaches the fragment under the tag, which is what the lookup above
                // finds on a later call.
                fragmentManager.beginTransaction().add(permissionContextTool, PermissionHelper.TAG).commit();
            }
        }


    }

    /**
     * Takes the resolver from the stored context and registers a new ScreenshotImageObserver on
     * the images URI with descendants included (true), so changes to items below that URI are
     * reported too.
     */
    static void registerObserver(ScreenshotContentObserver screenshotContentObserver){
        // Permission already granted. Go register an Observer and start observing.
        screenshotContentObserver.contentResolver = screenshotContentObserver.context.getContentResolver();
        screenshotContentObserver.contentObserver = new ScreenshotImageObserver(screenshotContentObserver);
        screenshotContentObserver.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenshotContentObserver.contentObserver);
    }

    @Override
    public void stop() {
        // Both fields are set together during registration, so this check tells whether an
        // observer is currently registered.
        if (contentResolver != null && contentObserver != null) {
            contentResolver.unregisterContentObserver(contentObserver);
            contentResolver = null;
            contentObserver = null;
        }
    }

    static String getExternalContentUri() {
        return externalContentUri;
    }
}
