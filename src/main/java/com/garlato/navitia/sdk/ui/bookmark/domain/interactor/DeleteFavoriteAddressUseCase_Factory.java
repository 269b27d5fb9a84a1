/*
 * Dagger factory that builds DeleteFavoriteAddressUseCase from a FavoriteRepository provider.
 * create wraps the provider in a factory. get resolves the repository and hands it to newInstance,
 * which calls the use case constructor directly.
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
public final class DeleteFavoriteAddressUseCase_Factory implements Factory<DeleteFavoriteAddressUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public DeleteFavoriteAddressUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public DeleteFavoriteAddressUseCase get() {
    // The provider is consulted on every call and a new use case is constructed each time. This
    // class caches nothing, so any sharing depends on what the provider returns.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static DeleteFavoriteAddressUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DeleteFavoriteAddressUseCase_Factory(favoriteRepositoryProvider);
  }

  public static DeleteFavoriteAddressUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new DeleteFavoriteAddressUseCase(favoriteRepository);
  }
}
