/*
 * Room's concrete Database. It builds the SQLite open helper, whose callback creates, drops, opens
 * and validates the StoredObject and CachedData tables, and it hands out one DAO of each kind,
 * built on first request. Opening goes through RoomOpenHelper. On a fresh file it creates the
 * tables; on an older file it runs migrations and then validateMigration; in both cases it finally
 * calls onOpen. The DAOs and clearAllTables run their work through the transaction methods of this
 * instance, and the invalidation tracker watches both tables.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class Database_Impl extends Database {
    // volatile so that the unsynchronized null check in cachedDataDao sees a fully built DAO
    // published by another thread.
    private volatile CachedDataDAO _cachedDataDAO;

    private volatile StoredObjectDAO _storedObjectDAO;

    @Override
    public CachedDataDAO cachedDataDao(){
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside synchronized stops two threads from each building one.
        if (_cachedDataDAO != null) {
            return _cachedDataDAO;
        } else {
            synchronized(this) {
                if(_cachedDataDAO == null) {
                    _cachedDataDAO = new CachedDataDAO_Impl(this);
                }
                return _cachedDataDAO;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects a call made on the main thread unless main-thread queries were allowed when Room
        // was configured.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `StoredObject`");
            _db.execSQL("DELETE FROM `CachedData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves logged changes into the main
            // file. VACUUM, which SQLite cannot run inside a transaction, is only attempted when
            // no transaction is open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate version 3 must equal the version in the @Database annotation on Database.
        // The two hash strings passed after it let RoomOpenHelper check the schema identity stored
        // in the file against this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The fresh-file schema; its columns must equal what validateMigration expects, so
                // that a newly created file and a migrated one end up with the same tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StoredObject` (`id` TEXT NOT NULL, `dataBlockId` TEXT, `object` TEXT, `type` TEXT, `category` TEXT, `operator_id` TEXT, `creation_date` INTEGER, `last_modification_date` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CachedData` (`url` TEXT NOT NULL, `data` TEXT, `expired_date` INTEGER, `life_date` INTEGER, PRIMARY KEY(`url`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash in room_master_table so that later opens can
                // compare it with the value handed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cbdf6a13bc726a9f5e6b47eff8bd8722\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when the tables are rebuilt from scratch; IF EXISTS keeps it from failing
                // on a file that lacks either table.
                _db.execSQL("DROP TABLE IF EXISTS `StoredObject`");
                _db.execSQL("DROP TABLE IF EXISTS `CachedData`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file and passes the database to each
                // callback registered on the builder, in registration order; it does nothing when
                // none are registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before the callbacks run, so a
                // callback that queries through Room already has a working database.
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
                // Runs after migrations. For each entity it builds the expected TableInfo (column
                // name, type, not-null flag and primary-key position; for example, id is TEXT, not
                // null, key position 1) and compares it with the file, throwing
                // IllegalStateException on any mismatch. Each migration must therefore produce
                // exactly these columns.
                final HashMap<String, TableInfo.Column> _columnsStoredObject = new HashMap<String, TableInfo.Column>(8);
                _columnsStoredObject.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsStoredObject.put("dataBlockId", new TableInfo.Column("dataBlockId", "TEXT", false, 0));
                _columnsStoredObject.put("object", new TableInfo.Column("object", "TEXT", false, 0));
                _columnsStoredObject.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsStoredObject.put("category", new TableInfo.Column("category", "TEXT", false, 0));
                _columnsStoredObject.put("operator_id", new TableInfo.Column("operator_id", "TEXT", false, 0));
                _columnsStoredObject.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0));
                _columnsStoredObject.put("last_modification_date", new TableInfo.Column("last_modification_date", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoredObject = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoredObject = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoredObject = new TableInfo("StoredObject", _columnsStoredObject, _foreignKeysStoredObject, _indicesStoredObject);
                final TableInfo _existingStoredObject = TableInfo.read(_db, "StoredObject");
                if (! _infoStoredObject.equals(_existingStoredObject)) {
                    throw new IllegalStateException("Migration didn't properly handle StoredObject(group.flowbird.lordeno.storagemanager.StoredObject).\n"
                            + " Expected:\n" + _infoStoredObject + "\n"
                            + " Found:\n" + _existingStoredObject);
                }
                final HashMap<String, TableInfo.Column> _columnsCachedData = new HashMap<String, TableInfo.Column>(4);
                _columnsCachedData.put("url", new TableInfo.Column("url", "TEXT", true, 1));
                _columnsCachedData.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                _columnsCachedData.put("expired_date", new TableInfo.Column("expired_date", "INTEGER", false, 0));
                _columnsCachedData.put("life_date", new TableInfo.Column("life_date", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCachedData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCachedData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCachedData = new TableInfo("CachedData", _columnsCachedData, _foreignKeysCachedData, _indicesCachedData);
                final TableInfo _existingCachedData = TableInfo.read(_db, "CachedData");
                if (! _infoCachedData.equals(_existingCachedData)) {
                    throw new IllegalStateException("Migration didn't properly handle CachedData(group.flowbird.lordeno.storagemanager.room_database.CachedData).\n"
                            + " Expected:\n" + _infoCachedData + "\n"
                            + " Found:\n" + _existingCachedData);
                }
            }
        }, "cbdf6a13bc726a9f5e6b47eff8bd8722", "0cea16dfaa4a22c9bd68b57d7998cf1d");
        // The configured open-helper factory builds the helper from the database name and the
        // callback above, and Room opens the file through that helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public StoredObjectDAO dao() {
        // The same double-checked lazy creation as cachedDataDao, here for the StoredObject DAO.
        if (_storedObjectDAO != null) {
            return _storedObjectDAO;
        } else {
            synchronized(this) {
                if(_storedObjectDAO == null) {
                    _storedObjectDAO = new StoredObjectDAO_Impl(this);
                }
                return _storedObjectDAO;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Watches both tables so that observers registered with Room are told when either one
        // changes.
        return new InvalidationTracker(this, "StoredObject", "CachedData");
    }
}
