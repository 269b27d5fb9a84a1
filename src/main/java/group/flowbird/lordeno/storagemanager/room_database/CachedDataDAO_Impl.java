/*
 * Implements CachedDataDAO directly on Room's RoomDatabase. A reusable insertion adapter performs
 * upserts, a shared prepared statement empties the table, and lookups and key deletions build
 * their statements on each call. Each write begins its own transaction on __db, marks it
 * successful and ends it, so a failure rolls the change back. Reads release their cursor and
 * pooled query in finally. Dates cross into SQLite as epoch milliseconds through Converters, and
 * SQL NULL and a null Date map to each other.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class CachedDataDAO_Impl implements CachedDataDAO {
    private final RoomDatabase __db;

    // Compiles the INSERT OR REPLACE once and binds each CachedData into its four placeholders in
    // column order: url, data, expired_date, life_date.
    private final EntityInsertionAdapter __insertionAdapterOfCachedData;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public CachedDataDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedData = new EntityInsertionAdapter<CachedData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CachedData`(`url`,`data`,`expired_date`,`life_date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedData value) {
                // A Java null binds SQL NULL. Since the url column is declared NOT NULL, a null
                // URL makes the insert fail rather than store a row.
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.getData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData());
                }

                final Long _tmp;
                // Dates go in as epoch milliseconds; for example, a Date 1000 ms after the epoch
                // binds 1000, and a null date binds NULL.
                _tmp = Converters.dateToTimeStamp(value.getExpiredDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }

                final Long _tmp_1;
                _tmp_1 = Converters.dateToTimeStamp(value.getLifeDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
            }
        };
        // Shared so that clear reuses one compiled DELETE; acquire and release hand the statement
        // out and take it back.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM CachedData";
                return _query;
            }
        };
    }

    @Override
    public void clear() {
        // The statement is released in finally, so it goes back even if the delete or the
        // transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public CachedData fetch(String url) {
        final String _sql = "SELECT * FROM CachedData WHERE url = ?";
        // A pooled query with one argument slot, released in finally together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null URL binds NULL, and url = NULL matches no row in SQL, so fetch(null) returns
        // null.
        if (url == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, url);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name, so their order in the table does not matter; a
            // missing column throws.
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfExpiredDate = _cursor.getColumnIndexOrThrow("expired_date");
            final int _cursorIndexOfLifeDate = _cursor.getColumnIndexOrThrow("life_date");
            final CachedData _result;
            // url is the primary key, so at most one row comes back; when no row comes back, the
            // result is null.
            if(_cursor.moveToFirst()) {
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                final Date _tmpExpiredDate;
                final Long _tmp;
                // getLong has no way to report NULL, so checking for NULL first keeps a missing
                // date as a null Date instead of a number.
                if (_cursor.isNull(_cursorIndexOfExpiredDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfExpiredDate);
                }
                _tmpExpiredDate = Converters.fromTimeStamp(_tmp);
                final Date _tmpLifeDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLifeDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLifeDate);
                }
                _tmpLifeDate = Converters.fromTimeStamp(_tmp_1);
                // Built through the package-private constructor so the stored deadlines are kept
                // and not recomputed by a policy.
                _result = new CachedData(_tmpUrl,_tmpData,_tmpExpiredDate,_tmpLifeDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CachedData> fetchAll() {
        final String _sql = "SELECT * FROM CachedData";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfExpiredDate = _cursor.getColumnIndexOrThrow("expired_date");
            final int _cursorIndexOfLifeDate = _cursor.getColumnIndexOrThrow("life_date");
            // The list is sized to the row count; an empty table yields an empty list, not null.
            final List<CachedData> _result = new ArrayList<CachedData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once.
            while(_cursor.moveToNext()) {
                final CachedData _item;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpData;
                _tmpData = _cursor.getString(_cursorIndexOfData);
                final Date _tmpExpiredDate;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfExpiredDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfExpiredDate);
                }
                _tmpExpiredDate = Converters.fromTimeStamp(_tmp);
                final Date _tmpLifeDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLifeDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfLifeDate);
                }
                _tmpLifeDate = Converters.fromTimeStamp(_tmp_1);
                _item = new CachedData(_tmpUrl,_tmpData,_tmpExpiredDate,_tmpLifeDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(CachedData cachedData) {
        __db.beginTransaction();
        try {
            // Runs inside a transaction so that a failed insert is rolled back.
            __insertionAdapterOfCachedData.insert(cachedData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeByKeys(List<String> keyList) {
        // Builds one placeholder per key; for example, three keys give DELETE FROM CachedData
        // WHERE url IN (?,?,?). Because the count varies, the statement is compiled on each call
        // rather than shared.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM CachedData WHERE url IN (");
        final int _inputSize = keyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Keys bind to 1-based indices in list order; a null key binds NULL and therefore matches
        // no row.
        for (String _item : keyList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Only execution is inside the transaction; compiling and binding happen before it begins.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }


}
