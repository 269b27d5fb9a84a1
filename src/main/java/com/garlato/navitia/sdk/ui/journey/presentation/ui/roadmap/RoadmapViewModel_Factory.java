/*
 * Builds RoadmapViewModel objects for Dagger from seven Providers, one for each use case the view
 * model's constructor takes. The constructor and create both store the Providers. get() then asks
 * each Provider for an instance and hands all seven to newInstance, which calls the
 * RoadmapViewModel constructor. All three methods keep the same parameter order, and that order
 * must match the RoadmapViewModel constructor.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.CancelRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchStopSchedulesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RoadmapViewModel_Factory implements Factory<RoadmapViewModel> {
  /**
   * The seven Provider fields are set once in the constructor and never reassigned. They are read
   * only in get(), so each RoadmapViewModel receives whatever instances the Providers return at
   * that moment.
   */
  private final Provider<CancelRealTimeAvailabilityUseCase> cancelRealTimeAvailabilityUseCaseProvider;

  private final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

  private final Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider;

  private final Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;

  private final Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;

  private final Provider<FetchStopSchedulesUseCase> fetchStopSchedulesUseCaseProvider;

  private final Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider;

  /**
   * Takes the Providers in the same order as create and newInstance. Because every parameter has a
   * different type, passing them in the wrong order fails to compile rather than swapping
   * dependencies silently.
   */
  public RoadmapViewModel_Factory(
      Provider<CancelRealTimeAvailabilityUseCase> cancelRealTimeAvailabilityUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<FetchStopSchedulesUseCase> fetchStopSchedulesUseCaseProvider,
      Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider) {
    this.cancelRealTimeAvailabilityUseCaseProvider = cancelRealTimeAvailabilityUseCaseProvider;
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.fetchIsJourneyBookmarkedUseCaseProvider = fetchIsJourneyBookmarkedUseCaseProvider;
    this.fetchRealTimeAvailabilityUseCaseProvider = fetchRealTimeAvailabilityUseCaseProvider;
    this.fetchRoadmapUseCaseProvider = fetchRoadmapUseCaseProvider;
    this.fetchStopSchedulesUseCaseProvider = fetchStopSchedulesUseCaseProvider;
    this.saveFavoriteJourneyUseCaseProvider = saveFavoriteJourneyUseCaseProvider;
  }

  @Override
  public RoadmapViewModel get() {
    // Java evaluates arguments left to right, so the Providers are queried in the listed order,
    // from the cancel use case first to the save use case last. That order only matters if a
    // Provider has side effects. Each call builds a new view model; for example, two calls to
    // get() give two separate RoadmapViewModel objects, even if some Providers return shared use
    // case instances.
    return newInstance(cancelRealTimeAvailabilityUseCaseProvider.get(), deleteFavoriteJourneyUseCaseProvider.get(), fetchIsJourneyBookmarkedUseCaseProvider.get(), fetchRealTimeAvailabilityUseCaseProvider.get(), fetchRoadmapUseCaseProvider.get(), fetchStopSchedulesUseCaseProvider.get(), saveFavoriteJourneyUseCaseProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor. It gives Dagger wiring code a static entry point,
   * so that code does not depend on the constructor directly.
   */
  public static RoadmapViewModel_Factory create(
      Provider<CancelRealTimeAvailabilityUseCase> cancelRealTimeAvailabilityUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<FetchStopSchedulesUseCase> fetchStopSchedulesUseCaseProvider,
      Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider) {
    return new RoadmapViewModel_Factory(cancelRealTimeAvailabilityUseCaseProvider, deleteFavoriteJourneyUseCaseProvider, fetchIsJourneyBookmarkedUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, fetchStopSchedulesUseCaseProvider, saveFavoriteJourneyUseCaseProvider);
  }

  /**
   * Lets callers that already hold the seven use cases build a RoadmapViewModel without any
   * Providers. The argument order must match the RoadmapViewModel constructor, since the arguments
   * are passed through unchanged.
   */
  public static RoadmapViewModel newInstance(
      CancelRealTimeAvailabilityUseCase cancelRealTimeAvailabilityUseCase,
      DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      FetchIsJourneyBookmarkedUseCase fetchIsJourneyBookmarkedUseCase,
      FetchRealTimeAvailabilityUseCase fetchRealTimeAvailabilityUseCase,
      FetchRoadmapUseCase fetchRoadmapUseCase, FetchStopSchedulesUseCase fetchStopSchedulesUseCase,
      SaveFavoriteJourneyUseCase saveFavoriteJourneyUseCase) {
    return new RoadmapViewModel(cancelRealTimeAvailabilityUseCase, deleteFavoriteJourneyUseCase, fetchIsJourneyBookmarkedUseCase, fetchRealTimeAvailabilityUseCase, fetchRoadmapUseCase, fetchStopSchedulesUseCase, saveFavoriteJourneyUseCase);
  }
}
