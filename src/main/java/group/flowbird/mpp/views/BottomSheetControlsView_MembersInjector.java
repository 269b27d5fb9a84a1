/*
 * Fills the uiParamsManager field of an existing BottomSheetControlsView for Dagger. injectMembers
 * asks the stored DynamicUiParamsManager provider for a value and hands it to the static
 * injectUiParamsManager, which writes it straight into the field.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BottomSheetControlsView_MembersInjector implements MembersInjector<BottomSheetControlsView> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public BottomSheetControlsView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<BottomSheetControlsView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new BottomSheetControlsView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(BottomSheetControlsView instance) {
    injectUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.BottomSheetControlsView.uiParamsManager")
  public static void injectUiParamsManager(BottomSheetControlsView instance,
      DynamicUiParamsManager uiParamsManager) {
    // The direct assignment needs the field to stay visible to this package, so making it private
    // would break this line. Calling this again overwrites any earlier value.
    instance.uiParamsManager = uiParamsManager;
  }
}
