/*
 * Builds UiParamsPresenter objects in two steps: newInstance calls the no-argument constructor,
 * then get fills dynamicUiParamsManager through UiParamsPresenter_MembersInjector's static setter.
 * Each get returns a new presenter.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class UiParamsPresenter_Factory implements Factory<UiParamsPresenter> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public UiParamsPresenter_Factory(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public UiParamsPresenter get() {
    UiParamsPresenter instance = newInstance();
    // Injection follows construction, so the presenter's constructor cannot use the manager.
    UiParamsPresenter_MembersInjector.injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    return instance;
  }

  public static UiParamsPresenter_Factory create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new UiParamsPresenter_Factory(dynamicUiParamsManagerProvider);
  }

  /**
   * Constructs only; a presenter made here has no manager until get or the members injector sets
   * one.
   */
  public static UiParamsPresenter newInstance() {
    return new UiParamsPresenter();
  }
}
