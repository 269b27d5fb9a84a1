/*
 * Constructs FetchAutoCompletionUseCase objects from three repositories, for autocompletion,
 * history and bookmarks, each reached through its own Provider. get() resolves the three providers
 * and passes the results to newInstance, which calls the use case constructor with them in that
 * same order. create and the public constructor only capture the providers, so no repository is
 * obtained until get() runs.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;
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
public final class FetchAutoCompletionUseCase_Factory implements Factory<FetchAutoCompletionUseCase> {
  /**
   * Supplies the first constructor argument of the use case.
   */
  private final Provider<AutoCompletionRepository> autoCompletionRepositoryProvider;

  /**
   * Supplies the second constructor argument.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * Supplies the third constructor argument.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  /**
   * Stores the providers as given, without null checks; a null one makes get() throw
   * NullPointerException.
   */
  public FetchAutoCompletionUseCase_Factory(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.autoCompletionRepositoryProvider = autoCompletionRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the autocompletion provider is queried first, then
   * history, then bookmarks. If one throws, the later ones are not called. Every successful call
   * yields a new use case.
   */
  @Override
  public FetchAutoCompletionUseCase get() {
    return newInstance(autoCompletionRepositoryProvider.get(), historyRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static FetchAutoCompletionUseCase_Factory create(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchAutoCompletionUseCase_Factory(autoCompletionRepositoryProvider, historyRepositoryProvider, bookmarkRepositoryProvider);
  }

  /**
   * Takes ready repositories in the same order get() resolves them, bypassing the providers.
   */
  public static FetchAutoCompletionUseCase newInstance(
      AutoCompletionRepository autoCompletionRepository, HistoryRepository historyRepository,
      BookmarkRepository bookmarkRepository) {
    return new FetchAutoCompletionUseCase(autoCompletionRepository, historyRepository, bookmarkRepository);
  }
}
