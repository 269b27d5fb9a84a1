/*
 * Supplies a UI value from TransitRepositoryModule.provideTicketingSdkConnection, given the
 * Application and a LordenoProxy. Resolving this UI first resolves the proxy. The MediaHandler
 * factory and the purchase view injector each take a UI in turn. A null from the module is
 * rejected.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lordeno.UI;

import group.flowbird.lordeno.sdk.LordenoProxy;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitRepositoryModule_ProvideTicketingSdkConnectionFactory implements Factory<UI> {
    private final Provider<Application> applicationProvider;
    private final TransitRepositoryModule module;
    private final Provider<LordenoProxy> proxyProvider;

    public TransitRepositoryModule_ProvideTicketingSdkConnectionFactory(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider, Provider<LordenoProxy> provider2) {
        this.module = transitRepositoryModule;
        this.applicationProvider = provider;
        this.proxyProvider = provider2;
    }

    @Override // javax.inject.Provider
    public UI get() {
        // The Application is resolved before the proxy on each call, and both are passed straight
        // to the module.
        return provideTicketingSdkConnection(this.module, this.applicationProvider.get(), this.proxyProvider.get());
    }

    public static TransitRepositoryModule_ProvideTicketingSdkConnectionFactory create(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider, Provider<LordenoProxy> provider2) {
        return new TransitRepositoryModule_ProvideTicketingSdkConnectionFactory(transitRepositoryModule, provider, provider2);
    }

    public static UI provideTicketingSdkConnection(TransitRepositoryModule transitRepositoryModule, Application application, LordenoProxy lordenoProxy) {
        // checkNotNullFromProvides throws if the module returns null.
        return Preconditions.checkNotNullFromProvides(transitRepositoryModule.provideTicketingSdkConnection(application, lordenoProxy));
    }
}
