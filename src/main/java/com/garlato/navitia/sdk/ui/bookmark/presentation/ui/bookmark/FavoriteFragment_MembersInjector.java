/*
 * Fills the favoriteViewModel field of an existing FavoriteFragment. injectMembers pulls one view
 * model from the provider and delegates to the static injectFavoriteViewModel. A component can
 * call that static method directly with a view model it assembled itself.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<FavoriteViewModel> favoriteViewModelProvider;

  public FavoriteFragment_MembersInjector(
      Provider<FavoriteViewModel> favoriteViewModelProvider) {
    this.favoriteViewModelProvider = favoriteViewModelProvider;
  }

  public static MembersInjector<FavoriteFragment> create(
      Provider<FavoriteViewModel> favoriteViewModelProvider) {
    return new FavoriteFragment_MembersInjector(favoriteViewModelProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    injectFavoriteViewModel(instance, favoriteViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.FavoriteFragment.favoriteViewModel")
  public static void injectFavoriteViewModel(FavoriteFragment instance,
      FavoriteViewModel favoriteViewModel) {
    // Plain assignment to a package-visible field; injecting twice overwrites the first view
    // model.
    instance.favoriteViewModel = favoriteViewModel;
  }
}
