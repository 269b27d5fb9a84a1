/*
 * Supplies the FlowbirdRepository from WhooshModule.provideRepository(); other classes here, such
 * as the payment methods factory and the StateViewModelFactory injector, take this type through a
 * Provider.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WhooshModule_ProvideRepositoryFactory implements Factory<FlowbirdRepository> {
  private final WhooshModule module;

  public WhooshModule_ProvideRepositoryFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public FlowbirdRepository get() {
    return provideRepository(module);
  }

  public static WhooshModule_ProvideRepositoryFactory create(WhooshModule module) {
    return new WhooshModule_ProvideRepositoryFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static FlowbirdRepository provideRepository(WhooshModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
