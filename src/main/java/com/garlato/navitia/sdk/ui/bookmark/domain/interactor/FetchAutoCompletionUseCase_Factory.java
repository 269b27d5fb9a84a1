/*
 * Dagger factory that builds FetchAutoCompletionUseCase from an AutoCompletionRepository provider.
 * create wraps the provider. get resolves the repository and forwards it to newInstance, which
 * calls the use case constructor. newInstance also works standalone for callers holding a
 * repository.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain.interactor;

import com.garlato.navitia.sdk.ui.bookmark.domain.repository.AutoCompletionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAutoCompletionUseCase_Factory implements Factory<FetchAutoCompletionUseCase> {
  private final Provider<AutoCompletionRepository> autoCompletionRepositoryProvider;

  public FetchAutoCompletionUseCase_Factory(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider) {
    this.autoCompletionRepositoryProvider = autoCompletionRepositoryProvider;
  }

  @Override
  public FetchAutoCompletionUseCase get() {
    // Each get resolves the provider again and constructs a new use case. Instances are not reused
    // by this factory, so repeated injections yield distinct use case objects.
    return newInstance(autoCompletionRepositoryProvider.get());
  }

  public static FetchAutoCompletionUseCase_Factory create(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider) {
    return new FetchAutoCompletionUseCase_Factory(autoCompletionRepositoryProvider);
  }

  public static FetchAutoCompletionUseCase newInstance(
      AutoCompletionRepository autoCompletionRepository) {
    return new FetchAutoCompletionUseCase(autoCompletionRepository);
  }
}
