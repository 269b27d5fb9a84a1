/*
 * Builds EditVehicleListViewModel instances for Dagger from a VehicleRepository provider and a
 * FlowbirdRepository provider. Each get call resolves both providers and passes the results to
 * newInstance, which invokes the view model's constructor. create offers a static way to build the
 * factory.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class EditVehicleListViewModel_Factory implements Factory<EditVehicleListViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public EditVehicleListViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public EditVehicleListViewModel get() {
    // Nothing is cached here: every call constructs a new view model, and the vehicle repository
    // is resolved before the Flowbird repository.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static EditVehicleListViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new EditVehicleListViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Both parameters go to the constructor unchanged, in the order declared.
   */
  public static EditVehicleListViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository) {
    return new EditVehicleListViewModel(vehicleRepository, flowbirdRepository);
  }
}
