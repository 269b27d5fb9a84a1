/*
 * Builds FetchIsJourneyBookmarkedUseCase objects: a Provider of BookmarkRepository is captured at
 * construction. get() resolves it and forwards the repository to newInstance for construction.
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
public final class FetchIsJourneyBookmarkedUseCase_Factory implements Factory<FetchIsJourneyBookmarkedUseCase> {
  /**
   * Only field; read once per get() call and never changed after the constructor.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchIsJourneyBookmarkedUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Returns a newly allocated use case each time; whether they share a repository depends on what
   * the provider hands back.
   */
  @Override
  public FetchIsJourneyBookmarkedUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static FetchIsJourneyBookmarkedUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchIsJourneyBookmarkedUseCase_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Direct construction route that needs no provider.
   */
  public static FetchIsJourneyBookmarkedUseCase newInstance(
      BookmarkRepository bookmarkRepository) {
    return new FetchIsJourneyBookmarkedUseCase(bookmarkRepository);
  }
}
