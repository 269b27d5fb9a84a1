/*
 * Produces UpdateCartArticlesViewModel objects from a CartRepository and a repository, each
 * reached through a provider held in a final field. get() resolves the cart repository first, then
 * the other, and passes both to newInstance, which calls the view model constructor. No instance
 * is reused across calls.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateCartArticlesViewModel_Factory implements Factory<UpdateCartArticlesViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public UpdateCartArticlesViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public UpdateCartArticlesViewModel get() {
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order. Each call
   * creates a distinct factory and checks nothing.
   */
  public static UpdateCartArticlesViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new UpdateCartArticlesViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static UpdateCartArticlesViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new UpdateCartArticlesViewModel(cartRepository, flowbirdRepository);
  }
}
