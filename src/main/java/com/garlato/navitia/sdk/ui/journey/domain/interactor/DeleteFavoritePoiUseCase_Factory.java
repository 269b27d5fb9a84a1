/*
 * Supplies DeleteFavoritePoiUseCase objects, taking a BookmarkRepository from a Provider on every
 * get() call and constructing the use case around it in newInstance.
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
public final class DeleteFavoritePoiUseCase_Factory implements Factory<DeleteFavoritePoiUseCase> {
  /**
   * Held as a Provider rather than a repository, so the repository is fetched at get() time, not
   * when the factory is built.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoritePoiUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Repeated calls give separate use case instances, each with whatever repository the provider
   * returns at that moment.
   */
  @Override
  public DeleteFavoritePoiUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static DeleteFavoritePoiUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoritePoiUseCase_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Direct construction path that takes the repository itself.
   */
  public static DeleteFavoritePoiUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoritePoiUseCase(bookmarkRepository);
  }
}
