/*
 * Supplies a TransitDB by passing the Application from its provider to
 * TransitDBModule.provideTransitDB. Each get() call runs the module method again, so any
 * single-instance behaviour must come from the module or the component.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.transit.database.TransitDB;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitDBModule_ProvideTransitDBFactory implements Factory<TransitDB> {
    private final Provider<Application> applicationProvider;
    private final TransitDBModule module;

    public TransitDBModule_ProvideTransitDBFactory(TransitDBModule transitDBModule, Provider<Application> provider) {
        this.module = transitDBModule;
        this.applicationProvider = provider;
    }

    @Override // javax.inject.Provider
    public TransitDB get() {
        // The Application is taken from its provider on every call, just before the module builds
        // the database.
        return provideTransitDB(this.module, this.applicationProvider.get());
    }

    public static TransitDBModule_ProvideTransitDBFactory create(TransitDBModule transitDBModule, Provider<Application> provider) {
        return new TransitDBModule_ProvideTransitDBFactory(transitDBModule, provider);
    }

    public static TransitDB provideTransitDB(TransitDBModule transitDBModule, Application application) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(transitDBModule.provideTransitDB(application));
    }
}
