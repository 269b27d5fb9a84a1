/*
 * Dagger factory that builds a TransitPosProvider from a UI taken from the stored Provider.
 */
package group.flowbird.transit.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import lordeno.UI;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitPosProvider_Factory implements Factory<TransitPosProvider> {
  private final Provider<UI> uiProvider;

  public TransitPosProvider_Factory(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  @Override
  public TransitPosProvider get() {
    // Each call reads uiProvider again and constructs a new TransitPosProvider, so any reuse of
    // the UI depends on that provider.
    return newInstance(uiProvider.get());
  }

  public static TransitPosProvider_Factory create(Provider<UI> uiProvider) {
    return new TransitPosProvider_Factory(uiProvider);
  }

  /**
   * Lets callers build one directly from a UI they already hold.
   */
  public static TransitPosProvider newInstance(UI ui) {
    return new TransitPosProvider(ui);
  }
}
