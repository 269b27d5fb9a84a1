/*
 * Dagger factory that builds FetchPoiAvailabilityUseCase from a LiveDataRepository provider.
 * create wraps the provider. get resolves the repository and forwards it to newInstance, which
 * invokes the use case constructor directly.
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
public final class FetchPoiAvailabilityUseCase_Factory implements Factory<FetchPoiAvailabilityUseCase> {
  private final Provider<LiveDataRepository> liveDataRepositoryProvider;

  public FetchPoiAvailabilityUseCase_Factory(
      Provider<LiveDataRepository> liveDataRepositoryProvider) {
    this.liveDataRepositoryProvider = liveDataRepositoryProvider;
  }

  @Override
  public FetchPoiAvailabilityUseCase get() {
    // The provider is consulted on each call and a fresh use case is constructed every time. This
    // factory keeps no instance of its own.
    return newInstance(liveDataRepositoryProvider.get());
  }

  public static FetchPoiAvailabilityUseCase_Factory create(
      Provider<LiveDataRepository> liveDataRepositoryProvider) {
    return new FetchPoiAvailabilityUseCase_Factory(liveDataRepositoryProvider);
  }

  public static FetchPoiAvailabilityUseCase newInstance(LiveDataRepository liveDataRepository) {
    return new FetchPoiAvailabilityUseCase(liveDataRepository);
  }
}
