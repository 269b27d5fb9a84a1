/*
 * Fills three fields of an existing Popup for Dagger: dynamicUiParamsManager, fontManager and
 * flowbirdRepository. The injector stores one provider per field. injectMembers resolves each in
 * turn and hands the value to the matching public static method, which assigns the field directly.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class Popup_MembersInjector implements MembersInjector<Popup> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public Popup_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<Popup> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new Popup_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(Popup instance) {
    // The fields are set in the order UI params manager, font manager, repository. If a provider
    // throws partway, the fields already written keep their new values and the rest stay as they
    // were.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(Popup instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // Each static method writes one field with no checks, so a null is stored as given, and the
    // annotation string names the field it targets.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.fontManager")
  public static void injectFontManager(Popup instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.flowbirdRepository")
  public static void injectFlowbirdRepository(Popup instance,
      FlowbirdRepository flowbirdRepository) {
    // Like the two methods above, this needs the field to be non-private and reachable from this
    // package.
    instance.flowbirdRepository = flowbirdRepository;
  }
}
