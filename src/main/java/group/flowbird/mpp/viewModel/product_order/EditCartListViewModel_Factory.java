/*
 * Creates EditCartListViewModel instances for injection from a CartRepository provider and a
 * repository provider kept in final fields. Each get() queries both providers and forwards the
 * results through newInstance to the view model constructor. The factory keeps no view model
 * between calls.
 */
package group.flowbird.mpp.viewModel.product_order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class EditCartListViewModel_Factory implements Factory<EditCartListViewModel> {
  private final Provider<CartRepository> cartRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * The providers are stored as given, without checks. The dependencies themselves are not
   * requested until get() runs, so building the factory does not resolve them.
   */
  public EditCartListViewModel_Factory(Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public EditCartListViewModel get() {
    return newInstance(cartRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static EditCartListViewModel_Factory create(
      Provider<CartRepository> cartRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new EditCartListViewModel_Factory(cartRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static EditCartListViewModel newInstance(CartRepository cartRepository,
      FlowbirdRepository flowbirdRepository) {
    return new EditCartListViewModel(cartRepository, flowbirdRepository);
  }
}
