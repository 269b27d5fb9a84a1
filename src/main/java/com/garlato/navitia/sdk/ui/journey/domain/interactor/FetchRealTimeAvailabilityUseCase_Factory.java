/*
 * Creates FetchRealTimeAvailabilityUseCase objects: get() pulls a RealTimeRepository from the
 * provider held since construction and passes it to newInstance, which invokes the use case
 * constructor.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchRealTimeAvailabilityUseCase_Factory implements Factory<FetchRealTimeAvailabilityUseCase> {
  /**
   * Final; the repository itself is not obtained until get() is called.
   */
  private final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public FetchRealTimeAvailabilityUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  /**
   * Both the provider lookup and the allocation happen on every call, so results are never the
   * same object twice.
   */
  @Override
  public FetchRealTimeAvailabilityUseCase get() {
    return newInstance(realTimeRepositoryProvider.get());
  }

  /**
   * Returns a new factory around the given provider, like the constructor.
   */
  public static FetchRealTimeAvailabilityUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new FetchRealTimeAvailabilityUseCase_Factory(realTimeRepositoryProvider);
  }

  /**
   * Skips the provider for callers already holding a repository.
   */
  public static FetchRealTimeAvailabilityUseCase newInstance(
      RealTimeRepository realTimeRepository) {
    return new FetchRealTimeAvailabilityUseCase(realTimeRepository);
  }
}
