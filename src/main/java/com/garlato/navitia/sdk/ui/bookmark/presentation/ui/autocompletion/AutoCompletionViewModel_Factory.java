/*
 * Builds AutoCompletionViewModel objects for Dagger from two use cases: one that fetches
 * autocompletion results and one that saves a favorite address. get() resolves both providers and
 * calls newInstance. Because newInstance uses new, every get() returns a separate view model, even
 * if the use cases behind it are shared. create() wraps the two providers; newInstance() serves
 * callers that already hold the use cases.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion;

import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.SaveFavoriteAddressUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutoCompletionViewModel_Factory implements Factory<AutoCompletionViewModel> {
  private final Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider;

  private final Provider<SaveFavoriteAddressUseCase> saveFavoriteAddressUseCaseProvider;

  public AutoCompletionViewModel_Factory(
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<SaveFavoriteAddressUseCase> saveFavoriteAddressUseCaseProvider) {
    this.fetchAutoCompletionUseCaseProvider = fetchAutoCompletionUseCaseProvider;
    this.saveFavoriteAddressUseCaseProvider = saveFavoriteAddressUseCaseProvider;
  }

  @Override
  public AutoCompletionViewModel get() {
    // The providers are resolved left to right in constructor parameter order. Each call can
    // therefore trigger construction of both use cases, unless their providers cache instances.
    return newInstance(fetchAutoCompletionUseCaseProvider.get(), saveFavoriteAddressUseCaseProvider.get());
  }

  public static AutoCompletionViewModel_Factory create(
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<SaveFavoriteAddressUseCase> saveFavoriteAddressUseCaseProvider) {
    return new AutoCompletionViewModel_Factory(fetchAutoCompletionUseCaseProvider, saveFavoriteAddressUseCaseProvider);
  }

  public static AutoCompletionViewModel newInstance(FetchAutoCompletionUseCase fetchAutoCompletionUseCase,
      SaveFavoriteAddressUseCase saveFavoriteAddressUseCase) {
    // Arguments are passed through exactly as given, so a null use case reaches the view model
    // constructor unchecked.
    return new AutoCompletionViewModel(fetchAutoCompletionUseCase, saveFavoriteAddressUseCase);
  }
}
