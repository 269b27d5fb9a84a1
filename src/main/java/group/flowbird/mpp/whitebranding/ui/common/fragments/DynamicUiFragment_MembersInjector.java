/*
 * Supplies a DynamicUiFragment with its FontManager by writing the fragment's fontManager field
 * directly. injectMembers takes one FontManager from the stored provider on each call and passes
 * it to the static injectFontManager. That static method can also be called alone when the caller
 * already holds a FontManager.
 */
package group.flowbird.mpp.whitebranding.ui.common.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DynamicUiFragment_MembersInjector implements MembersInjector<DynamicUiFragment> {
  private final Provider<FontManager> fontManagerProvider;

  public DynamicUiFragment_MembersInjector(Provider<FontManager> fontManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<DynamicUiFragment> create(
      Provider<FontManager> fontManagerProvider) {
    return new DynamicUiFragment_MembersInjector(fontManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUiFragment instance) {
    // The provider is asked again on every injection, so fragments share one FontManager only if
    // the provider returns a shared one.
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment.fontManager")
  public static void injectFontManager(DynamicUiFragment instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
