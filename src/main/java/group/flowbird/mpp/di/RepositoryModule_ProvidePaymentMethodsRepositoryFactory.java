/*
 * Builds a PaymentMethodsRepository from two inputs, a FlowbirdDB and a FlowbirdRepository, each
 * obtained from its own provider. get() resolves the database first and then the repository, in
 * argument order, and passes both to the module's providePaymentMethodsRepository. A null result
 * raises NullPointerException.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.db.PaymentMethodsRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvidePaymentMethodsRepositoryFactory implements Factory<PaymentMethodsRepository> {
  private final RepositoryModule module;

  private final Provider<FlowbirdDB> dbProvider;

  /**
   * Like dbProvider, this is consulted on every get(), so if its provider returns fresh objects,
   * each payment repository receives a different FlowbirdRepository.
   */
  private final Provider<FlowbirdRepository> repositoryProvider;

  public RepositoryModule_ProvidePaymentMethodsRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider, Provider<FlowbirdRepository> repositoryProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    return providePaymentMethodsRepository(module, dbProvider.get(), repositoryProvider.get());
  }

  public static RepositoryModule_ProvidePaymentMethodsRepositoryFactory create(
      RepositoryModule module, Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new RepositoryModule_ProvidePaymentMethodsRepositoryFactory(module, dbProvider, repositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can reuse instances it already
   * holds.
   */
  public static PaymentMethodsRepository providePaymentMethodsRepository(RepositoryModule instance,
      FlowbirdDB db, FlowbirdRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodsRepository(db, repository));
  }
}
