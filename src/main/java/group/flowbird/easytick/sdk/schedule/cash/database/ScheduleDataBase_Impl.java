/*
 * Room database implementation holding one StoredTask table. createOpenHelper builds the SQLite
 * helper whose delegate creates, drops and checks the schema at version 1;
 * createInvalidationTracker watches StoredTask for changes; clearAllTables empties it; taskDAO
 * hands out one lazily built TaskDAO_Impl. RoomDatabase calls both create methods while it is
 * being initialised.
 */
package group.flowbird.easytick.sdk.schedule.cash.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import group.flowbird.easytick.sdk.schedule.cash.database.source.TaskDAO;
import group.flowbird.easytick.sdk.schedule.cash.database.source.TaskDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database of the scheduled task results (one StoredTask table), as Room generates it for
 * ScheduleDataBase: Room.databaseBuilder looks this class up by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDataBase_Impl extends ScheduleDataBase {
    // volatile lets taskDAO read the field outside the lock and still see a fully built DAO.
    private volatile TaskDAO _taskDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version; on open, RoomOpenHelper compares the identity hash
        // stored in room_master_table with the two passed after this delegate and fails on a
        // mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // name is the primary key, so a task has at most one row; status may be NULL while
                // name and time may not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StoredTask` (`name` TEXT NOT NULL, `status` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"276ed1b871fa6943416f8e2f07b05aed\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it falls back to a destructive migration, then recreates
                // the table through createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `StoredTask`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks given to the database builder and is null when
                // none were added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker and the callbacks run, so both
                // see the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsStoredTask = new HashMap<String, TableInfo.Column>(3);
                // The last argument is the position in the primary key: 1 for name, 0 for the
                // columns outside it.
                _columnsStoredTask.put("name", new TableInfo.Column("name", "TEXT", true, 1));
                _columnsStoredTask.put("status", new TableInfo.Column("status", "TEXT", false, 0));
                _columnsStoredTask.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoredTask = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoredTask = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoredTask = new TableInfo("StoredTask", _columnsStoredTask, _foreignKeysStoredTask, _indicesStoredTask);
                final TableInfo _existingStoredTask = TableInfo.read(_db, "StoredTask");
                // After a migration the table read from disk must match this expected shape
                // exactly, or opening fails with both layouts in the message.
                if (! _infoStoredTask.equals(_existingStoredTask)) {
                    throw new IllegalStateException("Migration didn't properly handle StoredTask(group.flowbird.easytick.sdk.schedule.cash.database.model.StoredTask).\n"
                            + " Expected:\n" + _infoStoredTask + "\n"
                            + " Found:\n" + _existingStoredTask);
                }
            }
        }, "276ed1b871fa6943416f8e2f07b05aed", "276ed1b871fa6943416f8e2f07b05aed");
        // A null name in the configuration gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "StoredTask");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `StoredTask`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: the checkpoint writes the WAL back into the main
            // file, and VACUUM is skipped while an outer transaction is still open because SQLite
            // refuses it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TaskDAO taskDAO() {
        // Checks once without locking and again inside the lock, so two threads racing here still
        // share one TaskDAO_Impl.
        if (_taskDAO != null) {
            return _taskDAO;
        } else {
            synchronized(this) {
                if(_taskDAO == null) {
                    _taskDAO = new TaskDAO_Impl(this);
                }
                return _taskDAO;
            }
        }
    }
}
