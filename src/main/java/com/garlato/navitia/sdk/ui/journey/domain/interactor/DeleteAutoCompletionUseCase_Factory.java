/*
 * Supplies DeleteAutoCompletionUseCase instances: get() pulls a HistoryRepository from the stored
 * provider and passes it to newInstance, which calls the use case constructor.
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
public final class DeleteAutoCompletionUseCase_Factory implements Factory<DeleteAutoCompletionUseCase> {
  /**
   * Set once by the constructor and never reassigned; it is only read inside get().
   */
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public DeleteAutoCompletionUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  /**
   * The provider is queried on each call, so every call yields a distinct use case object.
   */
  @Override
  public DeleteAutoCompletionUseCase get() {
    return newInstance(historyRepositoryProvider.get());
  }

  /**
   * Static counterpart of the public constructor, returning a factory around the same provider.
   */
  public static DeleteAutoCompletionUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new DeleteAutoCompletionUseCase_Factory(historyRepositoryProvider);
  }

  public static DeleteAutoCompletionUseCase newInstance(HistoryRepository historyRepository) {
    return new DeleteAutoCompletionUseCase(historyRepository);
  }
}
