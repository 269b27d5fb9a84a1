/*
 * Builds FetchRidesharingUseCase objects: the factory keeps a Provider of JourneyRepository, and
 * each get() resolves it and passes the result to newInstance.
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
public final class FetchRidesharingUseCase_Factory implements Factory<FetchRidesharingUseCase> {
  /**
   * Final; a null value here is stored silently and only fails inside get().
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchRidesharingUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Each call gives a separate use case object.
   */
  @Override
  public FetchRidesharingUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Wraps the provider in a new factory, exactly as the constructor does.
   */
  public static FetchRidesharingUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchRidesharingUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Constructs from a repository without any provider lookup.
   */
  public static FetchRidesharingUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchRidesharingUseCase(journeyRepository);
  }
}
