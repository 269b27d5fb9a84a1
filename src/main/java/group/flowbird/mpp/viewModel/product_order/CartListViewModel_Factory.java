/*
 * Provides CartListViewModel objects built from a CartRepository and a second repository. The two
 * providers are captured once at construction. get() resolves them, cart repository first, and
 * hands both to newInstance, so a separate view model is returned on each call.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class CartListViewModel_Factory implements Factory<CartListViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public CartListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public CartListViewModel get() {
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static CartListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new CartListViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * The parameter order matches the view model constructor, with the cart repository first.
   * Because the parameter types are distinct, a call with swapped arguments would not compile.
   */
  public static CartListViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new CartListViewModel(cartRepository, flowbirdRepository);
  }
}
