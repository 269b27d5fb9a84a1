/*
 * Produces a VehicleRepository from a FlowbirdDB. Each get() pulls the database from dbProvider,
 * passes it to the module's provideVehicleRepository, and rejects a null result. The factory keeps
 * no result, so repeated get() calls both query the provider again and rerun the module method.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvideVehicleRepositoryFactory implements Factory<VehicleRepository> {
  private final RepositoryModule module;

  private final Provider<FlowbirdDB> dbProvider;

  public RepositoryModule_ProvideVehicleRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    return provideVehicleRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideVehicleRepositoryFactory create(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new RepositoryModule_ProvideVehicleRepositoryFactory(module, dbProvider);
  }

  /**
   * Static form for callers that already hold both the database and the module.
   */
  public static VehicleRepository provideVehicleRepository(RepositoryModule instance, FlowbirdDB db) {
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(db));
  }
}
