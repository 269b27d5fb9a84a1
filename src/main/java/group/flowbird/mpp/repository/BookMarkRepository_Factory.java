/*
 * Builds BookMarkRepository objects from a FlowbirdDB supplied through a Provider. Each get() asks
 * the provider for the database and passes it to newInstance, which calls the constructor, so
 * every get() returns a new repository.
 */
package group.flowbird.mpp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.FlowbirdDB;

import javax.inject.Provider;

@DaggerGenerated
public final class BookMarkRepository_Factory implements Factory<BookMarkRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  public BookMarkRepository_Factory(Provider<FlowbirdDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BookMarkRepository get() {
    return newInstance(dbProvider.get());
  }

  public static BookMarkRepository_Factory create(Provider<FlowbirdDB> dbProvider) {
    return new BookMarkRepository_Factory(dbProvider);
  }

  public static BookMarkRepository newInstance(FlowbirdDB db) {
    return new BookMarkRepository(db);
  }
}
