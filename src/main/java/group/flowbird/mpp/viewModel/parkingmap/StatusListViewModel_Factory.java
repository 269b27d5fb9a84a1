/*
 * Wires StatusListViewModel into injection. It stores a repository provider and a
 * ParkingInteractor provider once. On each get() it resolves both and constructs a new view model
 * through newInstance, and nothing is cached between calls at this level.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class StatusListViewModel_Factory implements Factory<StatusListViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  public StatusListViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public StatusListViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It performs no validation and keeps no record of
   * earlier factories, so each call yields a separate factory object.
   */
  public static StatusListViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new StatusListViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  public static StatusListViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new StatusListViewModel(flowbirdRepository, parkingInteractor);
  }
}
