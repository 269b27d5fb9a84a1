/*
 * Sets the journeysViewModel field of a JourneysFragment created outside this class.
 * injectMembers() takes a JourneysViewModel from the stored provider and assigns it through
 * injectJourneysViewModel(). The static method can also be called with a view model obtained some
 * other way.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class JourneysFragment_MembersInjector implements MembersInjector<JourneysFragment> {
  private final Provider<JourneysViewModel> journeysViewModelProvider;

  public JourneysFragment_MembersInjector(
      Provider<JourneysViewModel> journeysViewModelProvider) {
    this.journeysViewModelProvider = journeysViewModelProvider;
  }

  public static MembersInjector<JourneysFragment> create(
      Provider<JourneysViewModel> journeysViewModelProvider) {
    return new JourneysFragment_MembersInjector(journeysViewModelProvider);
  }

  @Override
  public void injectMembers(JourneysFragment instance) {
    // Each call fetches from the provider again, so repeated injection replaces the fragment's
    // field with whatever the provider returns that time.
    injectJourneysViewModel(instance, journeysViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment.journeysViewModel")
  public static void injectJourneysViewModel(JourneysFragment instance,
      JourneysViewModel journeysViewModel) {
    // The direct write requires the field to be visible to this same-package class, so it cannot
    // be private.
    instance.journeysViewModel = journeysViewModel;
  }
}
