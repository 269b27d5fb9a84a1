/*
 * Fills the roadmapViewModel field of an existing RoadmapFragment with a view model taken from the
 * Provider given at construction. injectMembers fetches one view model and passes it to the static
 * injectRoadmapViewModel, which does the assignment and can also be called directly with a chosen
 * view model.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RoadmapFragment_MembersInjector implements MembersInjector<RoadmapFragment> {
  /**
   * Read once for each injectMembers call, so how this Provider is bound decides whether fragments
   * share a view model.
   */
  private final Provider<RoadmapViewModel> roadmapViewModelProvider;

  public RoadmapFragment_MembersInjector(Provider<RoadmapViewModel> roadmapViewModelProvider) {
    this.roadmapViewModelProvider = roadmapViewModelProvider;
  }

  public static MembersInjector<RoadmapFragment> create(
      Provider<RoadmapViewModel> roadmapViewModelProvider) {
    return new RoadmapFragment_MembersInjector(roadmapViewModelProvider);
  }

  @Override
  public void injectMembers(RoadmapFragment instance) {
    injectRoadmapViewModel(instance, roadmapViewModelProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment.roadmapViewModel")
  public static void injectRoadmapViewModel(RoadmapFragment instance,
      RoadmapViewModel roadmapViewModel) {
    // Writes the field directly, so it must remain non-private and visible from this package.
    instance.roadmapViewModel = roadmapViewModel;
  }
}
