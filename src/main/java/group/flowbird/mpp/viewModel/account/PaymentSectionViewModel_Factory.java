/*
 * Dagger factory that builds a PaymentSectionViewModel from a FlowbirdRepository. create wraps the
 * provider, get pulls a repository from it and passes it to newInstance, which calls the
 * constructor directly and can also be used without any provider.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentSectionViewModel_Factory implements Factory<PaymentSectionViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public PaymentSectionViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public PaymentSectionViewModel get() {
    // Each call yields a new view model; whether the repository is shared depends on the provider.
    return newInstance(flowbirdRepositoryProvider.get());
  }

  public static PaymentSectionViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new PaymentSectionViewModel_Factory(flowbirdRepositoryProvider);
  }

  public static PaymentSectionViewModel newInstance(FlowbirdRepository flowbirdRepository) {
    return new PaymentSectionViewModel(flowbirdRepository);
  }
}
