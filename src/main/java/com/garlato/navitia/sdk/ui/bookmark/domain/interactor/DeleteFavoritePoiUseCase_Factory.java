/*
 * Dagger factory that produces DeletePoiUseCase instances from a FavoriteRepository provider.
 * create wraps the provider, and get resolves it and calls newInstance. newInstance just invokes
 * the constructor, so it can be used without any provider.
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
public final class DeleteFavoritePoiUseCase_Factory implements Factory<DeleteFavoritePoiUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public DeleteFavoritePoiUseCase_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public DeleteFavoritePoiUseCase get() {
    // Nothing is cached here. Every get resolves the repository again and returns a newly
    // constructed use case.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static DeleteFavoritePoiUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DeleteFavoritePoiUseCase_Factory(favoriteRepositoryProvider);
  }

  public static DeleteFavoritePoiUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new DeleteFavoritePoiUseCase(favoriteRepository);
  }
}
