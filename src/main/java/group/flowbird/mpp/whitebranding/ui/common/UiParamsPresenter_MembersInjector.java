/*
 * Sets the dynamicUiParamsManager field of an existing UiParamsPresenter. injectMembers takes a
 * value from the provider and delegates to the static setter. UiParamsPresenter_Factory also calls
 * that setter after constructing a presenter, so field injection for this class goes through this
 * one method either way.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class UiParamsPresenter_MembersInjector implements MembersInjector<UiParamsPresenter> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public UiParamsPresenter_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<UiParamsPresenter> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new UiParamsPresenter_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(UiParamsPresenter instance) {
    // Calling this again on the same presenter replaces the manager with whatever the provider
    // returns at that moment.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(UiParamsPresenter instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
