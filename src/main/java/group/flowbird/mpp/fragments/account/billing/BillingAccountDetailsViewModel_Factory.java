/*
 * Creates BillingAccountDetailsViewModel instances for Dagger, taking the PaymentMethodsRepository
 * from an injected Provider. create wraps a provider in a new factory, get pulls a repository and
 * passes it to newInstance, and newInstance holds the single constructor call.
 */
package group.flowbird.mpp.fragments.account.billing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.PaymentMethodsRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BillingAccountDetailsViewModel_Factory implements Factory<BillingAccountDetailsViewModel> {
    private final Provider<PaymentMethodsRepository> repositoryProvider;

    public BillingAccountDetailsViewModel_Factory(Provider<PaymentMethodsRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public BillingAccountDetailsViewModel get() {
        // The provider is queried on every get call, so whether two view models share a repository
        // depends on how the provider is bound.
        return newInstance(this.repositoryProvider.get());
    }

    public static BillingAccountDetailsViewModel_Factory create(Provider<PaymentMethodsRepository> provider) {
        return new BillingAccountDetailsViewModel_Factory(provider);
    }

    public static BillingAccountDetailsViewModel newInstance(PaymentMethodsRepository paymentMethodsRepository) {
        return new BillingAccountDetailsViewModel(paymentMethodsRepository);
    }
}
