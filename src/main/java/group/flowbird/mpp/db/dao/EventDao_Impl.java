/*
 * Implements EventDao over Room for the event table. The constructor builds one insert, one delete
 * and one update adapter and three shared statements on the same database. Every write method
 * wraps its work in a Completable that runs only when subscribed. The work opens a transaction,
 * runs one adapter or statement, marks success and ends the transaction in finally, so an
 * exception rolls the change back and reaches the subscriber as an error. Reads go through
 * getAllQueries, which hands a paging factory to EventDataSource.
 */
package group.flowbird.mpp.db.dao;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.flowbird.mpp.model.pojo.events.Event;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Event> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Event> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<Event> updateAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteOldestStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public EventDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new InsertAdapter(database);
    this.deleteAdapter = new DeleteAdapter(database);
    this.updateAdapter = new UpdateAdapter(database);
    this.deleteByIdStatement = new DeleteByIdStatement(database);
    this.deleteOldestStatement = new DeleteOldestStatement(database);
    this.deleteAllStatement = new DeleteAllStatement(database);
  }

  @Override
  public Completable insert(final Event event) {
    // fromCallable defers the work: nothing touches the database until subscription, it reruns on
    // each subscription, and it runs on whichever thread subscribes.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(event);
          // Reached only if the insert did not throw; without this call endTransaction would roll
          // the insert back.
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // handle binds the event and runs the adapter's delete; the affected-row count it
          // returns is discarded.
          deleteAdapter.handle(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // As with delete, the row is located by the event's timestamp.
          updateAdapter.handle(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts and is released
        // only after it ends, in finally, so it is returned for reuse even when the delete fails.
        SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        _stmt.bindLong(1, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteOldest() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Nothing to bind; the more-than-5-rows check lives in the SQL itself.
        SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteOldestStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertAll(final Event... users) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(users);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, Event> getAllQueries() {
    final String _sql = "SELECT * FROM event ORDER BY time_stamp DESC ";
    // The query has no arguments and is acquired once here, then shared by every DataSource the
    // factory creates; rows come newest first by time_stamp.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, Event>() {
      @Override
      public DataSource<Integer, Event> create() {
        // Naming the event table lets the data source be invalidated when that table changes, so
        // the paging layer reloads.
        return new EventDataSource(database, _statement, "event");
      }
    };
  }

  // Empty because this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
