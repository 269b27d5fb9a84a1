/*
 * Supplies SaveFavoriteAddressUseCase objects to Dagger. Each get() call reads one
 * FavoriteRepository from the stored provider and passes it to newInstance, which calls the use
 * case constructor. A component can keep the factory as a Provider through create(), or skip the
 * factory and call newInstance() with a repository it already holds.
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
public final class SaveFavoriteAddressUseCase_Factory implements Factory<SaveFavoriteAddressUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public SaveFavoriteAddressUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public SaveFavoriteAddressUseCase get() {
    // The provider is queried on every call. Whether two use cases share one repository therefore
    // depends on how that provider is scoped, not on this class.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static SaveFavoriteAddressUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new SaveFavoriteAddressUseCase_Factory(favoriteRepositoryProvider);
  }

  public static SaveFavoriteAddressUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new SaveFavoriteAddressUseCase(favoriteRepository);
  }
}
