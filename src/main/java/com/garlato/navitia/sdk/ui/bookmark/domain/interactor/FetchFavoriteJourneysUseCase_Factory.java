/*
 * Dagger factory for FetchFavoriteJourneysUseCase that holds a FavoriteRepository provider. create
 * builds the factory. get resolves the repository and calls newInstance, which constructs the use
 * case directly.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor;

import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchFavoriteJourneysUseCase_Factory implements Factory<FetchFavoriteJourneysUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public FetchFavoriteJourneysUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FetchFavoriteJourneysUseCase get() {
    // The provider is resolved on each call and a new use case is returned every time. Sharing of
    // the repository rests entirely on the provider.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static FetchFavoriteJourneysUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new FetchFavoriteJourneysUseCase_Factory(favoriteRepositoryProvider);
  }

  public static FetchFavoriteJourneysUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new FetchFavoriteJourneysUseCase(favoriteRepository);
  }
}
