/*
 * Supplies a DynamicUIActivity with its DynamicUiParamsManager and FontManager. The activity
 * object already exists when injectMembers runs, so the values are written into its fields rather
 * than passed to a constructor. Each call draws one value from each of the two providers and
 * passes it to the matching public static setter.
 */
package group.flowbird.mpp.whitebranding.ui.common.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class DynamicUIActivity_MembersInjector implements MembersInjector<DynamicUIActivity> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  /**
   * Both providers are stored without checks; a null provider only fails when injectMembers calls
   * get.
   */
  public DynamicUIActivity_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<DynamicUIActivity> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new DynamicUIActivity_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUIActivity instance) {
    // The params manager is set first, then the font manager; code in the activity that uses
    // either field must run after this call.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DynamicUIActivity instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity.fontManager")
  public static void injectFontManager(DynamicUIActivity instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
