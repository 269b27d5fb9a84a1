/*
 * Dagger factory producing SavePaymentMethodViewModel from the Flowbird repository, the
 * payment-methods repository and the country repository.
 */
package group.flowbird.mpp.fragments.save_payment_method;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.country.CountryRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class SavePaymentMethodViewModel_Factory implements Factory<SavePaymentMethodViewModel> {
    /**
     * These hold providers rather than instances, so nothing is resolved until get runs.
     */
    private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;
    private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;

    public SavePaymentMethodViewModel_Factory(Provider<FlowbirdRepository> r, Provider<PaymentMethodsRepository> p, Provider<CountryRepository> c) {
        flowbirdRepositoryProvider = r;
        paymentMethodsRepositoryProvider = p;
        countryRepositoryProvider = c;
    }

    @Override
    public SavePaymentMethodViewModel get() {
        // Every call fetches all three dependencies and builds a new view model. The argument
        // order here must match newInstance and the constructor.
        return newInstance(flowbirdRepositoryProvider.get(), paymentMethodsRepositoryProvider.get(), countryRepositoryProvider.get());
    }

    /**
     * Static creation hook that only stores the providers.
     */
    public static SavePaymentMethodViewModel_Factory create(Provider<FlowbirdRepository> r, Provider<PaymentMethodsRepository> p, Provider<CountryRepository> c) {
        return new SavePaymentMethodViewModel_Factory(r, p, c);
    }

    /**
     * Constructs the view model directly from concrete dependencies.
     */
    public static SavePaymentMethodViewModel newInstance(FlowbirdRepository r, PaymentMethodsRepository p, CountryRepository c) {
        return new SavePaymentMethodViewModel(r, p, c);
    }
}
