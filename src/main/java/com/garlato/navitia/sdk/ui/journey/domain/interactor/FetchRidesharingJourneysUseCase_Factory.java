/*
 * Supplies FetchRidesharingJourneysUseCase instances, querying a Provider for a JourneyRepository
 * each time get() runs and constructing the use case with it in newInstance.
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
public final class FetchRidesharingJourneysUseCase_Factory implements Factory<FetchRidesharingJourneysUseCase> {
  /**
   * Captured once by the constructor and read only inside get().
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRidesharingJourneysUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Exceptions from the provider pass straight through; on success a brand-new use case is
   * returned.
   */
  @Override
  public FetchRidesharingJourneysUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static FetchRidesharingJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRidesharingJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Same construction step get() uses, callable with a repository directly.
   */
  public static FetchRidesharingJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRidesharingJourneysUseCase(journeyRepository);
  }
}
