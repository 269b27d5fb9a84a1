/*
 * Supplies a GenerateMediaId made by TransitRepositoryModule.provideGenerateMediaId from the
 * Application. Its output feeds the MediaHandler factory, which asks for a GenerateMediaId as its
 * third dependency. A null from the module is rejected.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.transit.media.GenerateMediaId;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitRepositoryModule_ProvideGenerateMediaIdFactory implements Factory<GenerateMediaId> {
    private final Provider<Application> applicationProvider;
    private final TransitRepositoryModule module;

    public TransitRepositoryModule_ProvideGenerateMediaIdFactory(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider) {
        this.module = transitRepositoryModule;
        this.applicationProvider = provider;
    }

    @Override // javax.inject.Provider
    public GenerateMediaId get() {
        // The Application is resolved on each call. This factory keeps no value of its own between
        // calls.
        return provideGenerateMediaId(this.module, this.applicationProvider.get());
    }

    public static TransitRepositoryModule_ProvideGenerateMediaIdFactory create(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider) {
        return new TransitRepositoryModule_ProvideGenerateMediaIdFactory(transitRepositoryModule, provider);
    }

    public static GenerateMediaId provideGenerateMediaId(TransitRepositoryModule transitRepositoryModule, Application application) {
        // The static form lets a caller that already holds an Application skip the provider; the
        // null check still applies.
        return Preconditions.checkNotNullFromProvides(transitRepositoryModule.provideGenerateMediaId(application));
    }
}
