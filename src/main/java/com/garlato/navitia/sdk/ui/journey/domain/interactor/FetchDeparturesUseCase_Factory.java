/*
 * Supplies FetchDeparturesUseCase instances, resolving a JourneyRepository from its Provider at
 * each get() call and handing it to newInstance, which runs the use case constructor.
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
public final class FetchDeparturesUseCase_Factory implements Factory<FetchDeparturesUseCase> {
  /**
   * Final field; the constructor copies the reference as given.
   */
  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public FetchDeparturesUseCase_Factory(Provider<JourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  /**
   * Two calls produce two separate use case objects.
   */
  @Override
  public FetchDeparturesUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  /**
   * Same result as invoking the public constructor directly.
   */
  public static FetchDeparturesUseCase_Factory create(
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new FetchDeparturesUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Takes a repository already obtained, skipping the provider.
   */
  public static FetchDeparturesUseCase newInstance(JourneyRepository journeyRepository) {
    return new FetchDeparturesUseCase(journeyRepository);
  }
}
