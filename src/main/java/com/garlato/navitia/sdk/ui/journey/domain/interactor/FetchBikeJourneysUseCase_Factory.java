/*
 * Provides FetchBikeJourneysUseCase instances: whenever get() runs it fetches a JourneyRepository
 * from a stored Provider, and newInstance constructs the use case with it.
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
public final class FetchBikeJourneysUseCase_Factory implements Factory<FetchBikeJourneysUseCase> {
  /**
   * Assigned once; get() reads it on each call.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchBikeJourneysUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Builds a fresh use case each time instead of reusing an earlier one.
   */
  @Override
  public FetchBikeJourneysUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor.
   */
  public static FetchBikeJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchBikeJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Builds the use case straight from a repository, with no provider involved.
   */
  public static FetchBikeJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchBikeJourneysUseCase(journeyRepository);
  }
}
