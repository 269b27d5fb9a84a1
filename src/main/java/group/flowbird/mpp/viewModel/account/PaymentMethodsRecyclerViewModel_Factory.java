/*
 * Dagger factory that builds a PaymentMethodsRecyclerViewModel from a FlowbirdRepository and a
 * PaymentMethodsRepository. create stores both providers, get pulls one value from each and hands
 * them to newInstance, which calls the constructor directly and can be used without providers.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentMethodsRecyclerViewModel_Factory implements Factory<PaymentMethodsRecyclerViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public PaymentMethodsRecyclerViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public PaymentMethodsRecyclerViewModel get() {
    // Java evaluates arguments left to right, so the FlowbirdRepository provider is queried before
    // the PaymentMethodsRepository one; each call returns a new view model, while sharing of the
    // repositories depends on the providers.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static PaymentMethodsRecyclerViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new PaymentMethodsRecyclerViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor, since both arguments are passed through
   * positionally.
   */
  public static PaymentMethodsRecyclerViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository) {
    return new PaymentMethodsRecyclerViewModel(flowbirdRepository, paymentMethodsRepository);
  }
}
