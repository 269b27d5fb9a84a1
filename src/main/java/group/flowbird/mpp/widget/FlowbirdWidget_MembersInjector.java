/*
 * Fills two fields of a FlowbirdWidget: its DynamicUiParamsManager and its ResourceHelper. The
 * injector stores one provider for each. injectMembers asks each provider for a value and writes
 * it through the matching static setter, the manager first and the helper second. Each static
 * setter assigns a single field and can be called on its own. Nothing here checks for null, so
 * whatever the providers return ends up in the widget's fields.
 */
package group.flowbird.mpp.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class FlowbirdWidget_MembersInjector implements MembersInjector<FlowbirdWidget> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public FlowbirdWidget_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static MembersInjector<FlowbirdWidget> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    return new FlowbirdWidget_MembersInjector(dynamicUiParamsManagerProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(FlowbirdWidget instance) {
    // A new get() call is made on each injection, so two widgets receive the same manager or
    // helper only if the provider returns a shared one.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.widget.FlowbirdWidget.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(FlowbirdWidget instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.widget.FlowbirdWidget.resourceHelper")
  public static void injectResourceHelper(FlowbirdWidget instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
