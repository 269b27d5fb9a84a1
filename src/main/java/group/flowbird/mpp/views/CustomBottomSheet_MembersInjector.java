/*
 * Fills the dynamicUiParamsManager field of an existing CustomBottomSheet for Dagger.
 * injectMembers pulls a DynamicUiParamsManager from the stored provider and passes it to the
 * static setter, which assigns it to the field directly.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomBottomSheet_MembersInjector implements MembersInjector<CustomBottomSheet> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CustomBottomSheet_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<CustomBottomSheet> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CustomBottomSheet_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(CustomBottomSheet instance) {
    // The provider is asked again on every injection.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.CustomBottomSheet.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(CustomBottomSheet instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // This needs a non-private field in the same package, and the string in the annotation above
    // must name this same field.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
