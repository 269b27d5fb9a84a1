/*
 * Creates ProductViewModel objects from a repository provider and a ParkingInteractor provider.
 * The constructor or the static create method captures both providers. get() then resolves them in
 * the order listed and passes the results to newInstance, returning a fresh view model per call.
 */
package group.flowbird.mpp.viewModel.parkingmap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.parking.domain.ParkingInteractor;

import javax.inject.Provider;

@DaggerGenerated
public final class ProductViewModel_Factory implements Factory<ProductViewModel> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkingInteractor> parkingInteractorProvider;

  public ProductViewModel_Factory(Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkingInteractorProvider = parkingInteractorProvider;
  }

  @Override
  public ProductViewModel get() {
    return newInstance(flowbirdRepositoryProvider.get(), parkingInteractorProvider.get());
  }

  public static ProductViewModel_Factory create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkingInteractor> parkingInteractorProvider) {
    return new ProductViewModel_Factory(flowbirdRepositoryProvider, parkingInteractorProvider);
  }

  /**
   * The parameter order here must match the view model constructor. Because the two parameter
   * types differ, a swapped order would not compile.
   */
  public static ProductViewModel newInstance(FlowbirdRepository flowbirdRepository,
      ParkingInteractor parkingInteractor) {
    return new ProductViewModel(flowbirdRepository, parkingInteractor);
  }
}
