/*
 * Fills the autoCompletionViewModel field of an AutoCompletionFragment that has already been
 * constructed. injectMembers takes one view model from the stored provider and hands it to the
 * static injectAutoCompletionViewModel. A component that builds the view model itself can call
 * that static method directly and bypass the provider.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AutoCompletionFragment_MembersInjector implements MembersInjector<AutoCompletionFragment> {
  private final Provider<AutoCompletionViewModel> autoCompletionViewModelProvider;

  public AutoCompletionFragment_MembersInjector(
      Provider<AutoCompletionViewModel> autoCompletionViewModelProvider) {
    this.autoCompletionViewModelProvider = autoCompletionViewModelProvider;
  }

  public static MembersInjector<AutoCompletionFragment> create(
      Provider<AutoCompletionViewModel> autoCompletionViewModelProvider) {
    return new AutoCompletionFragment_MembersInjector(autoCompletionViewModelProvider);
  }

  @Override
  public void injectMembers(AutoCompletionFragment instance) {
    // A fresh get() runs on every injection. A fragment that is recreated and injected again
    // receives whatever the provider returns at that moment.
    injectAutoCompletionViewModel(instance, autoCompletionViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.bookmark.presentation.ui.autocompletion.AutoCompletionFragment.autoCompletionViewModel")
  public static void injectAutoCompletionViewModel(AutoCompletionFragment instance,
      AutoCompletionViewModel autoCompletionViewModel) {
    // This is a direct field write, so the field cannot be private, and a second injection
    // replaces the earlier value.
    instance.autoCompletionViewModel = autoCompletionViewModel;
  }
}
