package app.bind;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Default implementations: the check always reports false and the statement path is unsupported.
public final class SqliteCompat {

    public static boolean hasCompletedMigration(SupportSQLiteDatabase db) {
        // Always false, whatever the database holds.
        return false;
    }

    public static void executeStatement(SupportSQLiteDatabase db, @NonNull String sql,
                                        @Nullable @SuppressLint("ArrayReturn") Object[] args) {
        // Always throws, so no statement may be routed through this path.
        throw new UnsupportedOperationException();
    }
}
