/*
 * Assembles CountryRepository objects from three dependencies, each held as a Provider: a
 * FlowbirdDB, a FlowbirdRepository and a DynamicUiParamsManager. create and the constructor only
 * store the providers. Nothing is fetched until get(), which pulls one value from each provider
 * and forwards the values to newInstance.
 */
package group.flowbird.mpp.repository.country;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class CountryRepository_Factory implements Factory<CountryRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CountryRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dbProvider = dbProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public CountryRepository get() {
    // The providers are queried in the order of the constructor's parameters: database,
    // repository, then UI params manager. Every call builds a new CountryRepository rather than
    // reusing an earlier one.
    return newInstance(dbProvider.get(), flowbirdRepositoryProvider.get(), dynamicUiParamsManagerProvider.get());
  }

  public static CountryRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CountryRepository_Factory(dbProvider, flowbirdRepositoryProvider, dynamicUiParamsManagerProvider);
  }

  public static CountryRepository newInstance(FlowbirdDB db,
      FlowbirdRepository flowbirdRepository, DynamicUiParamsManager dynamicUiParamsManager) {
    return new CountryRepository(db, flowbirdRepository, dynamicUiParamsManager);
  }
}
