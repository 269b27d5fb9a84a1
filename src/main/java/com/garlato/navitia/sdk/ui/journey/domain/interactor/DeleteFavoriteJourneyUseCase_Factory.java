/*
 * Creates DeleteFavoriteJourneyUseCase instances: the stored Provider yields a BookmarkRepository
 * each time get() is called, and newInstance wraps it in a new use case.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteFavoriteJourneyUseCase_Factory implements Factory<DeleteFavoriteJourneyUseCase> {
  /**
   * Only source of the repository for get(); assigned once in the constructor.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoriteJourneyUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Delegates to newInstance so both entry points share one construction path; a new object
   * results on every call.
   */
  @Override
  public DeleteFavoriteJourneyUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same provider.
   */
  public static DeleteFavoriteJourneyUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoriteJourneyUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static DeleteFavoriteJourneyUseCase newInstance(
      BookmarkRepository bookmarkRepository) {
    return new DeleteFavoriteJourneyUseCase(bookmarkRepository);
  }
}
