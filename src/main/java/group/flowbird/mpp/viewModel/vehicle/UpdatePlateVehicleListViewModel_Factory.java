/*
 * Builds UpdatePlateVehicleListViewModel instances for Dagger using providers of VehicleRepository
 * and FlowbirdRepository. create wraps the two providers, get resolves them each time it runs, and
 * newInstance forwards the two values to the view model's constructor.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdatePlateVehicleListViewModel_Factory implements Factory<UpdatePlateVehicleListViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public UpdatePlateVehicleListViewModel_Factory(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public UpdatePlateVehicleListViewModel get() {
    // Each call yields a distinct view model, and the vehicle repository provider is consulted
    // first because Java evaluates arguments left to right.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static UpdatePlateVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new UpdatePlateVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * This can be used directly when both repositories are already resolved, bypassing the
   * providers.
   */
  public static UpdatePlateVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new UpdatePlateVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
