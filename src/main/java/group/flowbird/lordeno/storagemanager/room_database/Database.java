/*
 * Declares the version 3 Room schema holding the StoredObject and CachedData tables, with
 * Converters storing Date fields as epoch milliseconds. It exposes one DAO per table and two
 * migrations that StorageManagerFactory registers, so a file at version 1 or 2 is upgraded step by
 * step to version 3.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import group.flowbird.lordeno.storagemanager.StoredObject;

/**
 * This version must be raised together with a new Migration whenever an entity changes. With
 * exportSchema false, no schema file is written at build time.
 */
@androidx.room.Database(entities = {StoredObject.class, CachedData.class}, version = 3, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class Database extends RoomDatabase {
    public abstract StoredObjectDAO dao();
    public abstract CachedDataDAO cachedDataDao();

    // Adds only the CachedData table. IF NOT EXISTS lets it pass on a file that already has the
    // table, and the columns match what validation expects for CachedData.
    public static final Migration MIGRATION_1_2 = new Migration(1 , 2 ) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `CachedData` (`url` TEXT PRIMARY KEY NOT NULL, `data` TEXT, `expired_date` INTEGER, `life_date` INTEGER)");
        }
    };

    // Rebuilds StoredObject so that its id combines the old id and the operator id. It creates the
    // new table, then turns NULL operator ids into '', because in SQLite concatenating NULL yields
    // NULL, which the NOT NULL key would reject. It then copies the rows with id = old id || '&'
    // || operator_id and the old id moved into dataBlockId, drops the old table and renames the
    // new one. Example: id A1 with operator op becomes id A1&op with dataBlockId A1, and with no
    // operator it becomes A1&.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Create the new StoredObject table
            database.execSQL(
                    "CREATE TABLE `NewStoredObject` " +
                            "(`id` TEXT PRIMARY KEY NOT NULL , " +
                            "`dataBlockId` TEXT , " +
                            "`object` TEXT , " +
                            "`type` TEXT , " +
                            "`category` TEXT , " +
                            "`operator_id` TEXT " +
                            "DEFAULT '' , " +
                            "`creation_date` INTEGER , " +
                            "`last_modification_date` INTEGER)");

            // Remove any null values from the "operator_id" column
            database.execSQL("UPDATE `StoredObject` SET `operator_id` = '' WHERE `operator_id` IS NULL");

            // Copy the data from the old StoredObject to the new one
            database.execSQL(
                    "INSERT INTO `NewStoredObject`(`id` , " +
                            "`dataBlockId` , " +
                            "`object` , " +
                            "`type` , " +
                            "`category` , " +
                            "`operator_id` , " +
                            "`creation_date` , " +
                            "`last_modification_date`)" +
                            "SELECT " +
                            "`id` || ? || `operator_id`, " +
                            "`id` , " +
                            "`object` , " +
                            "`type` , " +
                            "`category` , " +
                            "`operator_id` , " +
                            "`creation_date` , " +
                            "`last_modification_date` " +
                            "FROM `StoredObject`",
                    new String[]{"&"});

            // Remove the old StoredObject
            database.execSQL("DROP TABLE `StoredObject`");

            // Change the name of the new StoredObject
            database.execSQL("ALTER TABLE `NewStoredObject` RENAME TO `StoredObject`");
        }
    };
}
