/*
 * Hands out a CustomerRepository by calling provideCustomerRepository() on the RepositoryModule
 * given at construction. There is no caching, so whether callers share one repository depends on
 * what that module method returns.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.CustomerRepository;

@DaggerGenerated
public final class RepositoryModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideCustomerRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CustomerRepository get() {
    return provideCustomerRepository(module);
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(module);
  }

  /**
   * Usable directly with any module instance; a null return is turned into a NullPointerException.
   */
  public static CustomerRepository provideCustomerRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerRepository());
  }
}
