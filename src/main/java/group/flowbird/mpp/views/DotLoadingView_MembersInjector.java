/*
 * Fills the dynamicUiParamsManager field of an existing DotLoadingView for Dagger. injectMembers
 * fetches a manager from the provider kept since construction and hands it to
 * injectDynamicUiParamsManager, which writes the field. The view itself is never created here.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DotLoadingView_MembersInjector implements MembersInjector<DotLoadingView> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public DotLoadingView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<DotLoadingView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new DotLoadingView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(DotLoadingView instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.DotLoadingView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DotLoadingView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // This is a plain field write with no null check, so a null manager is stored as it is, and
    // the field must remain accessible from this package.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
