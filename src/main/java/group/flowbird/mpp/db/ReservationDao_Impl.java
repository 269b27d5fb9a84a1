/*
 * Room DAO for the history_searches table that exposes each operation as an RxJava Completable or
 * Single, and no database work happens until subscription. Writes go through the entity adapters
 * or the shared statements created once in the constructor. Each write runs in its own
 * transaction, which commits only when setTransactionSuccessful is reached, so an exception rolls
 * it back. Reads query the table newest first and map each cursor row into a HistorySearches.
 */
package group.flowbird.mpp.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.db.entities.HistorySearches;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReservationDao_Impl implements ReservationDao {
  /**
   * Every adapter and statement is bound to this database, and it also opens and ends the
   * transactions here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistorySearches> __insertionAdapterOfHistorySearches;

  private final EntityDeletionOrUpdateAdapter<HistorySearches> __deletionAdapterOfHistorySearches;

  private final EntityDeletionOrUpdateAdapter<HistorySearches> __updateAdapterOfHistorySearches;

  /**
   * Shared statements are compiled once and handed out by acquire; each use releases the statement
   * in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByQuery;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public ReservationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter and statement is created once here and reused for the lifetime of this DAO.
    this.__insertionAdapterOfHistorySearches = new HistorySearchesInsertionAdapter(__db);
    this.__deletionAdapterOfHistorySearches = new HistorySearchesDeletionAdapter(__db);
    this.__updateAdapterOfHistorySearches = new HistorySearchesUpdateAdapter(__db);
    this.__preparedStmtOfDeleteByQuery = new DeleteByQueryStatement(__db);
    this.__preparedStmtOfDeleteOldest = new DeleteOldestStatement(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
  }

  @Override
  public Completable insert(final HistorySearches reservation) {
    // fromCallable delays the insert until subscription and runs it again on every subscription;
    // an exception becomes the Completable's error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistorySearches.insert(reservation);
          // Marking success before endTransaction is what commits; if insert throws, this step is
          // skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAll(final HistorySearches... reservations) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All entries go in one transaction, so a failure on any of them rolls back the whole
          // batch.
          __insertionAdapterOfHistorySearches.insert(reservations);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final HistorySearches reservation) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE keyed on time_stamp; an entity with no matching row deletes
          // nothing and does not fail.
          __deletionAdapterOfHistorySearches.handle(reservation);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final HistorySearches reservation) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // UPDATE OR ABORT makes a constraint violation throw here, which skips
          // setTransactionSuccessful and rolls the update back.
          __updateAdapterOfHistorySearches.handle(reservation);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String query) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuery.acquire();
        int _argIndex = 1;
        // A null query binds NULL, and LIKE NULL matches no row, so delete(null) removes nothing.
        if (query == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, query);
        }
        // Binding happens before the transaction starts, and the statement is released only after
        // endTransaction in finally, so it becomes reusable even on failure.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByQuery.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteOldest() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
        __db.beginTransaction();
        try {
          // One call removes only the rows at the minimum timestamp, so eight rows with distinct
          // timestamps become seven, not five.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOldest.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<HistorySearches>> getAllQueries() {
    final String _sql = "SELECT * FROM history_searches ORDER BY time_stamp DESC ";
    // The query object is acquired once when getAllQueries is called, not once per subscription,
    // and is released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<HistorySearches>>() {
      @Override
      public List<HistorySearches> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and getColumnIndexOrThrow throws if the table lacks
          // either one.
          final int _cursorIndexOfTimeStampInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query_search");
          // The list is sized to the row count; an empty table gives an empty list rather than an
          // error.
          final List<HistorySearches> _result = new ArrayList<HistorySearches>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistorySearches _item;
            final long _tmpTimeStampInMillis;
            _tmpTimeStampInMillis = _cursor.getLong(_cursorIndexOfTimeStampInMillis);
            final String _tmpQuery;
            // A NULL query_search becomes a null query, which mirrors how the insertion adapter
            // binds null.
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            _item = new HistorySearches(_tmpTimeStampInMillis,_tmpQuery);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, so a failed read does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because both columns map straight to long and String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
