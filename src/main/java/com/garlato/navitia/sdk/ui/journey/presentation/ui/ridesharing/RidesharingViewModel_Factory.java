/*
 * Builds RidesharingViewModel objects for Dagger from a Provider of FetchRidesharingUseCase. get()
 * takes a use case from the Provider and passes it to newInstance, which calls the view model
 * constructor. create is the static way to build the factory from its Provider.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RidesharingViewModel_Factory implements Factory<RidesharingViewModel> {
  private final Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider;

  public RidesharingViewModel_Factory(
      Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider) {
    this.fetchRidesharingUseCaseProvider = fetchRidesharingUseCaseProvider;
  }

  @Override
  public RidesharingViewModel get() {
    // Every call builds a new view model, and the use case is taken from the Provider at call
    // time, not when the factory was built.
    return newInstance(fetchRidesharingUseCaseProvider.get());
  }

  public static RidesharingViewModel_Factory create(
      Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider) {
    return new RidesharingViewModel_Factory(fetchRidesharingUseCaseProvider);
  }

  /**
   * Skips the Provider, so callers that already hold a use case can build the view model with it
   * directly.
   */
  public static RidesharingViewModel newInstance(
      FetchRidesharingUseCase fetchRidesharingUseCase) {
    return new RidesharingViewModel(fetchRidesharingUseCase);
  }
}
