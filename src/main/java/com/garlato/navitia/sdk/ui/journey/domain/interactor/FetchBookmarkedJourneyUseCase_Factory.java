/*
 * Creates FetchBookmarkedJourneyUseCase objects: each get() call asks the stored Provider for a
 * JourneyRepository, then newInstance passes it to the use case constructor.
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
public final class FetchBookmarkedJourneyUseCase_Factory implements Factory<FetchBookmarkedJourneyUseCase> {
  /**
   * Lookup of the repository is deferred to get(), so creating the factory touches no repository.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchBookmarkedJourneyUseCase_Factory(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Any exception from the provider propagates out of get() and no use case is made; otherwise a
   * new instance is returned.
   */
  @Override
  public FetchBookmarkedJourneyUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FetchBookmarkedJourneyUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchBookmarkedJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Shared construction step used by get() and open to direct callers.
   */
  public static FetchBookmarkedJourneyUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchBookmarkedJourneyUseCase(journeyRepository);
  }
}
