/*
 * Builds a TransitAuthorizationManager from a single UI dependency. get() resolves the stored
 * provider at call time and passes the result to newInstance, which calls the constructor.
 * newInstance can also be used directly when a UI value is already available.
 */
package group.flowbird.transit.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import lordeno.UI;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitAuthorizationManager_Factory implements Factory<TransitAuthorizationManager> {
  private final Provider<UI> uiProvider;

  public TransitAuthorizationManager_Factory(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  @Override
  public TransitAuthorizationManager get() {
    return newInstance(uiProvider.get());
  }

  public static TransitAuthorizationManager_Factory create(Provider<UI> uiProvider) {
    return new TransitAuthorizationManager_Factory(uiProvider);
  }

  public static TransitAuthorizationManager newInstance(UI ui) {
    return new TransitAuthorizationManager(ui);
  }
}
