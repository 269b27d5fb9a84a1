/*
 * Runs the StoredTask SQL for TaskDAO against one RoomDatabase: saveBasket upserts through an
 * insertion adapter, deleteByName reuses one shared compiled statement, and getTask reads a single
 * row. Each write runs in its own transaction, and statements taken from pools are released in
 * finally blocks.
 */
package group.flowbird.easytick.sdk.schedule.cash.database.source;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.easytick.sdk.schedule.cash.database.model.StoredTask;

/**
 * Room DAO of StoredTask, as Room generates it for TaskDAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDAO_Impl implements TaskDAO {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<StoredTask> __insertionAdapterOfStoredTask;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    public TaskDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfStoredTask = new EntityInsertionAdapter<StoredTask>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a save an upsert on the name key: saving the same name twice
                // leaves one row with the later status and time.
                return "INSERT OR REPLACE INTO `StoredTask` (`name`,`status`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StoredTask value) {
                // Bind indexes start at 1; a null status is bound as SQL NULL.
                stmt.bindString(1, value.getName());
                if (value.getStatus() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStatus());
                }
                stmt.bindLong(3, value.getTime());
            }
        };
        // The statement is compiled once and shared; each acquire must be matched by a release.
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM storedtask WHERE name = ?";
            }
        };
    }

    @Override
    public void saveBasket(final StoredTask task) {
        // Room rejects this blocking call from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStoredTask.insert(task);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByName(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        // A null name binds NULL, and since name = NULL matches nothing in SQL, no row is deleted.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction ends, so the statement can be reused by the next
            // call.
            __preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    @Override
    public StoredTask getTask(final String name) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM storedtask WHERE name = ?", 1);
        // A null name likewise matches no row, so the method returns null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final StoredTask _result;
            // name is the primary key, so at most one row comes back; no row gives null.
            if (_cursor.moveToFirst()) {
                _result = new StoredTask(_cursor.getString(_cursorIndexOfName),
                        _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus),
                        _cursor.getLong(_cursorIndexOfTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to its pool even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
