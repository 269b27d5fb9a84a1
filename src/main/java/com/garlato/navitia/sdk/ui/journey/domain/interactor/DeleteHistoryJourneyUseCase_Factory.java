/*
 * Builds DeleteHistoryJourneyUseCase instances: get() reads a HistoryRepository from the provider
 * captured at construction and forwards it to newInstance, which invokes the use case constructor.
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
public final class DeleteHistoryJourneyUseCase_Factory implements Factory<DeleteHistoryJourneyUseCase> {
  /**
   * Final; the constructor stores it without checking for null, so a null provider surfaces only
   * when get() runs.
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public DeleteHistoryJourneyUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  /**
   * No caching: each call both queries the provider and allocates a new use case.
   */
  @Override
  public DeleteHistoryJourneyUseCase get() {
    return newInstance(historyRepositoryProvider.get());
  }

  public static DeleteHistoryJourneyUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new DeleteHistoryJourneyUseCase_Factory(historyRepositoryProvider);
  }

  /**
   * Usable without a factory when a repository is already available.
   */
  public static DeleteHistoryJourneyUseCase newInstance(HistoryRepository historyRepository) {
    return new DeleteHistoryJourneyUseCase(historyRepository);
  }
}
