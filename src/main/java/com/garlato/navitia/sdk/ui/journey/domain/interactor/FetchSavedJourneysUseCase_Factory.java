/*
 * Creates FetchSavedJourneysUseCase objects from a history repository and a bookmark repository,
 * each reached through its own Provider. get() resolves both providers and passes the results to
 * newInstance in constructor order, history first and bookmarks second. create and the constructor
 * only store the providers.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchSavedJourneysUseCase_Factory implements Factory<FetchSavedJourneysUseCase> {
  /**
   * First constructor argument of the use case.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Second constructor argument.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchSavedJourneysUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * History is fetched before bookmarks because arguments are evaluated left to right; if the
   * history provider throws, the bookmark provider is never called. A new use case results on each
   * call.
   */
  @Override
  public FetchSavedJourneysUseCase get() {
    return newInstance(historyRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static FetchSavedJourneysUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchSavedJourneysUseCase_Factory(historyRepositoryProvider, bookmarkRepositoryProvider);
  }

  /**
   * Builds from both repositories directly, bypassing the providers.
   */
  public static FetchSavedJourneysUseCase newInstance(HistoryRepository historyRepository,
      BookmarkRepository bookmarkRepository) {
    return new FetchSavedJourneysUseCase(historyRepository, bookmarkRepository);
  }
}
