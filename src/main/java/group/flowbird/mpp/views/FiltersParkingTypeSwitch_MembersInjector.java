/*
 * Fills the dynamicUiParamsManager field of an existing FiltersParkingTypeSwitch for Dagger. The
 * provider passed to the constructor or to create is resolved inside injectMembers, and the static
 * injectDynamicUiParamsManager assigns the result to the switch's field.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class FiltersParkingTypeSwitch_MembersInjector implements MembersInjector<FiltersParkingTypeSwitch> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public FiltersParkingTypeSwitch_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<FiltersParkingTypeSwitch> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new FiltersParkingTypeSwitch_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(FiltersParkingTypeSwitch instance) {
    // The switch must already exist, since this only sets its field and constructs nothing.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.FiltersParkingTypeSwitch.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(FiltersParkingTypeSwitch instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // The assignment depends on the field being non-private and in this package, and the
    // annotation's string must match its name.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
