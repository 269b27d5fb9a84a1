/*
 * Acts as the factory for ParkingPayBySpaceViewModel. It holds providers for the repository and
 * the ParkingInteractor and turns them into a new view model each time get() runs. The static
 * create method wraps the constructor, and newInstance is the one place that calls the view model
 * constructor.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingPayBySpaceViewModel_Factory implements Factory<ParkingPayBySpaceViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  public ParkingPayBySpaceViewModel_Factory(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ParkingPayBySpaceViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ParkingPayBySpaceViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new ParkingPayBySpaceViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * Callers that already hold resolved dependencies can call this directly and skip the providers.
   * Both this path and get() build the view model the same way.
   */
  public static ParkingPayBySpaceViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ParkingPayBySpaceViewModel(flowbirdRepository, parkingInteractor);
  }
}
