/*
 * Assigns a FlowbirdRepository to the repository field of a BankingCardWebViewClient for Dagger.
 * injectMembers asks the stored provider for an instance and passes it to the static
 * injectRepository. That method writes the field directly, so the field must be visible from this
 * package.
 */
package group.flowbird.mpp.interfaces;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BankingCardWebViewClient_MembersInjector implements MembersInjector<BankingCardWebViewClient> {
    private final Provider<FlowbirdRepository> repositoryProvider;

    public BankingCardWebViewClient_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<BankingCardWebViewClient> create(Provider<FlowbirdRepository> repositoryProvider) {
        return new BankingCardWebViewClient_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(BankingCardWebViewClient instance) {
        // get() runs again on every injection, so whether callers share one repository depends on
        // how the provider is scoped.
        injectRepository(instance, this.repositoryProvider.get());
    }

    @InjectedFieldSignature("group.flowbird.mpp.interfaces.BankingCardWebViewClient.repository")
    public static void injectRepository(BankingCardWebViewClient instance, FlowbirdRepository repository) {
        instance.repository = repository;
    }
}
