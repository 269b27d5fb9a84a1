/*
 * Supplies ParkingEligibilityViewModel objects assembled from a CartRepository and a repository.
 * Both come from providers captured by the constructor or by create. get() pulls one value from
 * each and passes them to newInstance, returning a new view model per call.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingEligibilityViewModel_Factory implements Factory<ParkingEligibilityViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public ParkingEligibilityViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public ParkingEligibilityViewModel get() {
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static ParkingEligibilityViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new ParkingEligibilityViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static ParkingEligibilityViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new ParkingEligibilityViewModel(cartRepository, flowbirdRepository);
  }
}
