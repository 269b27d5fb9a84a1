/*
 * Builds PayForParkingViewModel instances from five dependencies: the repository, the
 * DynamicUiParamsManager, the PaymentMethodsRepository, the CountryRepository and the
 * ParkingInteractor. Each is held as a provider in a final field. get() resolves all five and
 * passes them to newInstance, which calls the view model constructor, so each call returns a new
 * view model. The constructor, create and newInstance all take the dependencies in this same
 * positional order.
 */
package group.flowbird.mpp.viewModel.payment_summary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class PayForParkingViewModel_Factory implements Factory<PayForParkingViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  /**
   * None of the five providers is checked here. A null one surfaces as a NullPointerException the
   * first time get() runs.
   */
  public PayForParkingViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public PayForParkingViewModel get() {
    // Arguments are evaluated left to right, so the providers are asked in the order listed. If
    // one throws, the providers to its left have already been resolved, but no view model is made.
    return newInstance(flowbirdRepositoryProvider.get(), dynamicUiParamsManagerProvider.get(), paymentMethodsRepositoryProvider.get(), countryRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static PayForParkingViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new PayForParkingViewModel_Factory(flowbirdRepositoryProvider, dynamicUiParamsManagerProvider, paymentMethodsRepositoryProvider, countryRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Every parameter has a distinct type. Reordering the arguments at a call site therefore fails
   * to compile instead of wiring the wrong dependency into a slot.
   */
  public static PayForParkingViewModel newInstance(FlowbirdRepository flowbirdRepository,
      DynamicUiParamsManager dynamicUiParamsManager,
      PaymentMethodsRepository paymentMethodsRepository, CountryRepository countryRepository,
      ParkingInteractor parkingInteractor) {
    return new PayForParkingViewModel(flowbirdRepository, dynamicUiParamsManager, paymentMethodsRepository, countryRepository, parkingInteractor);
  }
}
