/*
 * Builds ProductOrderListViewModel objects from a single CartRepository dependency. The
 * constructor keeps its provider, and each get() resolves it and passes it to newInstance, so
 * every call returns a new view model.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ProductOrderListViewModel_Factory implements Factory<ProductOrderListViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  public ProductOrderListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public ProductOrderListViewModel get() {
    return newInstance(cartRepositoryProvider.get());
  }

  public static ProductOrderListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider) {
    return new ProductOrderListViewModel_Factory(cartRepositoryProvider);
  }

  public static ProductOrderListViewModel newInstance(CartRepository cartRepository) {
    return new ProductOrderListViewModel(cartRepository);
  }
}
