/*
 * Injects MSwitch's two manager fields from stored Dagger providers. As in the radio button
 * injector, the UI parameter provider comes before the font provider at every step. injectMembers
 * pulls one value from each provider and hands it to a static setter, which assigns the switch's
 * field directly.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MSwitch_MembersInjector implements MembersInjector<MSwitch> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public MSwitch_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  /**
   * Static factory that takes its arguments in the same order as the constructor.
   */
  public static MembersInjector<MSwitch> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MSwitch_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MSwitch instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MSwitch.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MSwitch instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MSwitch.fontManager")
  public static void injectFontManager(MSwitch instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
