/*
 * Dagger factory for FetchFavoriteTransportsUseCase, which needs two dependencies: a
 * FavoriteRepository and a LiveDataRepository, each held behind its own provider. create wraps
 * both providers. get resolves the two repositories and passes them to newInstance, which calls
 * the constructor with the favorite repository first and the live data repository second.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor;

import com.garlato.navitia.sdk.ui.bookmark.domain.repository.FavoriteRepository;
import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchFavoriteTransportsUseCase_Factory implements Factory<FetchFavoriteTransportsUseCase> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<LiveDataRepository> liveDataRepositoryProvider;

  public FetchFavoriteTransportsUseCase_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<LiveDataRepository> liveDataRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.liveDataRepositoryProvider = liveDataRepositoryProvider;
  }

  @Override
  public FetchFavoriteTransportsUseCase get() {
    // Arguments are evaluated left to right, so the favorite repository is resolved before the
    // live data repository. Both are resolved anew on every call, and a new use case is built each
    // time.
    return newInstance(favoriteRepositoryProvider.get(), liveDataRepositoryProvider.get());
  }

  public static FetchFavoriteTransportsUseCase_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<LiveDataRepository> liveDataRepositoryProvider) {
    return new FetchFavoriteTransportsUseCase_Factory(favoriteRepositoryProvider, liveDataRepositoryProvider);
  }

  /**
   * The parameter order here mirrors the constructor's. Callers already holding both repositories
   * can construct the use case without providers.
   */
  public static FetchFavoriteTransportsUseCase newInstance(FavoriteRepository favoriteRepository,
      LiveDataRepository liveDataRepository) {
    return new FetchFavoriteTransportsUseCase(favoriteRepository, liveDataRepository);
  }
}
