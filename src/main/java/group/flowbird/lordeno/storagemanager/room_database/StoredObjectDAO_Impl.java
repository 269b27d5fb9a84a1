/*
 * Runs the StoredObject table's SQL on a RoomDatabase. The constructor builds three statement
 * adapters, for insert, delete and update, and each pairs a fixed SQL string with a bind method
 * that copies StoredObject fields into numbered placeholders. insert, delete and update wrap their
 * adapter in a transaction. Every query method acquires a RoomSQLiteQuery, binds its arguments and
 * reads the cursor row by row into new StoredObject instances, turning the two date columns back
 * into Date through Converters. It closes the cursor and releases the query in a finally block, so
 * both are freed on success and on exceptions.
 */
package group.flowbird.lordeno.storagemanager.room_database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.lordeno.storagemanager.StoredObject;

import java.util.Date;

public class StoredObjectDAO_Impl implements StoredObjectDAO {
  /**
   * Database shared by all three adapters and by every query; the adapters are bound to it once in
   * the constructor and reused on each call.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoredObject> __insertionAdapterOfStoredObject;

  private final EntityDeletionOrUpdateAdapter<StoredObject> __deletionAdapterOfStoredObject;

  private final EntityDeletionOrUpdateAdapter<StoredObject> __updateAdapterOfStoredObject;

  public StoredObjectDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoredObject = new EntityInsertionAdapter<StoredObject>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict, such as a duplicate key, abort the
        // statement and throw out of insert(), so an existing row is never replaced. The column
        // order here fixes the placeholder numbers 1 to 8 that bind fills below.
        return "INSERT OR ABORT INTO `StoredObject`(`id`,`dataBlockId`,`object`,`type`,`category`,`operator_id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredObject value) {
        // Each nullable String is bound with bindNull rather than bindString when it is null, so a
        // missing value is written as SQL NULL. Slot numbers must stay in step with the column
        // list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDataBlockId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataBlockId());
        }
        // The object column holds the JSON payload as text; a null payload is stored as NULL like
        // any other field.
        if (value.getObject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObject());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getOperatorId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOperatorId());
        }
        final Long _tmp;
        // Dates are written as the Long returned by Converters.dateToTimeStamp, and a null result
        // is written as SQL NULL in slot 7; slot 8 below is handled the same way.
        _tmp = Converters.dateToTimeStamp(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimeStamp(value.getLastModificationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfStoredObject = new EntityDeletionOrUpdateAdapter<StoredObject>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any StoredObject carrying the right id deletes that row
        // whatever its other fields hold. A null id binds NULL, and since id = NULL is never true
        // in SQL, nothing is deleted.
        return "DELETE FROM `StoredObject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfStoredObject = new EntityDeletionOrUpdateAdapter<StoredObject>(__db) {
      @Override
      public String createQuery() {
        // Slots 1 to 8 set every column and slot 9 selects the row by id, so the whole entity is
        // rewritten, not only the changed fields. Because the same getId() feeds both slot 1 and
        // slot 9, an update can never move a row to a new id.
        return "UPDATE OR ABORT `StoredObject` SET `id` = ?,`dataBlockId` = ?,`object` = ?,`type` = ?,`category` = ?,`operator_id` = ?,`creation_date` = ?,`last_modification_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoredObject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDataBlockId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataBlockId());
        }
        if (value.getObject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObject());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getOperatorId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOperatorId());
        }
        final Long _tmp;
        _tmp = Converters.dateToTimeStamp(value.getCreationDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = Converters.dateToTimeStamp(value.getLastModificationDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // The ninth slot is the WHERE key and repeats the id bound in slot 1; a null id here
        // matches no row.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final StoredObject task) {
    // setTransactionSuccessful is reached only if the adapter returns normally. endTransaction in
    // the finally block then commits, or rolls back when an exception skipped the marking.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoredObject.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StoredObject value) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, but that count is dropped, so deleting a row
      // that no longer exists finishes without error.
      __deletionAdapterOfStoredObject.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StoredObject value) {
    __db.beginTransaction();
    try {
      // As with delete, a missing row means the update touches zero rows and raises no error;
      // RoomDatabaseImpl checks for the row beforehand.
      __updateAdapterOfStoredObject.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public StoredObject fetch(final String id) {
    final String _sql = "SELECT * FROM StoredObject WHERE id = ?";
    // acquire hands out a query with one argument slot. release in the finally block returns it,
    // so the statement must not be used after this method ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per call. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so a renamed column fails here
      // rather than producing wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataBlockId = _cursor.getColumnIndexOrThrow("dataBlockId");
      final int _cursorIndexOfObject = _cursor.getColumnIndexOrThrow("object");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfLastModificationDate = _cursor.getColumnIndexOrThrow("last_modification_date");
      final StoredObject _result;
      // Only the first row is read. moveToFirst is false for an empty result, and that case gives
      // the null return.
      if (_cursor.moveToFirst()) {
        _result = new StoredObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDataBlockId;
        _tmpDataBlockId = _cursor.getString(_cursorIndexOfDataBlockId);
        _result.setDataBlockId(_tmpDataBlockId);
        final String _tmpObject;
        _tmpObject = _cursor.getString(_cursorIndexOfObject);
        _result.setObject(_tmpObject);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpOperatorId;
        _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
        _result.setOperatorId(_tmpOperatorId);
        final Long _tmpCreationDate;
        // isNull is checked first because getLong on a NULL column yields 0, which would turn a
        // missing date into a real timestamp. Keeping null means Converters.fromTimeStamp receives
        // null instead.
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Date _tmp;
        _tmp = Converters.fromTimeStamp(_tmpCreationDate);
        _result.setCreationDate(_tmp);
        final Long _tmpLastModificationDate;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmpLastModificationDate = null;
        } else {
          _tmpLastModificationDate = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final Date _tmp_1;
        _tmp_1 = Converters.fromTimeStamp(_tmpLastModificationDate);
        _result.setLastModificationDate(_tmp_1);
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
  public StoredObject[] fetchAll() {
    final String _sql = "SELECT * FROM StoredObject;";
    // This query has no arguments, so it is acquired with zero slots, but it still has to be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataBlockId = _cursor.getColumnIndexOrThrow("dataBlockId");
      final int _cursorIndexOfObject = _cursor.getColumnIndexOrThrow("object");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfLastModificationDate = _cursor.getColumnIndexOrThrow("last_modification_date");
      // The array is sized from getCount before the loop, and each moveToNext fills the next slot.
      // For 3 rows the loop writes indexes 0, 1 and 2, leaving no null gaps. An empty table gives
      // a zero-length array, never null.
      final StoredObject[] _result = new StoredObject[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext both advances and tells whether
      // another row exists.
      while(_cursor.moveToNext()) {
        final StoredObject _item;
        _item = new StoredObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDataBlockId;
        _tmpDataBlockId = _cursor.getString(_cursorIndexOfDataBlockId);
        _item.setDataBlockId(_tmpDataBlockId);
        final String _tmpObject;
        _tmpObject = _cursor.getString(_cursorIndexOfObject);
        _item.setObject(_tmpObject);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpOperatorId;
        _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
        _item.setOperatorId(_tmpOperatorId);
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Date _tmp;
        _tmp = Converters.fromTimeStamp(_tmpCreationDate);
        _item.setCreationDate(_tmp);
        final Long _tmpLastModificationDate;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmpLastModificationDate = null;
        } else {
          _tmpLastModificationDate = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final Date _tmp_1;
        _tmp_1 = Converters.fromTimeStamp(_tmpLastModificationDate);
        _item.setLastModificationDate(_tmp_1);
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      // Closing in finally rather than after the loop releases the cursor and the pooled query
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoredObject[] fetchByOperatorId(final String operatorId) {
    final String _sql = "SELECT * FROM StoredObject WHERE operator_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null operatorId binds NULL, and operator_id = NULL is never true. Rows with a null
    // operator are therefore not returned, and the result is an empty array.
    if (operatorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, operatorId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataBlockId = _cursor.getColumnIndexOrThrow("dataBlockId");
      final int _cursorIndexOfObject = _cursor.getColumnIndexOrThrow("object");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfLastModificationDate = _cursor.getColumnIndexOrThrow("last_modification_date");
      // Sizing and row mapping below work as in fetchAll: one array slot per matched row, with the
      // two date columns kept null when NULL.
      final StoredObject[] _result = new StoredObject[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final StoredObject _item;
        _item = new StoredObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDataBlockId;
        _tmpDataBlockId = _cursor.getString(_cursorIndexOfDataBlockId);
        _item.setDataBlockId(_tmpDataBlockId);
        final String _tmpObject;
        _tmpObject = _cursor.getString(_cursorIndexOfObject);
        _item.setObject(_tmpObject);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpOperatorId;
        _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
        _item.setOperatorId(_tmpOperatorId);
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Date _tmp;
        _tmp = Converters.fromTimeStamp(_tmpCreationDate);
        _item.setCreationDate(_tmp);
        final Long _tmpLastModificationDate;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmpLastModificationDate = null;
        } else {
          _tmpLastModificationDate = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final Date _tmp_1;
        _tmp_1 = Converters.fromTimeStamp(_tmpLastModificationDate);
        _item.setLastModificationDate(_tmp_1);
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoredObject[] fetchByOperatorIdAndByType(final String operatorId, final String type) {
    final String _sql = "SELECT * FROM StoredObject WHERE operator_id = ? AND type = ?";
    // Two slots are filled in placeholder order, operatorId in slot 1 and type in slot 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (operatorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, operatorId);
    }
    _argIndex = 2;
    // As with operatorId, a null type binds NULL and yields an empty result, even if some rows
    // have a null type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataBlockId = _cursor.getColumnIndexOrThrow("dataBlockId");
      final int _cursorIndexOfObject = _cursor.getColumnIndexOrThrow("object");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfLastModificationDate = _cursor.getColumnIndexOrThrow("last_modification_date");
      // Because both conditions are joined with AND, the array holds only rows matching the
      // operator and the type at once.
      final StoredObject[] _result = new StoredObject[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final StoredObject _item;
        _item = new StoredObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDataBlockId;
        _tmpDataBlockId = _cursor.getString(_cursorIndexOfDataBlockId);
        _item.setDataBlockId(_tmpDataBlockId);
        final String _tmpObject;
        _tmpObject = _cursor.getString(_cursorIndexOfObject);
        _item.setObject(_tmpObject);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpOperatorId;
        _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
        _item.setOperatorId(_tmpOperatorId);
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Date _tmp;
        _tmp = Converters.fromTimeStamp(_tmpCreationDate);
        _item.setCreationDate(_tmp);
        final Long _tmpLastModificationDate;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmpLastModificationDate = null;
        } else {
          _tmpLastModificationDate = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final Date _tmp_1;
        _tmp_1 = Converters.fromTimeStamp(_tmpLastModificationDate);
        _item.setLastModificationDate(_tmp_1);
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StoredObject[] fetchByType(final String[] type) {
    // The SQL is built on each call because the IN list needs one placeholder per array element.
    // For {"a", "b", "c"} the text becomes SELECT * FROM StoredObject WHERE type IN (?,?,?), with
    // the three strings bound to slots 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM StoredObject WHERE type IN (");
    // A null array throws NullPointerException here, before any query runs.
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the slot count equals the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : type) {
      // A null element binds NULL, which IN never matches, so it adds no rows. Duplicate elements
      // add no duplicate rows, since each row is tested only once against the list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDataBlockId = _cursor.getColumnIndexOrThrow("dataBlockId");
      final int _cursorIndexOfObject = _cursor.getColumnIndexOrThrow("object");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfLastModificationDate = _cursor.getColumnIndexOrThrow("last_modification_date");
      // Sizing and mapping work as in fetchAll, so rows come back in whatever order SQLite returns
      // them, since the query has no ORDER BY.
      final StoredObject[] _result = new StoredObject[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final StoredObject _item_1;
        _item_1 = new StoredObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpDataBlockId;
        _tmpDataBlockId = _cursor.getString(_cursorIndexOfDataBlockId);
        _item_1.setDataBlockId(_tmpDataBlockId);
        final String _tmpObject;
        _tmpObject = _cursor.getString(_cursorIndexOfObject);
        _item_1.setObject(_tmpObject);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item_1.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item_1.setCategory(_tmpCategory);
        final String _tmpOperatorId;
        _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
        _item_1.setOperatorId(_tmpOperatorId);
        final Long _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        final Date _tmp;
        _tmp = Converters.fromTimeStamp(_tmpCreationDate);
        _item_1.setCreationDate(_tmp);
        final Long _tmpLastModificationDate;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmpLastModificationDate = null;
        } else {
          _tmpLastModificationDate = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        final Date _tmp_1;
        _tmp_1 = Converters.fromTimeStamp(_tmpLastModificationDate);
        _item_1.setLastModificationDate(_tmp_1);
        _result[_index] = _item_1;
        _index++;
      }
      return _result;
    } finally {
      // Same cleanup as in the other queries, run whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
