/*
 * Sets the two injected fields of BaseAppCompatEditText, fontManager and dynamicUiParamsManager,
 * for Dagger. One Provider per field is stored when the injector is built. injectMembers then asks
 * each provider for a value and passes it to the matching static setter. The setters write the
 * fields directly, so those fields cannot be private in BaseAppCompatEditText.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseAppCompatEditText_MembersInjector implements MembersInjector<BaseAppCompatEditText> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public BaseAppCompatEditText_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the arguments must keep this order,
   * font provider first.
   */
  public static MembersInjector<BaseAppCompatEditText> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new BaseAppCompatEditText_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  /**
   * Calls get on each provider on every injection, font manager first, so whether two views share
   * a manager depends only on the providers supplied.
   */
  @Override
  public void injectMembers(BaseAppCompatEditText instance) {
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  /**
   * Plain assignment with no null check; the annotation records the full name of the field being
   * set.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.BaseAppCompatEditText.fontManager")
  public static void injectFontManager(BaseAppCompatEditText instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  /**
   * Overwrites any value the field already had, so injecting twice simply replaces both managers.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.BaseAppCompatEditText.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(BaseAppCompatEditText instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
