/*
 * Builds AddVehicleViewModel instances for Dagger from three providers: VehicleRepository,
 * FlowbirdRepository and DynamicUiParamsManager. create wraps the providers in a factory and get
 * resolves them on each call. newInstance then passes the three values straight to the view
 * model's constructor in that fixed order.
 */
package group.flowbird.mpp.viewModel.vehicle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class AddVehicleViewModel_Factory implements Factory<AddVehicleViewModel> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public AddVehicleViewModel_Factory(Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public AddVehicleViewModel get() {
    // Providers are queried left to right, vehicle repository first and UI params manager last,
    // and a new AddVehicleViewModel results each time.
    return newInstance(vehicleRepositoryProvider.get(), flowbirdRepositoryProvider.get(), dynamicUiParamsManagerProvider.get());
  }

  public static AddVehicleViewModel_Factory create(
      Provider<VehicleRepository> vehicleRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new AddVehicleViewModel_Factory(vehicleRepositoryProvider, flowbirdRepositoryProvider, dynamicUiParamsManagerProvider);
  }

  /**
   * A caller can use this without a factory when the three dependencies are already at hand, and
   * the argument order must match the view model's constructor.
   */
  public static AddVehicleViewModel newInstance(VehicleRepository vehicleRepository,
      FlowbirdRepository flowbirdRepository, DynamicUiParamsManager dynamicUiParamsManager) {
    return new AddVehicleViewModel(vehicleRepository, flowbirdRepository, dynamicUiParamsManager);
  }
}
