/*
 * Produces PaymentStepViewModel instances for injection. The constructor only keeps the
 * payment-methods and flowbird providers; get resolves both on each call, payment-methods first,
 * and forwards them to newInstance, so every call yields a separate view model.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentStepViewModel_Factory implements Factory<PaymentStepViewModel> {
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Parameter order here must match create and newInstance: payment-methods provider first, then
   * flowbird, the reverse of the order used by AddDirectDebitViewModel_Factory.
   */
  public PaymentStepViewModel_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public PaymentStepViewModel get() {
    return newInstance(paymentMethodsRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static PaymentStepViewModel_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new PaymentStepViewModel_Factory(paymentMethodsRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static PaymentStepViewModel newInstance(PaymentMethodsRepository paymentMethodsRepository,
      FlowbirdRepository flowbirdRepository) {
    return new PaymentStepViewModel(paymentMethodsRepository, flowbirdRepository);
  }
}
