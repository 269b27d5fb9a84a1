/*
 * Dagger factory that builds a BookmarkEditViewModel from a BookMarkRepository, a
 * FlowbirdRepository and a PaymentMethodsRepository. create stores the three providers, get pulls
 * one value from each and hands them to newInstance, which calls the constructor directly and can
 * also be used with ready repositories and no providers.
 */
package group.flowbird.mpp.viewModel.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BookmarkEditViewModel_Factory implements Factory<BookmarkEditViewModel> {
  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public BookmarkEditViewModel_Factory(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  @Override
  public BookmarkEditViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in the order bookmark,
    // Flowbird, payment methods; each call returns a new view model, while sharing of the
    // repositories depends on each provider's scope.
    return newInstance(bookMarkRepositoryProvider.get(), flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get());
  }

  public static BookmarkEditViewModel_Factory create(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new BookmarkEditViewModel_Factory(bookMarkRepositoryProvider, flowbirdRepositoryProvider, paymentMethodsRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor, since all three arguments are passed through
   * positionally and two swapped repositories of different types would not compile but a reordered
   * constructor would need this list changed too.
   */
  public static BookmarkEditViewModel newInstance(BookMarkRepository bookMarkRepository,
      FlowbirdRepository flowbirdRepository, PaymentMethodsRepository paymentMethodsRepository) {
    return new BookmarkEditViewModel(bookMarkRepository, flowbirdRepository, paymentMethodsRepository);
  }
}
