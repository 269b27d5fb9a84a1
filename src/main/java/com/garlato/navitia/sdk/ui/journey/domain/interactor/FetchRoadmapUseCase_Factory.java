/*
 * Produces FetchRoadmapUseCase instances, obtaining a JourneyRepository from a stored Provider on
 * each get() call and constructing the use case through newInstance.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchRoadmapUseCase_Factory implements Factory<FetchRoadmapUseCase> {
  /**
   * Deferred source of the repository; nothing is fetched until get() runs.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRoadmapUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Never caches: a new use case comes back every time.
   */
  @Override
  public FetchRoadmapUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FetchRoadmapUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRoadmapUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Shared construction step, also usable without a provider.
   */
  public static FetchRoadmapUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRoadmapUseCase(journeyRepository);
  }
}
