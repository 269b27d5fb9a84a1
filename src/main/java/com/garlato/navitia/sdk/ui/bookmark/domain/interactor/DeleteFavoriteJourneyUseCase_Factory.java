/*
 * Dagger factory for DeleteFavoriteJourneyUseCase that holds a FavoriteRepository provider. create
 * builds the factory, and get resolves the repository and passes it to newInstance. newInstance
 * can also be called directly by code that already holds a repository.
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
public final class DeleteFavoriteJourneyUseCase_Factory implements Factory<DeleteFavoriteJourneyUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public DeleteFavoriteJourneyUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public DeleteFavoriteJourneyUseCase get() {
    // Each call resolves the provider again and constructs a fresh use case, so this factory keeps
    // no instance between calls.
    return newInstance(favoriteRepositoryProvider.get());
  }

  public static DeleteFavoriteJourneyUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DeleteFavoriteJourneyUseCase_Factory(favoriteRepositoryProvider);
  }

  public static DeleteFavoriteJourneyUseCase newInstance(FavoriteRepository favoriteRepository) {
    return new DeleteFavoriteJourneyUseCase(favoriteRepository);
  }
}
