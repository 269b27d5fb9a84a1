/*
 * Dagger factory for RegistrationViewModel, drawing on five providers: repositories, the
 * credentials keeper and the dynamic UI parameter manager.
 */
package group.flowbird.mpp.fragments.registration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
    private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;
    private final Provider<VehicleRepository> vehicleRepositoryProvider;
    private final Provider<CredentialsKeeper> credentialsKeeperProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

    /**
     * Parameter c is the credentials keeper and c3 the country repository. Their order must match
     * newInstance and the view model constructor, because swapping them cannot compile only if the
     * types differ.
     */
    public RegistrationViewModel_Factory(Provider<FlowbirdRepository> f, Provider<VehicleRepository> v, Provider<CredentialsKeeper> c, Provider<CountryRepository> c3, Provider<DynamicUiParamsManager> d) {
        flowbirdRepositoryProvider = f;
        vehicleRepositoryProvider = v;
        credentialsKeeperProvider = c;
        countryRepositoryProvider = c3;
        dynamicUiParamsManagerProvider = d;
    }

    @Override
    public RegistrationViewModel get() {
        // Each call resolves all five providers afresh and constructs a new view model, so nothing
        // is cached here.
        return newInstance(flowbirdRepositoryProvider.get(), vehicleRepositoryProvider.get(), credentialsKeeperProvider.get(), countryRepositoryProvider.get(), dynamicUiParamsManagerProvider.get());
    }

    /**
     * Creates the factory itself without resolving any provider, so dependencies are fetched
     * lazily in get.
     */
    public static RegistrationViewModel_Factory create(Provider<FlowbirdRepository> f, Provider<VehicleRepository> v, Provider<CredentialsKeeper> c, Provider<CountryRepository> c3, Provider<DynamicUiParamsManager> d) {
        return new RegistrationViewModel_Factory(f, v, c, c3, d);
    }

    /**
     * Lets callers that already hold the dependencies construct the view model without providers,
     * in the same argument order as get.
     */
    public static RegistrationViewModel newInstance(FlowbirdRepository f, VehicleRepository v, CredentialsKeeper c, CountryRepository c3, DynamicUiParamsManager d) {
        return new RegistrationViewModel(f, v, c, c3, d);
    }
}
