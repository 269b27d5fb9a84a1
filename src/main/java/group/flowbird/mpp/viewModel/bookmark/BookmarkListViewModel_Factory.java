/*
 * Dagger factory that builds a BookmarkListViewModel from a BookMarkRepository and a
 * FlowbirdRepository. create stores both providers, get pulls one value from each and hands them
 * to newInstance, which calls the constructor directly and can be used without providers.
 */
package group.flowbird.mpp.viewModel.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BookmarkListViewModel_Factory(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // Java evaluates arguments left to right, so the bookmark provider is queried before the
    // Flowbird one; each call returns a new view model, while sharing of the repositories depends
    // on the providers.
    return newInstance(bookMarkRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BookmarkListViewModel_Factory(bookMarkRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor, since both arguments are passed through
   * positionally.
   */
  public static BookmarkListViewModel newInstance(BookMarkRepository bookMarkRepository,
      FlowbirdRepository flowbirdRepository) {
    return new BookmarkListViewModel(bookMarkRepository, flowbirdRepository);
  }
}
