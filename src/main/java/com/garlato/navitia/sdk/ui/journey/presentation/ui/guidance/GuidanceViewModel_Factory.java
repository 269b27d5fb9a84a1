/*
 * Builds GuidanceViewModel objects for Dagger from three use-case providers, one each for
 * departures, real-time availability and the roadmap. get() resolves all three and passes them in
 * a fixed order through newInstance to the view model constructor, and create() builds the
 * factory. The three providers are fixed at construction and never replaced, and no view model is
 * cached between calls.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GuidanceViewModel_Factory implements Factory<GuidanceViewModel> {
  private final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  private final Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;

  private final Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;

  public GuidanceViewModel_Factory(Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider) {
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchRealTimeAvailabilityUseCaseProvider = fetchRealTimeAvailabilityUseCaseProvider;
    this.fetchRoadmapUseCaseProvider = fetchRoadmapUseCaseProvider;
  }

  @Override
  public GuidanceViewModel get() {
    // Java evaluates the three get() calls left to right, so departures are resolved first and the
    // roadmap last. If any provider throws, no view model is built and the use cases already
    // resolved are dropped.
    return newInstance(fetchDeparturesUseCaseProvider.get(), fetchRealTimeAvailabilityUseCaseProvider.get(), fetchRoadmapUseCaseProvider.get());
  }

  public static GuidanceViewModel_Factory create(
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider) {
    return new GuidanceViewModel_Factory(fetchDeparturesUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider);
  }

  /**
   * The argument order mirrors the GuidanceViewModel constructor. Because the three parameter
   * types differ, a reordering mistake fails to compile instead of silently swapping dependencies.
   */
  public static GuidanceViewModel newInstance(FetchDeparturesUseCase fetchDeparturesUseCase,
      FetchRealTimeAvailabilityUseCase fetchRealTimeAvailabilityUseCase,
      FetchRoadmapUseCase fetchRoadmapUseCase) {
    return new GuidanceViewModel(fetchDeparturesUseCase, fetchRealTimeAvailabilityUseCase, fetchRoadmapUseCase);
  }
}
