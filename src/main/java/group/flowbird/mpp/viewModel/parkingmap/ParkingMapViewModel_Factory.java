/*
 * Builds ParkingMapViewModel objects on demand from a repository provider and a ParkingInteractor
 * provider, both held in final fields that the constructor sets once. get() pulls one value from
 * each provider and hands them to newInstance, so a new view model comes back on every call.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingMapViewModel_Factory implements Factory<ParkingMapViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  /**
   * The providers are stored without a null check. A null provider fails later, with a
   * NullPointerException, only when get() calls it.
   */
  public ParkingMapViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ParkingMapViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ParkingMapViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new ParkingMapViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  public static ParkingMapViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ParkingMapViewModel(flowbirdRepository, parkingInteractor);
  }
}
