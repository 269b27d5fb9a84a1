/*
 * Builds FavoriteViewModel objects for Dagger from nine use cases. Four delete favorite addresses,
 * journeys, POIs and stations. Five fetch departures, favorite addresses, favorite journeys,
 * favorite transports and POI availability. The constructor stores one provider per use case.
 * get() resolves all nine in constructor order and passes them to newInstance, which returns a new
 * view model every time. create() and newInstance() let a component either keep this factory or
 * build the view model inline.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark;

import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteStationUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteAddressesUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteJourneysUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteTransportsUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchPoiAvailabilityUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  /**
   * Each provider field matches one FavoriteViewModel constructor parameter in the same position.
   * Adding a use case to the view model means adding a field here, a constructor and create()
   * parameter, and a matching argument in get() and newInstance().
   */
  private final Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider;

  private final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

  private final Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider;

  private final Provider<DeleteFavoriteStationUseCase> deleteFavoriteStationUseCaseProvider;

  /**
   * Both deletion and fetching sit behind providers, so none of these use cases is built until
   * get() runs.
   */
  private final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  private final Provider<FetchFavoriteAddressesUseCase> fetchFavoriteAddressesUseCaseProvider;

  private final Provider<FetchFavoriteJourneysUseCase> fetchFavoriteJourneysUseCaseProvider;

  private final Provider<FetchFavoriteTransportsUseCase> fetchFavoriteTransportsUseCaseProvider;

  /**
   * The last of the nine providers; its position must stay last to match the final constructor
   * argument of FavoriteViewModel.
   */
  private final Provider<FetchPoiAvailabilityUseCase> fetchPoiAvailabilityUseCaseProvider;

  /**
   * Only stores references and resolves nothing. A null provider is not detected here and only
   * fails when get() dereferences it.
   */
  public FavoriteViewModel_Factory(
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteFavoriteStationUseCase> deleteFavoriteStationUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchFavoriteAddressesUseCase> fetchFavoriteAddressesUseCaseProvider,
      Provider<FetchFavoriteJourneysUseCase> fetchFavoriteJourneysUseCaseProvider,
      Provider<FetchFavoriteTransportsUseCase> fetchFavoriteTransportsUseCaseProvider,
      Provider<FetchPoiAvailabilityUseCase> fetchPoiAvailabilityUseCaseProvider) {
    this.deleteFavoriteAddressUseCaseProvider = deleteFavoriteAddressUseCaseProvider;
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.deleteFavoritePoiUseCaseProvider = deleteFavoritePoiUseCaseProvider;
    this.deleteFavoriteStationUseCaseProvider = deleteFavoriteStationUseCaseProvider;
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchFavoriteAddressesUseCaseProvider = fetchFavoriteAddressesUseCaseProvider;
    this.fetchFavoriteJourneysUseCaseProvider = fetchFavoriteJourneysUseCaseProvider;
    this.fetchFavoriteTransportsUseCaseProvider = fetchFavoriteTransportsUseCaseProvider;
    this.fetchPoiAvailabilityUseCaseProvider = fetchPoiAvailabilityUseCaseProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Resolves all nine providers on each call. For example, two calls produce two view models,
    // and every use case appears twice unless its provider caches instances. Argument order
    // follows the field order: the four deletes, then the five fetches.
    return newInstance(deleteFavoriteAddressUseCaseProvider.get(), deleteFavoriteJourneyUseCaseProvider.get(), deleteFavoritePoiUseCaseProvider.get(), deleteFavoriteStationUseCaseProvider.get(), fetchDeparturesUseCaseProvider.get(), fetchFavoriteAddressesUseCaseProvider.get(), fetchFavoriteJourneysUseCaseProvider.get(), fetchFavoriteTransportsUseCaseProvider.get(), fetchPoiAvailabilityUseCaseProvider.get());
  }

  /**
   * Static entry point for a component that holds provider references; it is equivalent to calling
   * the constructor.
   */
  public static FavoriteViewModel_Factory create(
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteFavoriteStationUseCase> deleteFavoriteStationUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchFavoriteAddressesUseCase> fetchFavoriteAddressesUseCaseProvider,
      Provider<FetchFavoriteJourneysUseCase> fetchFavoriteJourneysUseCaseProvider,
      Provider<FetchFavoriteTransportsUseCase> fetchFavoriteTransportsUseCaseProvider,
      Provider<FetchPoiAvailabilityUseCase> fetchPoiAvailabilityUseCaseProvider) {
    return new FavoriteViewModel_Factory(deleteFavoriteAddressUseCaseProvider, deleteFavoriteJourneyUseCaseProvider, deleteFavoritePoiUseCaseProvider, deleteFavoriteStationUseCaseProvider, fetchDeparturesUseCaseProvider, fetchFavoriteAddressesUseCaseProvider, fetchFavoriteJourneysUseCaseProvider, fetchFavoriteTransportsUseCaseProvider, fetchPoiAvailabilityUseCaseProvider);
  }

  /**
   * Lets a caller build the view model from use cases it already has, with no provider lookups.
   * The argument order must match the FavoriteViewModel constructor exactly, because several
   * parameters could be confused if their types were ever merged.
   */
  public static FavoriteViewModel newInstance(DeleteFavoriteAddressUseCase deleteFavoriteAddressUseCase,
      DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      DeleteFavoritePoiUseCase deleteFavoritePoiUseCase,
      DeleteFavoriteStationUseCase deleteFavoriteStationUseCase,
      FetchDeparturesUseCase fetchDeparturesUseCase,
      FetchFavoriteAddressesUseCase fetchFavoriteAddressesUseCase,
      FetchFavoriteJourneysUseCase fetchFavoriteJourneysUseCase,
      FetchFavoriteTransportsUseCase fetchFavoriteTransportsUseCase,
      FetchPoiAvailabilityUseCase fetchPoiAvailabilityUseCase) {
    // Passes arguments through unchanged; no null checks are made before they reach the view
    // model.
    return new FavoriteViewModel(deleteFavoriteAddressUseCase, deleteFavoriteJourneyUseCase, deleteFavoritePoiUseCase, deleteFavoriteStationUseCase, fetchDeparturesUseCase, fetchFavoriteAddressesUseCase, fetchFavoriteJourneysUseCase, fetchFavoriteTransportsUseCase, fetchPoiAvailabilityUseCase);
  }
}
