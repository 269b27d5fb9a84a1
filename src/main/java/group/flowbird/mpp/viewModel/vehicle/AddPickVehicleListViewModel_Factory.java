/*
 * Builds AddPickVehicleListViewModel instances for Dagger from two providers, one for
 * VehicleRepository and one for FlowbirdRepository. get resolves both providers and hands the
 * results to newInstance, which runs the view model's two-argument constructor. create is the
 * static entry point that wraps the providers in a factory.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AddPickVehicleListViewModel_Factory implements Factory<AddPickVehicleListViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public AddPickVehicleListViewModel_Factory(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public AddPickVehicleListViewModel get() {
    // Java evaluates arguments left to right, so the vehicle repository provider is asked before
    // the Flowbird one, and each call yields a new view model.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static AddPickVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new AddPickVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static AddPickVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new AddPickVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
