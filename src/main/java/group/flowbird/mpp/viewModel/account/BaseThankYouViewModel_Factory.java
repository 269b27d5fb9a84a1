/*
 * Dagger factory that builds a BaseThankYouViewModel from a FlowbirdRepository and a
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
public final class BaseThankYouViewModel_Factory implements Factory<BaseThankYouViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public BaseThankYouViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public BaseThankYouViewModel get() {
    // Java evaluates arguments left to right, so the FlowbirdRepository provider is queried before
    // the PaymentMethodsRepository one; each call returns a new view model.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static BaseThankYouViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new BaseThankYouViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor, since both arguments are passed through
   * positionally.
   */
  public static BaseThankYouViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository) {
    return new BaseThankYouViewModel(flowbirdRepository, paymentMethodsRepository);
  }
}
