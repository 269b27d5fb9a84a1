/*
 * Supplies a new DirectDebitAccountViewModel on each get call by pulling one
 * PaymentMethodsRepository from the stored provider and passing it to newInstance.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class DirectDebitAccountViewModel_Factory implements Factory<DirectDebitAccountViewModel> {
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public DirectDebitAccountViewModel_Factory(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public DirectDebitAccountViewModel get() {
    // The provider is queried on every call, not once at construction, so a provider that returns
    // fresh repositories gives each view model its own.
    return newInstance(paymentMethodsRepositoryProvider.get());
  }

  public static DirectDebitAccountViewModel_Factory create(
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new DirectDebitAccountViewModel_Factory(paymentMethodsRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the view model without a provider.
   */
  public static DirectDebitAccountViewModel newInstance(PaymentMethodsRepository paymentMethodsRepository) {
    return new DirectDebitAccountViewModel(paymentMethodsRepository);
  }
}
