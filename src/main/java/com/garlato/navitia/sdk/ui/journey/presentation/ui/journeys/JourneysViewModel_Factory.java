/*
 * Builds JourneysViewModel objects for Dagger from fourteen use-case providers. These cover
 * deleting autocompletion entries, favorites and history, fetching autocompletion, plain, bike,
 * ridesharing, bookmarked and saved journeys and departures, and saving history. The constructor
 * and create() store one provider per use case, and get() resolves every provider and forwards the
 * results through newInstance() to the view model constructor. Two of the inputs,
 * SaveHistoryAutoCompletionUseCase and SaveHistoryJourneyUseCase, are the types built by the
 * factories above, and FetchDeparturesUseCase is also a GuidanceViewModel dependency. No instance
 * is cached, so each get() produces a new view model.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBookmarkedJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneysViewModel_Factory implements Factory<JourneysViewModel> {
  /**
   * There is one provider per constructor dependency, each final and set once. get() is the only
   * reader, so this class holds no other state.
   */
  private final Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider;

  private final Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider;

  private final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

  private final Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider;

  private final Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider;

  private final Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider;

  private final Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider;

  private final Provider<FetchBookmarkedJourneyUseCase> fetchBookmarkedJourneyUseCaseProvider;

  private final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  private final Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider;

  private final Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider;

  private final Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider;

  private final Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider;

  private final Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider;

  /**
   * Parameters arrive in the order the view model constructor expects, which is alphabetical by
   * type: deletions, then fetches, then saves. Adding or removing a dependency means changing this
   * constructor, its field, create(), get() and newInstance() together. No provider is checked for
   * null here; a null one only fails when get() dereferences it.
   */
  public JourneysViewModel_Factory(
      Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider,
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider,
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider,
      Provider<FetchBookmarkedJourneyUseCase> fetchBookmarkedJourneyUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider,
      Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider,
      Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider,
      Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider,
      Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider) {
    // The assignments only store the providers and query none of them, so constructing the factory
    // creates no use case.
    this.deleteAutoCompletionUseCaseProvider = deleteAutoCompletionUseCaseProvider;
    this.deleteFavoriteAddressUseCaseProvider = deleteFavoriteAddressUseCaseProvider;
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.deleteFavoritePoiUseCaseProvider = deleteFavoritePoiUseCaseProvider;
    this.deleteHistoryJourneyUseCaseProvider = deleteHistoryJourneyUseCaseProvider;
    this.fetchAutoCompletionUseCaseProvider = fetchAutoCompletionUseCaseProvider;
    this.fetchBikeJourneysUseCaseProvider = fetchBikeJourneysUseCaseProvider;
    this.fetchBookmarkedJourneyUseCaseProvider = fetchBookmarkedJourneyUseCaseProvider;
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchJourneysUseCaseProvider = fetchJourneysUseCaseProvider;
    this.fetchRidesharingJourneysUseCaseProvider = fetchRidesharingJourneysUseCaseProvider;
    this.fetchSavedJourneysUseCaseProvider = fetchSavedJourneysUseCaseProvider;
    this.saveHistoryAutoCompletionUseCaseProvider = saveHistoryAutoCompletionUseCaseProvider;
    this.saveHistoryJourneyUseCaseProvider = saveHistoryJourneyUseCaseProvider;
  }

  @Override
  public JourneysViewModel get() {
    // Arguments are evaluated left to right, so the fourteen providers are queried from
    // deleteAutoCompletion through saveHistoryJourney. For example, if the tenth,
    // fetchJourneysUseCaseProvider, throws, the nine use cases already obtained are discarded, the
    // last four providers are never called and no view model is created. Each successful call
    // returns a fresh JourneysViewModel, although its use cases may be shared if their providers
    // return shared objects.
    return newInstance(deleteAutoCompletionUseCaseProvider.get(), deleteFavoriteAddressUseCaseProvider.get(), deleteFavoriteJourneyUseCaseProvider.get(), deleteFavoritePoiUseCaseProvider.get(), deleteHistoryJourneyUseCaseProvider.get(), fetchAutoCompletionUseCaseProvider.get(), fetchBikeJourneysUseCaseProvider.get(), fetchBookmarkedJourneyUseCaseProvider.get(), fetchDeparturesUseCaseProvider.get(), fetchJourneysUseCaseProvider.get(), fetchRidesharingJourneysUseCaseProvider.get(), fetchSavedJourneysUseCaseProvider.get(), saveHistoryAutoCompletionUseCaseProvider.get(), saveHistoryJourneyUseCaseProvider.get());
  }

  /**
   * This is the static entry point used to wire the factory. It only forwards the fourteen
   * providers to the constructor in the same order and resolves nothing until get() runs.
   */
  public static JourneysViewModel_Factory create(
      Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider,
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider,
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider,
      Provider<FetchBookmarkedJourneyUseCase> fetchBookmarkedJourneyUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider,
      Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider,
      Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider,
      Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider,
      Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider) {
    return new JourneysViewModel_Factory(deleteAutoCompletionUseCaseProvider, deleteFavoriteAddressUseCaseProvider, deleteFavoriteJourneyUseCaseProvider, deleteFavoritePoiUseCaseProvider, deleteHistoryJourneyUseCaseProvider, fetchAutoCompletionUseCaseProvider, fetchBikeJourneysUseCaseProvider, fetchBookmarkedJourneyUseCaseProvider, fetchDeparturesUseCaseProvider, fetchJourneysUseCaseProvider, fetchRidesharingJourneysUseCaseProvider, fetchSavedJourneysUseCaseProvider, saveHistoryAutoCompletionUseCaseProvider, saveHistoryJourneyUseCaseProvider);
  }

  /**
   * Lets callers build the view model from use cases they already hold, skipping the providers
   * entirely. All fourteen parameter types are distinct, so passing two arguments in swapped
   * positions does not compile. Nothing here checks for null, so a null use case reaches the
   * constructor as given.
   */
  public static JourneysViewModel newInstance(
      DeleteAutoCompletionUseCase deleteAutoCompletionUseCase,
      DeleteFavoriteAddressUseCase deleteFavoriteAddressUseCase,
      DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      DeleteFavoritePoiUseCase deleteFavoritePoiUseCase,
      DeleteHistoryJourneyUseCase deleteHistoryJourneyUseCase,
      FetchAutoCompletionUseCase fetchAutoCompletionUseCase,
      FetchBikeJourneysUseCase fetchBikeJourneysUseCase,
      FetchBookmarkedJourneyUseCase fetchBookmarkedJourneyUseCase,
      FetchDeparturesUseCase fetchDeparturesUseCase,
      FetchJourneysUseCase fetchJourneysUseCase,
      FetchRidesharingJourneysUseCase fetchRidesharingJourneysUseCase,
      FetchSavedJourneysUseCase fetchSavedJourneysUseCase,
      SaveHistoryAutoCompletionUseCase saveHistoryAutoCompletionUseCase,
      SaveHistoryJourneyUseCase saveHistoryJourneyUseCase) {
    // This is the single call to the JourneysViewModel constructor in this class, so any change to
    // that constructor's signature surfaces as a compile error on this line.
    return new JourneysViewModel(deleteAutoCompletionUseCase, deleteFavoriteAddressUseCase, deleteFavoriteJourneyUseCase, deleteFavoritePoiUseCase, deleteHistoryJourneyUseCase, fetchAutoCompletionUseCase, fetchBikeJourneysUseCase, fetchBookmarkedJourneyUseCase, fetchDeparturesUseCase, fetchJourneysUseCase, fetchRidesharingJourneysUseCase, fetchSavedJourneysUseCase, saveHistoryAutoCompletionUseCase, saveHistoryJourneyUseCase);
  }
}
