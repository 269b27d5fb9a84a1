/*
 * Supplies a FineRepository to the dependency graph by calling fineRepository() on the stored
 * RepositoryModule each time get() runs, and rejects a null result.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.FineRepository;

@DaggerGenerated
public final class RepositoryModule_FineRepositoryFactory implements Factory<FineRepository> {
  private final RepositoryModule module;

  public RepositoryModule_FineRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FineRepository get() {
    return fineRepository(module);
  }

  public static RepositoryModule_FineRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_FineRepositoryFactory(module);
  }

  /**
   * Static entry point that builds the value without a factory object; checkNotNullFromProvides
   * throws NullPointerException if the module returns null.
   */
  public static FineRepository fineRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.fineRepository());
  }
}
