/*
 * Fills the fontManager and dynamicUiParamsManager fields of an existing MMaterialButton for
 * Dagger. Each field has its own provider, and injectMembers resolves them and forwards each value
 * to a static setter that writes the field. Those setters are public, so a value already obtained
 * can be injected without the providers.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MMaterialButton_MembersInjector implements MembersInjector<MMaterialButton> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MMaterialButton_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MMaterialButton> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MMaterialButton_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MMaterialButton instance) {
    // The order matters only on failure: the font manager goes in first, so an exception from the
    // second provider leaves fontManager set and dynamicUiParamsManager not.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MMaterialButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButton.fontManager")
  public static void injectFontManager(MMaterialButton instance, FontManager fontManager) {
    // This is a direct field write, so the field must stay non-private for this package to reach
    // it.
    instance.fontManager = fontManager;
  }
}
