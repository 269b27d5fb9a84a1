/*
 * Groups three static helpers with a class that serves both as a Function over
 * SupportSQLiteDatabase and as a TransportScheduleCallback. The static helpers keep no state and
 * need no instance.
 */
package app.util.callbacks;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.measurement.internal.zzge;
import com.google.android.play.core.internal.af;
import com.google.android.play.core.tasks.i;

/**
 * Shared callbacks and small static helpers.
 */
public final class DatabaseLoggingHelper implements Function<SupportSQLiteDatabase, Boolean>, TransportScheduleCallback {

    public static i createTaskResult(af client, String message, Object[] args) {
        client.c(message, args);
        return new i();
    }

    public static void logError(zzge internal, String message) {
        internal.zzay().zzj().zza(message);
    }

    /**
     * Joins message and value by string concatenation, so message "retries=" and value 3 log
     * "retries=3" at debug level under tag.
     */
    public static void logDebug(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    @Override
    public Boolean apply(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Yields true only when the database has write-ahead logging turned on.
        return supportSQLiteDatabase.isWriteAheadLoggingEnabled();
    }

    @Override
    public void onSchedule(Exception exception) {

    }
}
