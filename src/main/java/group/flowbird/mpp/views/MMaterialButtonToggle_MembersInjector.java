/*
 * Fills two fields of an existing MMaterialButtonToggle for Dagger: fontManager and
 * dynamicUiParamsManager. The injector keeps one provider per field, and injectMembers resolves
 * each one and passes it to the matching static method, which assigns the field directly. The
 * static methods can also be called alone when a value is already at hand.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MMaterialButtonToggle_MembersInjector implements MembersInjector<MMaterialButtonToggle> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MMaterialButtonToggle_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MMaterialButtonToggle> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MMaterialButtonToggle_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MMaterialButtonToggle instance) {
    // The font manager is set before the UI params manager, so if the first provider throws, the
    // second field stays unset.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButtonToggle.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MMaterialButtonToggle instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // Both assignments need the fields to be non-private and in this package, and each annotation
    // string must name its field.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButtonToggle.fontManager")
  public static void injectFontManager(MMaterialButtonToggle instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
