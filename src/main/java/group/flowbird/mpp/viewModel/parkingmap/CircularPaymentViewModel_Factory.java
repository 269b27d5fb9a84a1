/*
 * Supplies CircularPaymentViewModel instances. It keeps two providers, and each get() call
 * resolves both and passes them to the view model constructor through newInstance. No instance is
 * cached here, so every get() yields a new view model.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class CircularPaymentViewModel_Factory implements Factory<CircularPaymentViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  public CircularPaymentViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public CircularPaymentViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static CircularPaymentViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new CircularPaymentViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  public static CircularPaymentViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new CircularPaymentViewModel(flowbirdRepository, parkingInteractor);
  }
}
