/*
 * Fills the dynamicUiParamsManager field of a DetailField from a Provider. injectMembers asks the
 * provider for a value on each call and hands it to the static setter, which other code can also
 * call directly with a value it already holds.
 */
package group.flowbird.mpp.views.viewFields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DetailField_MembersInjector implements MembersInjector<DetailField> {
  /**
   * Queried once per injectMembers call; whether repeated calls yield the same manager depends on
   * how this provider is bound.
   */
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public DetailField_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<DetailField> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new DetailField_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(DetailField instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.DetailField.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DetailField instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
