/*
 * Fills the two injected fields of a ThirdPartyPurchaseViewBehavior, proxy and mediaHandler, from
 * providers given at construction. injectMembers asks each provider for a fresh value on every
 * call, proxy first and then mediaHandler. The static inject methods each set one field directly
 * and need no injector instance.
 */
package group.flowbird.transit.delegate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@DaggerGenerated
public final class ThirdPartyPurchaseViewBehavior_MembersInjector implements MembersInjector<ThirdPartyPurchaseViewBehavior> {
    private final Provider<MediaHandler> mediaHandlerProvider;
    private final Provider<UI> proxyProvider;

    /**
     * The UI provider comes first and the media handler provider second. Callers and create must
     * keep this order, because both parameters are Provider types.
     */
    public ThirdPartyPurchaseViewBehavior_MembersInjector(Provider<UI> provider, Provider<MediaHandler> provider2) {
        this.proxyProvider = provider;
        this.mediaHandlerProvider = provider2;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ThirdPartyPurchaseViewBehavior thirdPartyPurchaseViewBehavior) {
        // Provider.get is called on each injection, so whether the same instance is reused depends
        // on how the provider is bound.
        injectProxy(thirdPartyPurchaseViewBehavior, this.proxyProvider.get());
        injectMediaHandler(thirdPartyPurchaseViewBehavior, this.mediaHandlerProvider.get());
    }

    public static MembersInjector<ThirdPartyPurchaseViewBehavior> create(Provider<UI> provider, Provider<MediaHandler> provider2) {
        return new ThirdPartyPurchaseViewBehavior_MembersInjector(provider, provider2);
    }

    @InjectedFieldSignature("group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior.mediaHandler")
    public static void injectMediaHandler(ThirdPartyPurchaseViewBehavior thirdPartyPurchaseViewBehavior, MediaHandler mediaHandler) {
        // Plain field assignment, so the field must be reachable from this package. A null
        // argument is stored as given.
        thirdPartyPurchaseViewBehavior.mediaHandler = mediaHandler;
    }

    @InjectedFieldSignature("group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior.proxy")
    public static void injectProxy(ThirdPartyPurchaseViewBehavior thirdPartyPurchaseViewBehavior, UI ui) {
        thirdPartyPurchaseViewBehavior.proxy = ui;
    }
}
