/*
 * Builds AddDirectDebitViewModel instances for dependency injection from three providers held in
 * final fields. Each get call asks the flowbird, payment-methods and country providers for a
 * value, in that order, and hands the three results to newInstance, which calls the view model
 * constructor. Whether those repository values are shared or fresh is decided by each provider,
 * but the view model itself is new on every call.
 */
package group.flowbird.mpp.viewModel.directDebit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AddDirectDebitViewModel_Factory implements Factory<AddDirectDebitViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  /**
   * Only stores the providers without calling them, so no repository is resolved until get runs.
   */
  public AddDirectDebitViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public AddDirectDebitViewModel get() {
    // Java evaluates these arguments left to right, so any side effect of resolving a provider
    // happens for the flowbird repository first and the country repository last.
    return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), countryRepositoryProvider.get());
  }

  public static AddDirectDebitViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new AddDirectDebitViewModel_Factory(flowbirdRepositoryProvider, paymentMethodsRepositoryProvider, countryRepositoryProvider);
  }

  public static AddDirectDebitViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository, CountryRepository countryRepository) {
    return new AddDirectDebitViewModel(flowbirdRepository, paymentMethodsRepository, countryRepository);
  }
}
