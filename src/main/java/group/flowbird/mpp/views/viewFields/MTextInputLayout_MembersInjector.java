/*
 * Sets two dependencies of an MTextInputLayout, its DynamicUiParamsManager and its FontManager,
 * each drawn from its own Provider. injectMembers pulls one value from each provider per call and
 * passes it to the matching static setter. The setters are public and static, so a caller holding
 * ready values can set one field without building the injector.
 */
package group.flowbird.mpp.views.viewFields;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MTextInputLayout_MembersInjector implements MembersInjector<MTextInputLayout> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public MTextInputLayout_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<MTextInputLayout> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MTextInputLayout_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MTextInputLayout instance) {
    // The params manager is set before the font manager, and each provider's get runs once here,
    // so if the first provider throws, the font field is left untouched.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.MTextInputLayout.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MTextInputLayout instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.MTextInputLayout.fontManager")
  public static void injectFontManager(MTextInputLayout instance, FontManager fontManager) {
    // Plain field write with no setter involved, so fontManager must be non-private for this
    // same-package class to reach it.
    instance.fontManager = fontManager;
  }
}
