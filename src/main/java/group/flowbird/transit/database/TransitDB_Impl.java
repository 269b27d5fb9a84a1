/*
 * A Room database with one table, basket_model, which hands out a single BasketDAO_Impl that it
 * builds on first use. Room calls createOpenHelper when the database is first needed. The delegate
 * inside it creates the table in a new file, checks the stored schema against the expected
 * columns, and passes create, open and destructive-migration events to any registered callbacks.
 * onOpen stores the open connection in mDatabase and starts the invalidation tracker, which
 * watches only basket_model, so observers see changes made through the DAO. clearAllTables empties
 * the table and then compacts the file.
 */
package group.flowbird.transit.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import group.flowbird.transit.database.dao.BasketDAO;
import group.flowbird.transit.database.dao.BasketDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransitDB_Impl extends TransitDB {
    /**
     * Holds the cached DAO. It is volatile so that the null check in basketDao, made without the
     * lock, sees a fully published instance written by another thread.
     */
    private volatile BasketDAO_Impl basketDaoImpl;

    @Override // group.flowbird.transit.database.TransitDB
    public BasketDAO basketDao() {
        BasketDAO basketDAO;
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (this.basketDaoImpl != null) {
            return this.basketDaoImpl;
        }
        // Double-checked locking. The second null test inside the lock stops two racing threads
        // from each building a DAO, so every caller shares one instance.
        synchronized (this) {
            if (this.basketDaoImpl == null) {
                this.basketDaoImpl = new BasketDAO_Impl(this);
            }
            basketDAO = this.basketDaoImpl;
        }
        return basketDAO;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws if this runs on the main thread, because the delete, the checkpoint and
        // VACUUM below all do disk work.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // The delete goes through the RoomDatabase transaction methods rather than the raw
            // connection, so Room's own transaction handling covers it.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `basket_model`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, a full WAL checkpoint copies logged pages back into the
            // main file. The returned cursor is closed at once because only the side effect is
            // wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open. Otherwise it rebuilds the file and returns the space freed by the
            // delete.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are mapped. basket_model is the only
        // table whose changes the tracker reports.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "basket_model");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Builds the platform open helper with this configuration's context and file name. The
        // RoomOpenHelper callback gets schema version 1 and the same identity hash that
        // createAllTables writes into room_master_table, and the stored value is compared with it
        // when an existing file is opened.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs for a new database file. id is the primary key and basket is a required
                // text column. IF NOT EXISTS makes a repeated call harmless.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `basket_model` (`id` INTEGER NOT NULL, `basket` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one identity row, even if this
                // runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46094a95c052d41c0a29a46f23d9ac00')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used on a destructive migration: the table is dropped first, and then each
                // registered callback gets onDestructiveMigration with the same connection.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `basket_model`");
                // mCallbacks may be null when no callbacks were added, so this loop and the loops
                // below are all guarded.
                if (TransitDB_Impl.this.mCallbacks != null) {
                    int size = TransitDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TransitDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (TransitDB_Impl.this.mCallbacks != null) {
                    int size = TransitDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TransitDB_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This order matters. The connection is published to the RoomDatabase and the
                // invalidation tracker is set up on it before any callback's onOpen runs and might
                // query.
                TransitDB_Impl.this.mDatabase = supportSQLiteDatabase;
                TransitDB_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (TransitDB_Impl.this.mCallbacks != null) {
                    int size = TransitDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) TransitDB_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops Room's FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // No work is needed after migrating.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape of basket_model: id is INTEGER NOT NULL at primary-key position
                // 1, and basket is TEXT NOT NULL outside the key (position 0). Neither column has
                // a default.
                HashMap hashMap = new HashMap(2);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("basket", new TableInfo.Column("basket", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                // The expected table has no foreign keys and no indices, so any of these found on
                // disk also fails the check.
                TableInfo tableInfo = new TableInfo("basket_model", hashMap, foreignKeys, new HashSet(0));
                // Reads the real table from the open file. Any difference in columns, types,
                // nullability or keys makes the result invalid, and the message shows the expected
                // and found shapes side by side.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "basket_model");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "basket_model(group.flowbird.transit.database.entity.BasketModel).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "46094a95c052d41c0a29a46f23d9ac00", "115f3707cbbafbec2fa22812e6dd8377")).build());
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // BasketDAO_Impl reports an empty list, so no converters have to be supplied for this DAO.
        hashMap.put(BasketDAO.class, BasketDAO_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations exist for this schema, so an empty list is returned whatever
        // specs are passed in.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required.
        return new HashSet();
    }
}
