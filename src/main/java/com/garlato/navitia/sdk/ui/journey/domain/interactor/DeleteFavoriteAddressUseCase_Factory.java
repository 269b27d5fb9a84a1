/*
 * Produces DeleteFavoriteAddressUseCase objects on demand. Each time get() runs it takes a
 * BookmarkRepository from a Provider, and newInstance builds the use case with it.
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
public final class DeleteFavoriteAddressUseCase_Factory implements Factory<DeleteFavoriteAddressUseCase> {
  /**
   * Final reference kept for the factory's lifetime; if it is null, get() fails with
   * NullPointerException before any use case is built.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoriteAddressUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  /**
   * Each call constructs a fresh use case rather than returning a cached one.
   */
  @Override
  public DeleteFavoriteAddressUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static DeleteFavoriteAddressUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoriteAddressUseCase_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Lets callers build the use case directly from a repository without going through a provider.
   */
  public static DeleteFavoriteAddressUseCase newInstance(
      BookmarkRepository bookmarkRepository) {
    return new DeleteFavoriteAddressUseCase(bookmarkRepository);
  }
}
