/*
 * Dagger factory that creates FetchFavoriteAddressesUseCase from a FavoriteRepository provider.
 * create wraps the provider in a factory. get resolves the repository and hands it to newInstance,
 * which is a plain constructor call that callers may also use without providers.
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
public final class FetchFavoriteAddressesUseCase_Factory implements Factory<FetchFavoriteAddressesUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public FetchFavoriteAddressesUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public FetchFavoriteAddressesUseCase get() {
    // Each call consults the provider again and builds a new use case, so no instance is kept
    // between calls.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static FetchFavoriteAddressesUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new FetchFavoriteAddressesUseCase_Factory(favoriteRepositoryProvider);
  }

  public static FetchFavoriteAddressesUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new FetchFavoriteAddressesUseCase(favoriteRepository);
  }
}
