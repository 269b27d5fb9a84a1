/*
 * Dagger factory that builds an AccountNotificationViewModel from a FlowbirdRepository. create
 * wraps the provider, get pulls a repository from it and passes it to newInstance, which calls the
 * constructor directly and can also be used without any provider.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountNotificationViewModel_Factory implements Factory<AccountNotificationViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public AccountNotificationViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountNotificationViewModel get() {
    // Each call yields a new view model; whether the repository is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static AccountNotificationViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new AccountNotificationViewModel_Factory(repositoryProvider);
  }

  public static AccountNotificationViewModel newInstance(FlowbirdRepository repository) {
    return new AccountNotificationViewModel(repository);
  }
}
