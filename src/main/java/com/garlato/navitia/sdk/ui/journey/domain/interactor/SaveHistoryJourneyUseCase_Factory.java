/*
 * Supplies SaveHistoryJourneyUseCase objects to Dagger. get() resolves a HistoryRepository from
 * the stored provider and passes it through newInstance to the constructor. create() is the static
 * way to build the factory around that provider.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveHistoryJourneyUseCase_Factory implements Factory<SaveHistoryJourneyUseCase> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public SaveHistoryJourneyUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveHistoryJourneyUseCase get() {
    return newInstance(historyRepositoryProvider.get());
  }

  public static SaveHistoryJourneyUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SaveHistoryJourneyUseCase_Factory(historyRepositoryProvider);
  }

  /**
   * Skips the provider, so hand wiring or tests can pass a repository directly; a null argument
   * reaches the constructor unchanged.
   */
  public static SaveHistoryJourneyUseCase newInstance(HistoryRepository historyRepository) {
    return new SaveHistoryJourneyUseCase(historyRepository);
  }
}
