/*
 * Sets the faTrackManager field of a DynamicUiParamsDialogFragment from a stored provider.
 * injectMembers takes one FATrackManager from the provider per call and passes it to the static
 * injectFaTrackManager, which writes the field directly. That static method can be used alone when
 * an FATrackManager is already in hand. The field must be visible to this package, or the direct
 * write would not compile.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DynamicUiParamsDialogFragment_MembersInjector implements MembersInjector<DynamicUiParamsDialogFragment> {
  private final Provider<FATrackManager> faTrackManagerProvider;

  public DynamicUiParamsDialogFragment_MembersInjector(
      Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<DynamicUiParamsDialogFragment> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new DynamicUiParamsDialogFragment_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUiParamsDialogFragment instance) {
    // Nothing checks the provider's result, so whatever it returns, null included, is written to
    // the fragment.
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment.faTrackManager")
  public static void injectFaTrackManager(DynamicUiParamsDialogFragment instance,
      FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }
}
