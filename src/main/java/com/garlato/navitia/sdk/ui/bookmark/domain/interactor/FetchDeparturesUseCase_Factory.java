/*
 * Dagger factory for FetchDeparturesUseCase backed by a LiveDataRepository provider. create builds
 * the factory. get resolves the repository and passes it to newInstance, which invokes the
 * constructor directly.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor;

import com.garlato.navitia.sdk.ui.bookmark.domain.repository.LiveDataRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchDeparturesUseCase_Factory implements Factory<FetchDeparturesUseCase> {
  private final Provider<LiveDataRepository> liveDataRepositoryProvider;

  public FetchDeparturesUseCase_Factory(
      Provider<LiveDataRepository> liveDataRepositoryProvider) {
    this.liveDataRepositoryProvider = liveDataRepositoryProvider;
  }

  @Override
  public FetchDeparturesUseCase get() {
    // The provider is resolved on every call, and every call returns a freshly constructed use
    // case. This factory caches nothing.
    return newInstance(liveDataRepositoryProvider.get());
  }

  public static FetchDeparturesUseCase_Factory create(
      Provider<LiveDataRepository> liveDataRepositoryProvider) {
    return new FetchDeparturesUseCase_Factory(liveDataRepositoryProvider);
  }

  public static FetchDeparturesUseCase newInstance(LiveDataRepository liveDataRepository) {
    return new FetchDeparturesUseCase(liveDataRepository);
  }
}
