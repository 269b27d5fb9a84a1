// Stands in for androidx.room.RxRoom of room-rxjava2 (not served at Room 2.6.1): only createSingle,
// which ReservationDao_Impl uses. Runs the callable on subscription and emits its result; a null
// result or a thrown exception ends the Single with an error (room-runtime 2.6.1 has no
// EmptyResultSetException, so a null result errors as Single.fromCallable does).
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }
}
