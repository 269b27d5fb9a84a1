/*
 * Supplies a MediaHandler built by TransitRepositoryModule.provideMediaHandler from four
 * dependencies: the Application, an ISharedPreferencesTransit, a GenerateMediaId and a UI, each
 * taken from its own provider. get() resolves all four on each call, in argument order, before the
 * module runs, and rejects a null result. This MediaHandler is the one the purchase view injector
 * assigns.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import lordeno.UI;

import group.flowbird.transit.media.GenerateMediaId;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitRepositoryModule_ProvideMediaHandlerFactory implements Factory<MediaHandler> {
    private final Provider<Application> applicationProvider;
    private final Provider<GenerateMediaId> generateMediaIdProvider;
    private final TransitRepositoryModule module;
    private final Provider<UI> proxyProvider;
    private final Provider<ISharedPreferencesTransit> transitProvider;

    /**
     * The provider order (application, shared preferences, media id generator, UI) must match
     * create and the module method's parameters. Each provider is saved in its own named field.
     */
    public TransitRepositoryModule_ProvideMediaHandlerFactory(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider, Provider<ISharedPreferencesTransit> provider2, Provider<GenerateMediaId> provider3, Provider<UI> provider4) {
        this.module = transitRepositoryModule;
        this.applicationProvider = provider;
        this.transitProvider = provider2;
        this.generateMediaIdProvider = provider3;
        this.proxyProvider = provider4;
    }

    @Override // javax.inject.Provider
    public MediaHandler get() {
        // The four providers are queried in this order on each call, so any of them that builds
        // its value lazily does so here, before the module is entered.
        return provideMediaHandler(this.module, this.applicationProvider.get(), this.transitProvider.get(), this.generateMediaIdProvider.get(), this.proxyProvider.get());
    }

    public static TransitRepositoryModule_ProvideMediaHandlerFactory create(TransitRepositoryModule transitRepositoryModule, Provider<Application> provider, Provider<ISharedPreferencesTransit> provider2, Provider<GenerateMediaId> provider3, Provider<UI> provider4) {
        return new TransitRepositoryModule_ProvideMediaHandlerFactory(transitRepositoryModule, provider, provider2, provider3, provider4);
    }

    public static MediaHandler provideMediaHandler(TransitRepositoryModule transitRepositoryModule, Application application, ISharedPreferencesTransit iSharedPreferencesTransit, GenerateMediaId generateMediaId, UI ui) {
        // A null handler from the module causes an exception instead of being returned.
        return Preconditions.checkNotNullFromProvides(transitRepositoryModule.provideMediaHandler(application, iSharedPreferencesTransit, generateMediaId, ui));
    }
}
