package group.flowbird.mobile.feedback.sdk.client.interfaces.data;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;

/**
 * Observer ScreenshotContentObserver registers on the external images: on each change it reads
 * the newest image and reports it when its path names a screenshot added in the last seconds.
 * The same file is reported once.
 */
final class ScreenshotImageObserver extends ContentObserver {

    /**
     * An image added longer ago than this is an older one being updated, not a new screenshot.
     */
    private static final long MAX_AGE_SECONDS = 10;

    private final ScreenshotContentObserver owner;
    private String lastPath;

    ScreenshotImageObserver(ScreenshotContentObserver owner) {
        super(new Handler(Looper.getMainLooper()));
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uri == null || !uri.toString().startsWith(ScreenshotContentObserver.getExternalContentUri())) {
            return;
        }
        final String path;
        final long dateAdded;
        try (Cursor cursor = owner.contentResolver.query(uri, ScreenshotContentObserver.projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
        }
        final long ageSeconds = System.currentTimeMillis() / 1000 - dateAdded;
        if (path != null && path.toLowerCase().contains("screenshot") && ageSeconds <= MAX_AGE_SECONDS
                && !path.equals(lastPath)) {
            lastPath = path;
            owner.listener.onScreenshotTaken(new File(path));
        }
    }
}
