/*
 * Builds TransitLoginManager objects from seven dependencies: a MediaHandler, a
 * TransitAuthorizationManager, an AssignMediaTransitManager, a UI value, a LordenoProxy, a
 * LifecycleOwner and a String. The two manager types are also built by factories in this package.
 * This factory only stores providers, and each get() resolves all seven in one pass and hands them
 * to newInstance, which calls the constructor in the same order. Every call to get() yields a new
 * login manager, and it also yields new dependency values wherever a provider does not return a
 * shared one.
 */
package group.flowbird.transit.auth;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import lordeno.UI;

import group.flowbird.lordeno.sdk.LordenoProxy;
import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitLoginManager_Factory implements Factory<TransitLoginManager> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<TransitAuthorizationManager> transitAuthorizationManagerProvider;

  private final Provider<AssignMediaTransitManager> assignMediaTransitManagerProvider;

  private final Provider<UI> uiProvider;

  private final Provider<LordenoProxy> lordenoProxyProvider;

  private final Provider<LifecycleOwner> lifecycleOwnerProvider;

  /**
   * The String dependency carries no qualifier annotation, so it is matched by its type alone, and
   * any plain String binding in the graph is what the login manager receives.
   */
  private final Provider<String> stringProvider;

  public TransitLoginManager_Factory(Provider<MediaHandler> mediaHandlerProvider,
      Provider<TransitAuthorizationManager> transitAuthorizationManagerProvider,
      Provider<AssignMediaTransitManager> assignMediaTransitManagerProvider,
      Provider<UI> uiProvider, Provider<LordenoProxy> lordenoProxyProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<String> stringProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.transitAuthorizationManagerProvider = transitAuthorizationManagerProvider;
    this.assignMediaTransitManagerProvider = assignMediaTransitManagerProvider;
    this.uiProvider = uiProvider;
    this.lordenoProxyProvider = lordenoProxyProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public TransitLoginManager get() {
    // All seven providers are read here in the constructor's parameter order, and each is asked
    // afresh on every call. Because the parameter types are distinct, passing them in a different
    // order would fail to compile rather than silently swap values.
    return newInstance(mediaHandlerProvider.get(), transitAuthorizationManagerProvider.get(), assignMediaTransitManagerProvider.get(), uiProvider.get(), lordenoProxyProvider.get(), lifecycleOwnerProvider.get(), stringProvider.get());
  }

  public static TransitLoginManager_Factory create(Provider<MediaHandler> mediaHandlerProvider,
      Provider<TransitAuthorizationManager> transitAuthorizationManagerProvider,
      Provider<AssignMediaTransitManager> assignMediaTransitManagerProvider,
      Provider<UI> uiProvider, Provider<LordenoProxy> lordenoProxyProvider,
      Provider<LifecycleOwner> lifecycleOwnerProvider, Provider<String> stringProvider) {
    return new TransitLoginManager_Factory(mediaHandlerProvider, transitAuthorizationManagerProvider, assignMediaTransitManagerProvider, uiProvider, lordenoProxyProvider, lifecycleOwnerProvider, stringProvider);
  }

  public static TransitLoginManager newInstance(MediaHandler mediaHandler,
      TransitAuthorizationManager transitAuthorizationManager,
      AssignMediaTransitManager assignMediaTransitManager, UI ui, LordenoProxy lordenoProxy,
      LifecycleOwner lifecycleOwner, String string) {
    // newInstance bypasses the providers entirely, so a caller using it directly must supply all
    // seven values itself, including the LifecycleOwner and the String.
    return new TransitLoginManager(mediaHandler, transitAuthorizationManager, assignMediaTransitManager, ui, lordenoProxy, lifecycleOwner, string);
  }
}
