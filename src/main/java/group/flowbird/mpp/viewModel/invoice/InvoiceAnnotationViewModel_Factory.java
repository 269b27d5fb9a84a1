/*
 * Supplies a new InvoiceAnnotationViewModel on each get call, built from the CustomerRepository
 * its single stored provider returns at that moment.
 */
package group.flowbird.mpp.viewModel.invoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.repository.CustomerRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class InvoiceAnnotationViewModel_Factory implements Factory<InvoiceAnnotationViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public InvoiceAnnotationViewModel_Factory(
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public InvoiceAnnotationViewModel get() {
    // The provider is queried per call, so the repository's lifetime is set by how that provider
    // is bound, not by this factory.
    return newInstance(customerRepositoryProvider.get());
  }

  public static InvoiceAnnotationViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new InvoiceAnnotationViewModel_Factory(customerRepositoryProvider);
  }

  /**
   * Usable without a provider when a CustomerRepository is already at hand.
   */
  public static InvoiceAnnotationViewModel newInstance(CustomerRepository customerRepository) {
    return new InvoiceAnnotationViewModel(customerRepository);
  }
}
