/*
 * Builds CancelRealTimeAvailabilityUseCase objects: the factory keeps a Provider of
 * RealTimeRepository. Each get() call resolves that provider and hands the repository to
 * newInstance, which constructs the use case.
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
public final class CancelRealTimeAvailabilityUseCase_Factory implements Factory<CancelRealTimeAvailabilityUseCase> {
  /**
   * Final and assigned once in the constructor. A null provider here makes get() throw
   * NullPointerException.
   */
  private final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public CancelRealTimeAvailabilityUseCase_Factory(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  /**
   * Returns a new use case on every call, since newInstance always uses new.
   */
  @Override
  public CancelRealTimeAvailabilityUseCase get() {
    return newInstance(realTimeRepositoryProvider.get());
  }

  public static CancelRealTimeAvailabilityUseCase_Factory create(
      Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new CancelRealTimeAvailabilityUseCase_Factory(realTimeRepositoryProvider);
  }

  /**
   * Skips the provider and wraps a repository the caller already holds.
   */
  public static CancelRealTimeAvailabilityUseCase newInstance(
      RealTimeRepository realTimeRepository) {
    return new CancelRealTimeAvailabilityUseCase(realTimeRepository);
  }
}
