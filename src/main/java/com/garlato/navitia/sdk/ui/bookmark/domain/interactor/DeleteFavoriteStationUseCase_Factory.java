/*
 * Dagger factory for DeleteFavoriteStationUseCase backed by a FavoriteRepository provider. create
 * builds the factory around the provider. get resolves the repository and passes it to
 * newInstance, which constructs the use case directly.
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
public final class DeleteFavoriteStationUseCase_Factory implements Factory<DeleteFavoriteStationUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public DeleteFavoriteStationUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public DeleteFavoriteStationUseCase get() {
    // The provider is asked on each call and a new use case is created every time. Whether the
    // repository is shared depends only on that provider.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static DeleteFavoriteStationUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DeleteFavoriteStationUseCase_Factory(favoriteRepositoryProvider);
  }

  public static DeleteFavoriteStationUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new DeleteFavoriteStationUseCase(favoriteRepository);
  }
}
