/*
 * Dagger factory that gets the database from its provider and passes it to
 * DBModule.provideRepository, so the repository is built on whatever database the graph supplies.
 */
package group.flowbird.mpp.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DBModule_ProvideRepositoryFactory implements Factory<FlowbirdDBRepository> {
  private final DBModule module;

  private final Provider<FlowbirdDB> dbProvider;

  public DBModule_ProvideRepositoryFactory(DBModule module, Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FlowbirdDBRepository get() {
    return provideRepository(module, dbProvider.get());
  }

  public static DBModule_ProvideRepositoryFactory create(DBModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new DBModule_ProvideRepositoryFactory(module, dbProvider);
  }

  public static FlowbirdDBRepository provideRepository(DBModule instance, FlowbirdDB db) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(db));
  }
}
