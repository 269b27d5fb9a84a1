/*
 * Supplies a PedestrianDoorRepository by calling providePedestrianRepository() on the
 * RepositoryModule kept from construction. The factory needs no other dependencies, so get() takes
 * no inputs beyond that module.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;

@DaggerGenerated
public final class RepositoryModule_ProvidePedestrianRepositoryFactory implements Factory<PedestrianDoorRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePedestrianRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PedestrianDoorRepository get() {
    return providePedestrianRepository(module);
  }

  public static RepositoryModule_ProvidePedestrianRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePedestrianRepositoryFactory(module);
  }

  /**
   * A null return from the module fails fast here with a NullPointerException rather than reaching
   * the injection site.
   */
  public static PedestrianDoorRepository providePedestrianRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePedestrianRepository());
  }
}
