/*
 * Dagger factory that builds PaymentTypeListViewModel from two injected repositories.
 */
package group.flowbird.mpp.fragments.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PaymentTypeListViewModel_Factory implements Factory<PaymentTypeListViewModel> {
    private final Provider<FlowbirdRepository> repositoryProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;

    public PaymentTypeListViewModel_Factory(Provider<FlowbirdRepository> r, Provider<CountryRepository> c) {
        repositoryProvider = r;
        countryRepositoryProvider = c;
    }

    @Override
    public PaymentTypeListViewModel get() {
        // Both providers are queried on every call, and newInstance always constructs a new view
        // model, so each get returns a distinct instance.
        return newInstance(repositoryProvider.get(), countryRepositoryProvider.get());
    }

    /**
     * Static entry point that wraps the providers in a factory.
     */
    public static PaymentTypeListViewModel_Factory create(Provider<FlowbirdRepository> r, Provider<CountryRepository> c) {
        return new PaymentTypeListViewModel_Factory(r, c);
    }

    /**
     * Builds directly from already-resolved dependencies, bypassing the providers.
     */
    public static PaymentTypeListViewModel newInstance(FlowbirdRepository r, CountryRepository c) {
        return new PaymentTypeListViewModel(r, c);
    }
}
