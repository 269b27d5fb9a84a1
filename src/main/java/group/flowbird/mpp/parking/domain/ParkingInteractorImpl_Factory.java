/*
 * Builds ParkingInteractorImpl objects for Dagger from five providers: the parking repository, the
 * app-wide repository, resource access, dynamic UI parameters and park facility data. create
 * stores the providers, then get resolves each one and passes the results to newInstance, the only
 * place the constructor is called. The providers are kept rather than resolved up front, so none
 * of these dependencies is fetched until get() runs.
 */
package group.flowbird.mpp.parking.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.providers.ResourceProvider;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingInteractorImpl_Factory implements Factory<ParkingInteractorImpl> {
  /**
   * Typed with the ParkingRepository interface, so any binding for that interface can fill it, not
   * only ParkingRepositoryImpl.
   */
  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  /**
   * The name repeats "Provider" because the dependency type is itself named ParkFacilityProvider.
   */
  private final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  public ParkingInteractorImpl_Factory(Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  /**
   * Resolves the providers in constructor order. Java evaluates arguments left to right, so the
   * parking repository is fetched first and the park facility provider last. An exception from any
   * of them stops construction before the interactor exists.
   */
  @Override
  public ParkingInteractorImpl get() {
    return newInstance(parkingRepositoryProvider.get(), flowbirdRepositoryProvider.get(), resourceProviderProvider.get(), dynamicUiParamsManagerProvider.get(), parkFacilityProviderProvider.get());
  }

  public static ParkingInteractorImpl_Factory create(
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new ParkingInteractorImpl_Factory(parkingRepositoryProvider, flowbirdRepositoryProvider, resourceProviderProvider, dynamicUiParamsManagerProvider, parkFacilityProviderProvider);
  }

  /**
   * Static, so code that already holds all five dependencies can build the interactor without
   * going through providers.
   */
  public static ParkingInteractorImpl newInstance(ParkingRepository parkingRepository,
      FlowbirdRepository flowbirdRepository, ResourceProvider resourceProvider,
      DynamicUiParamsManager dynamicUiParamsManager, ParkFacilityProvider parkFacilityProvider) {
    return new ParkingInteractorImpl(parkingRepository, flowbirdRepository, resourceProvider, dynamicUiParamsManager, parkFacilityProvider);
  }
}
