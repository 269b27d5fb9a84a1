/*
 * Supplies a LordenoProxy made by TransitRepositoryModule.provideLordenoProxyForGenerate from the
 * Application. The ticketing SDK connection factory takes this proxy, so it is resolved before the
 * UI value is built. A null from the module is rejected.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.lordeno.sdk.LordenoProxy;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory implements Factory<LordenoProxy> {
    private final Provider<Application> applicationProvider;
    private final TransitRepositoryModule module;

    public TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider) {
        this.module = transitRepositoryModule;
        this.applicationProvider = provider;
    }

    @Override // javax.inject.Provider
    public LordenoProxy get() {
        // Each call asks the module again, so repeated get() calls return one shared proxy only if
        // the module or component keeps one.
        return provideLordenoProxyForGenerate(this.module, this.applicationProvider.get());
    }

    public static TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory create(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider) {
        return new TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory(transitRepositoryModule, provider);
    }

    public static LordenoProxy provideLordenoProxyForGenerate(TransitRepositoryModule transitRepositoryModule, Application application) {
        // checkNotNullFromProvides turns a null proxy from the module into an exception here.
        return Preconditions.checkNotNullFromProvides(transitRepositoryModule.provideLordenoProxyForGenerate(application));
    }
}
