/*
 * Supplies SaveHistoryAutoCompletionUseCase objects to Dagger from a HistoryRepository provider.
 * get() resolves the repository and passes it through newInstance to the constructor. The same
 * repository type also feeds SaveHistoryJourneyUseCase_Factory, so both save use cases rely on the
 * HistoryRepository contract.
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
public final class SaveHistoryAutoCompletionUseCase_Factory implements Factory<SaveHistoryAutoCompletionUseCase> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public SaveHistoryAutoCompletionUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveHistoryAutoCompletionUseCase get() {
    // The provider is queried on each call, so each call yields a distinct use case object.
    return newInstance(historyRepositoryProvider.get());
  }

  public static SaveHistoryAutoCompletionUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SaveHistoryAutoCompletionUseCase_Factory(historyRepositoryProvider);
  }

  public static SaveHistoryAutoCompletionUseCase newInstance(
      HistoryRepository historyRepository) {
    return new SaveHistoryAutoCompletionUseCase(historyRepository);
  }
}
