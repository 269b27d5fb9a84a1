/*
 * Supplies SaveFavoriteJourneyUseCase objects to Dagger. get() asks the held BookmarkRepository
 * provider for a repository and passes it to newInstance, which calls the use case constructor.
 * create() wraps a provider in a factory, while newInstance() serves callers that already hold a
 * repository.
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
public final class SaveFavoriteJourneyUseCase_Factory implements Factory<SaveFavoriteJourneyUseCase> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public SaveFavoriteJourneyUseCase_Factory(Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public SaveFavoriteJourneyUseCase get() {
    // A new use case is built on every call, because the factory keeps no instance between calls.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static SaveFavoriteJourneyUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SaveFavoriteJourneyUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static SaveFavoriteJourneyUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new SaveFavoriteJourneyUseCase(bookmarkRepository);
  }
}
