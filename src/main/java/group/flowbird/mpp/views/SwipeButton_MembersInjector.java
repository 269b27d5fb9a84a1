/*
 * Fills the dynamicUiParamsManager field of an existing SwipeButton for Dagger. injectMembers
 * resolves the stored provider and passes the result to injectDynamicUiParamsManager, which writes
 * the field.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class SwipeButton_MembersInjector implements MembersInjector<SwipeButton> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public SwipeButton_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<SwipeButton> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new SwipeButton_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(SwipeButton instance) {
    // The provider is resolved anew on each injection rather than once in the constructor.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.SwipeButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(SwipeButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // This needs a non-private field in this package, and whatever value is passed, null included,
    // replaces the old one.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
