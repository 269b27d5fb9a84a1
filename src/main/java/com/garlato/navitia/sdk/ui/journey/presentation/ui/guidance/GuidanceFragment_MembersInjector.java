/*
 * Fills the guidanceViewModel field of an existing GuidanceFragment. injectMembers() resolves a
 * GuidanceViewModel from the stored provider and writes it through injectGuidanceViewModel(). The
 * fragment is constructed elsewhere, and this class only sets the field afterwards.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GuidanceFragment_MembersInjector implements MembersInjector<GuidanceFragment> {
  private final Provider<GuidanceViewModel> guidanceViewModelProvider;

  public GuidanceFragment_MembersInjector(
      Provider<GuidanceViewModel> guidanceViewModelProvider) {
    this.guidanceViewModelProvider = guidanceViewModelProvider;
  }

  public static MembersInjector<GuidanceFragment> create(
      Provider<GuidanceViewModel> guidanceViewModelProvider) {
    return new GuidanceFragment_MembersInjector(guidanceViewModelProvider);
  }

  @Override
  public void injectMembers(GuidanceFragment instance) {
    injectGuidanceViewModel(instance, guidanceViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment.guidanceViewModel")
  public static void injectGuidanceViewModel(GuidanceFragment instance,
      GuidanceViewModel guidanceViewModel) {
    // This class assigns the field directly, so the field must not be private and the fragment
    // must stay in this package. A second injection overwrites the earlier view model.
    instance.guidanceViewModel = guidanceViewModel;
  }
}
