/*
 * Supplies a ParkbeeSessionRepository through the stored RepositoryModule's
 * provideParkbeeRepository(). create() and the constructor are equivalent ways to build the
 * factory, and get() forwards to the static method.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

@DaggerGenerated
public final class RepositoryModule_ProvideParkbeeRepositoryFactory implements Factory<ParkbeeSessionRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideParkbeeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ParkbeeSessionRepository get() {
    return provideParkbeeRepository(module);
  }

  public static RepositoryModule_ProvideParkbeeRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideParkbeeRepositoryFactory(module);
  }

  /**
   * checkNotNullFromProvides returns the value unchanged when it is non-null and throws
   * NullPointerException otherwise.
   */
  public static ParkbeeSessionRepository provideParkbeeRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkbeeRepository());
  }
}
