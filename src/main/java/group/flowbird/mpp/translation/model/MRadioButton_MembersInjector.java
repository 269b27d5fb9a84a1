/*
 * Assigns MRadioButton's dynamicUiParamsManager and fontManager from two Dagger providers. In this
 * injector the UI parameter provider comes first, in the constructor, in create, and in
 * injectMembers. A caller who passes the providers in the font-first order used elsewhere in this
 * package would hit a type error rather than a silent swap, because the two providers have
 * different types.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MRadioButton_MembersInjector implements MembersInjector<MRadioButton> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public MRadioButton_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  /**
   * The argument order matches the constructor: UI parameter provider first, font provider second.
   */
  public static MembersInjector<MRadioButton> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MRadioButton_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MRadioButton instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MRadioButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MRadioButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MRadioButton.fontManager")
  public static void injectFontManager(MRadioButton instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
