/*
 * Builds ParkFacilityRepository objects from five dependencies held as Providers: the FlowbirdDB,
 * the FlowbirdRepository, a ParkFacilityMapper, a CountryRepository and a ParkFacilityProvider.
 * The constructor and create only keep the providers. get() reads each provider once and passes
 * the five values to newInstance, which calls the repository's constructor.
 */
package group.flowbird.mpp.repository.parkFacility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkFacilityRepository_Factory implements Factory<ParkFacilityRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ParkFacilityMapper> parkFacilityMapperProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  /**
   * Holds a javax.inject Provider of the ParkFacilityProvider type, a dependency like the other
   * four.
   */
  private final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  public ParkFacilityRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkFacilityMapper> parkFacilityMapperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    this.dbProvider = dbProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.parkFacilityMapperProvider = parkFacilityMapperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  @Override
  public ParkFacilityRepository get() {
    // Each get() queries all five providers in the order of newInstance's parameters and
    // constructs a new repository, so this factory caches no instance.
    return newInstance(dbProvider.get(), flowbirdRepositoryProvider.get(), parkFacilityMapperProvider.get(), countryRepositoryProvider.get(), parkFacilityProviderProvider.get());
  }

  public static ParkFacilityRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ParkFacilityMapper> parkFacilityMapperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new ParkFacilityRepository_Factory(dbProvider, flowbirdRepositoryProvider, parkFacilityMapperProvider, countryRepositoryProvider, parkFacilityProviderProvider);
  }

  /**
   * Static entry point that skips the providers: a caller that already holds the five values gets
   * the same construction that get() performs.
   */
  public static ParkFacilityRepository newInstance(FlowbirdDB db,
      FlowbirdRepository flowbirdRepository, ParkFacilityMapper parkFacilityMapper,
      CountryRepository countryRepository, ParkFacilityProvider parkFacilityProvider) {
    return new ParkFacilityRepository(db, flowbirdRepository, parkFacilityMapper, countryRepository, parkFacilityProvider);
  }
}
