/*
 * Dagger factory for MediaHandler, which needs a Context, transit shared preferences, a
 * GenerateMediaId and a UI. get() pulls one value from each of the four stored Providers and
 * passes them to newInstance, which calls the MediaHandler constructor. create() is the static
 * entry that wraps the providers.
 */
package group.flowbird.transit.media;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import lordeno.UI;

import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaHandler_Factory implements Factory<MediaHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferencesTransit> preferencesProvider;

  private final Provider<GenerateMediaId> mediaIdGeneratorProvider;

  private final Provider<UI> uiProvider;

  public MediaHandler_Factory(Provider<Context> contextProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider,
      Provider<GenerateMediaId> mediaIdGeneratorProvider, Provider<UI> uiProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.mediaIdGeneratorProvider = mediaIdGeneratorProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public MediaHandler get() {
    // The providers are read in constructor order, context first and UI last, and every call
    // builds a fresh MediaHandler. Whether the four dependencies are shared between handlers
    // depends only on how each Provider scopes its values.
    return newInstance(contextProvider.get(), preferencesProvider.get(), mediaIdGeneratorProvider.get(), uiProvider.get());
  }

  public static MediaHandler_Factory create(Provider<Context> contextProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider,
      Provider<GenerateMediaId> mediaIdGeneratorProvider, Provider<UI> uiProvider) {
    return new MediaHandler_Factory(contextProvider, preferencesProvider, mediaIdGeneratorProvider, uiProvider);
  }

  /**
   * The UI arrives as the fourth argument under the name proxy, matching the position of the UI
   * parameter in the MediaHandler constructor.
   */
  public static MediaHandler newInstance(Context context,
      ISharedPreferencesTransit preferences, GenerateMediaId mediaIdGenerator, UI proxy) {
    return new MediaHandler(context, preferences, mediaIdGenerator, proxy);
  }
}
