/*
 * Dagger factory that constructs a PaymentMethodsRepository from the database and the general
 * repository, both taken from providers.
 */
package group.flowbird.mpp.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentMethodsRepository_Factory implements Factory<PaymentMethodsRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  private final Provider<FlowbirdRepository> repositoryProvider;

  public PaymentMethodsRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    // Every get builds a new repository and pulls both dependencies fresh from their providers;
    // the providers decide whether those are shared instances.
    return newInstance(dbProvider.get(), repositoryProvider.get());
  }

  public static PaymentMethodsRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new PaymentMethodsRepository_Factory(dbProvider, repositoryProvider);
  }

  /**
   * Static entry point that lets a caller who already holds both objects build the repository
   * without providers.
   */
  public static PaymentMethodsRepository newInstance(FlowbirdDB db,
      FlowbirdRepository repository) {
    return new PaymentMethodsRepository(db, repository);
  }
}
