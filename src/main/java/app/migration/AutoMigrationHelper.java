/*
 * Accepts an auto-migration spec and a database but does nothing with either, so calling it leaves
 * the database unchanged.
 */
package app.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationHelper {

    public static void applyAutoMigration(AutoMigrationSpec spec, @NonNull SupportSQLiteDatabase database) {
        // Nothing to do by default.
    }
}
