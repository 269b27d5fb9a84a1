/*
 * Builds EvCircularPaymentsViewModel instances for injection, combining two repositories with a
 * ParkingInteractor. The constructor keeps the three providers; each get call resolves the
 * flowbird repository, the payment-methods repository and the parking interactor in that order and
 * hands them to newInstance, which returns a new view model. The view model is never cached here,
 * so code that wants one shared instance has to keep it itself.
 */
package group.flowbird.mpp.viewModel.evPayments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class EvCircularPaymentsViewModel_Factory implements Factory<EvCircularPaymentsViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentsRepositoryProvider;

  /**
   * Provides the ParkingInteractor, the one dependency here that is not a repository; like the
   * others it is resolved anew on every get.
   */
  private final Provider<ParkingInteractor> parkingInteractorProvider;

  public EvCircularPaymentsViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentsRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public EvCircularPaymentsViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), paymentsRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static EvCircularPaymentsViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentsRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new EvCircularPaymentsViewModel_Factory(flowbirdRepositoryProvider, paymentsRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Plain constructor call, for code that already holds all three dependencies.
   */
  public static EvCircularPaymentsViewModel newInstance(FlowbirdRepository flowbirdRepository,
      PaymentMethodsRepository paymentMethodsRepository, ParkingInteractor parkingInteractor) {
    return new EvCircularPaymentsViewModel(flowbirdRepository, paymentMethodsRepository, parkingInteractor);
  }
}
