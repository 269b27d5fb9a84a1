/*
 * Builds a BookMarkRepository from a FlowbirdDB. get() asks the database provider for its
 * instance, passes it to the module's provideBookmarkRepository, and checks the result for null.
 * Nothing is cached here, so each get() call repeats both steps.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvideBookmarkRepositoryFactory implements Factory<BookMarkRepository> {
  private final RepositoryModule module;

  /**
   * Resolved on every get(), not at construction, so the database does not have to exist when this
   * factory is built.
   */
  private final Provider<FlowbirdDB> dbProvider;

  public RepositoryModule_ProvideBookmarkRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public BookMarkRepository get() {
    return provideBookmarkRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideBookmarkRepositoryFactory create(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new RepositoryModule_ProvideBookmarkRepositoryFactory(module, dbProvider);
  }

  public static BookMarkRepository provideBookmarkRepository(RepositoryModule instance,
      FlowbirdDB db) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkRepository(db));
  }
}
