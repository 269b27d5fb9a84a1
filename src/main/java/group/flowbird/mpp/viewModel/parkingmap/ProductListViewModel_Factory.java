/*
 * Produces ProductListViewModel instances for injection. The repository and ParkingInteractor
 * providers are kept in final fields. get() asks each for a value and forwards the pair to
 * newInstance, which calls the view model constructor, so no two calls share a view model.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  public ProductListViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ProductListViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ProductListViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new ProductListViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  public static ProductListViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ProductListViewModel(flowbirdRepository, parkingInteractor);
  }
}
