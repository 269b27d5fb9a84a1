/*
 * Supplies a TransitDBRepository built by TransitDBModule.provideTransitRepository from a
 * TransitDB obtained through dbProvider, so asking for the repository first resolves the database.
 * A null result from the module is rejected.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.repository.TransitDBRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitDBModule_ProvideTransitRepositoryFactory implements Factory<TransitDBRepository> {
    private final Provider<TransitDB> dbProvider;
    private final TransitDBModule module;

    public TransitDBModule_ProvideTransitRepositoryFactory(TransitDBModule transitDBModule, Provider<TransitDB> provider) {
        this.module = transitDBModule;
        this.dbProvider = provider;
    }

    @Override // javax.inject.Provider
    public TransitDBRepository get() {
        // The database is fetched from its provider on each call, before the module builds the
        // repository.
        return provideTransitRepository(this.module, this.dbProvider.get());
    }

    public static TransitDBModule_ProvideTransitRepositoryFactory create(TransitDBModule transitDBModule, Provider<TransitDB> provider) {
        return new TransitDBModule_ProvideTransitRepositoryFactory(transitDBModule, provider);
    }

    public static TransitDBRepository provideTransitRepository(TransitDBModule transitDBModule, TransitDB transitDB) {
        // A null repository from the module makes checkNotNullFromProvides throw instead of
        // passing null on.
        return Preconditions.checkNotNullFromProvides(transitDBModule.provideTransitRepository(transitDB));
    }
}
