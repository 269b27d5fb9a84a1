/*
 * Produces FetchJourneysUseCase instances by taking a JourneyRepository from the stored Provider
 * on each get() call and building the use case with newInstance.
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
public final class FetchJourneysUseCase_Factory implements Factory<FetchJourneysUseCase> {
  /**
   * Stored without a null check, so a null provider fails only once get() dereferences it.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchJourneysUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * No instance is cached; every call constructs a new one.
   */
  @Override
  public FetchJourneysUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor.
   */
  public static FetchJourneysUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Builds from a repository already in hand.
   */
  public static FetchJourneysUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchJourneysUseCase(journeyRepository);
  }
}
