/*
 * Fills the ridesharingViewModel field of an existing RidesharingFragment with a view model taken
 * from the Provider given at construction. Dagger calls injectMembers on the fragment, which
 * fetches one view model and hands it to the static injectRidesharingViewModel. That static method
 * does the actual assignment, so a caller can also use it to set a chosen view model without a
 * Provider.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RidesharingFragment_MembersInjector implements MembersInjector<RidesharingFragment> {
  /**
   * Queried once for each injectMembers call, so whether fragments share one view model or each
   * get a new one depends only on how this Provider is bound.
   */
  private final Provider<RidesharingViewModel> ridesharingViewModelProvider;

  public RidesharingFragment_MembersInjector(
      Provider<RidesharingViewModel> ridesharingViewModelProvider) {
    this.ridesharingViewModelProvider = ridesharingViewModelProvider;
  }

  public static MembersInjector<RidesharingFragment> create(
      Provider<RidesharingViewModel> ridesharingViewModelProvider) {
    return new RidesharingFragment_MembersInjector(ridesharingViewModelProvider);
  }

  @Override
  public void injectMembers(RidesharingFragment instance) {
    injectRidesharingViewModel(instance, ridesharingViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment.ridesharingViewModel")
  public static void injectRidesharingViewModel(RidesharingFragment instance,
      RidesharingViewModel ridesharingViewModel) {
    // Assigns the field directly, so the field must stay non-private and visible from this
    // package.
    instance.ridesharingViewModel = ridesharingViewModel;
  }
}
