/*
 * Supplies a CartRepository by delegating to provideCartRepository() on the stored
 * RepositoryModule; the module instance is fixed at construction and shared by every get() call.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.product_order.CartRepository;

@DaggerGenerated
public final class RepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideCartRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CartRepository get() {
    return provideCartRepository(module);
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCartRepositoryFactory(module);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw NullPointerException
   * instead of handing null to the caller.
   */
  public static CartRepository provideCartRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository());
  }
}
