/*
 * Supplies an ISharedPreferencesTransit made by TransitUtilModule.provideTransitSharedPref from
 * the Application. The MediaHandler factory takes it as its second dependency. The module method
 * runs on every get(), and a null result is rejected.
 */
package group.flowbird.transit.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitUtilModule_ProvideTransitSharedPrefFactory implements Factory<ISharedPreferencesTransit> {
    private final Provider<Application> applicationProvider;
    private final TransitUtilModule module;

    public TransitUtilModule_ProvideTransitSharedPrefFactory(TransitUtilModule transitUtilModule, Provider<Application> provider) {
        this.module = transitUtilModule;
        this.applicationProvider = provider;
    }

    @Override // javax.inject.Provider
    public ISharedPreferencesTransit get() {
        // The Application is resolved on each call; this factory caches nothing itself.
        return provideTransitSharedPref(this.module, this.applicationProvider.get());
    }

    public static TransitUtilModule_ProvideTransitSharedPrefFactory create(TransitUtilModule transitUtilModule, Provider<Application> provider) {
        return new TransitUtilModule_ProvideTransitSharedPrefFactory(transitUtilModule, provider);
    }

    public static ISharedPreferencesTransit provideTransitSharedPref(TransitUtilModule transitUtilModule, Application application) {
        // A null from the module makes checkNotNullFromProvides throw here rather than later in a
        // consumer.
        return Preconditions.checkNotNullFromProvides(transitUtilModule.provideTransitSharedPref(application));
    }
}
