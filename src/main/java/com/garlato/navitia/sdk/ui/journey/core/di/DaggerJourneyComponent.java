/*
 * Builds the journey feature's Dagger component from a JourneyModule and uses it to fill the view
 * model field of several journey fragments. Builder collects the module; build() creates
 * JourneyComponentImpl, whose initialize() wires one caching provider per repository. Each
 * inject() call then constructs a new view model and new use cases, but every use case draws its
 * repository from those caching providers. As a result, all fragments injected by one component
 * share the same journey, real-time, bookmark, autocompletion, schedule and history repositories
 * and the same database.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.core.JourneyUI;
import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase;
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertScheduleRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.CancelRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBookmarkedJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchStopSchedulesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.ScheduleRepository;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.OccupancyBottomSheetFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Only static access is offered: the private constructor prevents instances, and builder() is the
 * sole way to obtain a component.
 */
@DaggerGenerated
public final class DaggerJourneyComponent {
  private DaggerJourneyComponent() {
  }

  /**
   * Each call returns a new, empty Builder. Two builders produce two components with separate
   * repository instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Requires a JourneyModule before build() will succeed; no other dependency is collected.
   */
  public static final class Builder {
    /**
     * Stays null until journeyModule() is called, which is the state build() checks.
     */
    private JourneyModule journeyModule;

    private Builder() {
    }

    /**
     * Returns the same builder so calls can be chained, and a later call replaces an earlier
     * module.
     */
    public Builder journeyModule(JourneyModule journeyModule) {
      // Rejects null immediately with a NullPointerException instead of failing later when a
      // provider first calls into the module.
      this.journeyModule = Preconditions.checkNotNull(journeyModule);
      return this;
    }

    /**
     * Produces a new component on every call, so calling build() twice on one builder yields two
     * components that share the module but not the cached repositories.
     */
    public JourneyComponent build() {
      // Throws IllegalStateException naming JourneyModule if journeyModule() was never called, so
      // a missing module fails at build time rather than on first injection.
      Preconditions.checkBuilderRequirement(journeyModule, JourneyModule.class);
      return new JourneyComponentImpl(journeyModule);
    }
  }

  /**
   * Holds one DoubleCheck-wrapped provider per repository and the database. This makes each of
   * them a single instance for the lifetime of this component, while view models and use cases are
   * rebuilt on every injection.
   */
  private static final class JourneyComponentImpl implements JourneyComponent {
    /**
     * Caches the JourneyRepository returned by the module. The guidance, journeys, ridesharing and
     * roadmap view models all draw on this one instance.
     */
    private Provider<JourneyRepository> providesJourneyRepository$journey_remoteReleaseProvider;

    private Provider<RealTimeRepository> providesRealTimeRepository$journey_remoteReleaseProvider;

    private Provider<BookmarkRepository> providesBookmarkRepository$journey_remoteReleaseProvider;

    private Provider<AutoCompletionRepository> providesAutoCompletionRepository$journey_remoteReleaseProvider;

    private Provider<ScheduleRepository> providesScheduleRepository$journey_remoteReleaseProvider;

    /**
     * Caches the JourneyDatabase. It is used only as the input for the history repository provider
     * below.
     */
    private Provider<JourneyDatabase> providesJourneyDatabaseProvider;

    private Provider<HistoryRepository> providesHistoryRepository$journey_remoteReleaseProvider;

    /**
     * All wiring happens once at construction, so later inject() calls only read the cached
     * providers.
     */
    private JourneyComponentImpl(JourneyModule journeyModuleParam) {

      initialize(journeyModuleParam);

    }

    /**
     * The order of assignments matters only where one provider feeds another. The database
     * provider must be assigned before the history repository line, which reads it; if the lines
     * were swapped, a null provider would be captured and get() would fail when history is first
     * needed.
     */
    private void initialize(final JourneyModule journeyModuleParam) {
      // The module receives the concrete repository built by its factory and returns it as the
      // JourneyRepository interface. DoubleCheck ensures the module method and the repository
      // constructor run at most once per component, even across threads.
      this.providesJourneyRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertJourneyRepository_Factory.create()));
      this.providesRealTimeRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertRealTimeRepository_Factory.create()));
      this.providesBookmarkRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory.create(journeyModuleParam, JourneyBookmarkRepository_Factory.create()));
      this.providesAutoCompletionRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertAutoCompletionRepository_Factory.create()));
      this.providesScheduleRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesScheduleRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertScheduleRepository_Factory.create()));
      // The module builds the database from its own state, with no injected input, and the result
      // is cached like the repositories.
      this.providesJourneyDatabaseProvider = DoubleCheck.provider(JourneyModule_ProvidesJourneyDatabaseFactory.create(journeyModuleParam));
      // Chains two cached providers: the database from the previous line feeds
      // DatabaseHistoryRepository_Factory, whose result the module exposes as HistoryRepository.
      // Both the database and the history repository are created lazily on first get().
      this.providesHistoryRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory.create(journeyModuleParam, DatabaseHistoryRepository_Factory.create(providesJourneyDatabaseProvider)));
    }

    /**
     * Each inject overload simply forwards to a private helper that builds and assigns the
     * fragment's view model.
     */
    @Override
    public void inject(GuidanceFragment guidanceFragment) {
      injectGuidanceFragment(guidanceFragment);
    }

    @Override
    public void inject(JourneysFragment journeysFragment) {
      injectJourneysFragment(journeysFragment);
    }

    @Override
    public void inject(RidesharingFragment ridesharingFragment) {
      injectRidesharingFragment(ridesharingFragment);
    }

    @Override
    public void inject(RoadmapFragment roadmapFragment) {
      injectRoadmapFragment(roadmapFragment);
    }

    @Override
    public void inject(OccupancyBottomSheetFragment occupancyBottomSheetFragment) {
    }

    @Override
    public void inject(JourneyUI journeyUI) {
    }

    /**
     * Returns the same fragment after assignment. The return value is not used by the inject()
     * overloads.
     */
    private GuidanceFragment injectGuidanceFragment(GuidanceFragment instance) {
      // Builds three use cases for the guidance view model. The departures and roadmap use cases
      // both receive the cached JourneyRepository, so they operate on one shared instance.
      GuidanceFragment_MembersInjector.injectGuidanceViewModel(instance, new GuidanceViewModel(new FetchDeparturesUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchRealTimeAvailabilityUseCase(providesRealTimeRepository$journey_remoteReleaseProvider.get()), new FetchRoadmapUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get())));
      return instance;
    }

    private JourneysFragment injectJourneysFragment(JourneysFragment instance) {
      // Assembles fourteen use cases for the journeys view model, each new for this injection. The
      // history, bookmark, autocompletion and journey repositories are each fetched several times
      // but return one cached instance. For example, FetchAutoCompletionUseCase and
      // FetchSavedJourneysUseCase both receive the same BookmarkRepository as the delete-favorite
      // use cases, so a deletion through one is visible to the others.
      JourneysFragment_MembersInjector.injectJourneysViewModel(instance, new JourneysViewModel(new DeleteAutoCompletionUseCase(providesHistoryRepository$journey_remoteReleaseProvider.get()), new DeleteFavoriteAddressUseCase(providesBookmarkRepository$journey_remoteReleaseProvider.get()), new DeleteFavoriteJourneyUseCase(providesBookmarkRepository$journey_remoteReleaseProvider.get()), new DeleteFavoritePoiUseCase(providesBookmarkRepository$journey_remoteReleaseProvider.get()), new DeleteHistoryJourneyUseCase(providesHistoryRepository$journey_remoteReleaseProvider.get()), new FetchAutoCompletionUseCase(providesAutoCompletionRepository$journey_remoteReleaseProvider.get(), providesHistoryRepository$journey_remoteReleaseProvider.get(), providesBookmarkRepository$journey_remoteReleaseProvider.get()), new FetchBikeJourneysUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchBookmarkedJourneyUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchDeparturesUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchJourneysUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchRidesharingJourneysUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchSavedJourneysUseCase(providesHistoryRepository$journey_remoteReleaseProvider.get(), providesBookmarkRepository$journey_remoteReleaseProvider.get()), new SaveHistoryAutoCompletionUseCase(providesHistoryRepository$journey_remoteReleaseProvider.get()), new SaveHistoryJourneyUseCase(providesHistoryRepository$journey_remoteReleaseProvider.get())));
      return instance;
    }

    private RidesharingFragment injectRidesharingFragment(RidesharingFragment instance) {
      // The ridesharing view model needs only one use case, backed by the shared
      // JourneyRepository.
      RidesharingFragment_MembersInjector.injectRidesharingViewModel(instance, new RidesharingViewModel(new FetchRidesharingUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get())));
      return instance;
    }

    private RoadmapFragment injectRoadmapFragment(RoadmapFragment instance) {
      // The roadmap view model's real-time fetch and cancel use cases get the same
      // RealTimeRepository. The save, delete and is-bookmarked use cases share one
      // BookmarkRepository, so a save is seen by the later bookmark check.
      RoadmapFragment_MembersInjector.injectRoadmapViewModel(instance, new RoadmapViewModel(new CancelRealTimeAvailabilityUseCase(providesRealTimeRepository$journey_remoteReleaseProvider.get()), new DeleteFavoriteJourneyUseCase(providesBookmarkRepository$journey_remoteReleaseProvider.get()), new FetchIsJourneyBookmarkedUseCase(providesBookmarkRepository$journey_remoteReleaseProvider.get()), new FetchRealTimeAvailabilityUseCase(providesRealTimeRepository$journey_remoteReleaseProvider.get()), new FetchRoadmapUseCase(providesJourneyRepository$journey_remoteReleaseProvider.get()), new FetchStopSchedulesUseCase(providesScheduleRepository$journey_remoteReleaseProvider.get()), new SaveFavoriteJourneyUseCase(providesBookmarkRepository$journey_remoteReleaseProvider.get())));
      return instance;
    }
  }
}
