/*
 * Dagger member injector for ThreeDSecureChecker. injectMembers takes a fresh value from each
 * provider on every call and writes it straight into the checker's repository and
 * paymentMethodsRep fields. The static inject methods can set one field on its own.
 */
package group.flowbird.mpp.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThreeDSecureChecker_MembersInjector implements MembersInjector<ThreeDSecureChecker> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public ThreeDSecureChecker_MembersInjector(Provider<FlowbirdRepository> repositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
  }

  // Same as the constructor; the providers are kept and are not called until injection.
  public static MembersInjector<ThreeDSecureChecker> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider) {
    return new ThreeDSecureChecker_MembersInjector(repositoryProvider, paymentMethodsRepositoryProvider);
  }

  @Override
  public void injectMembers(ThreeDSecureChecker instance) {
    // Each get() runs at injection time, so the providers are not asked for values while the graph
    // is being built.
    injectRepository(instance, repositoryProvider.get());
    injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
  }

  // The field is assigned directly from this class, so it must stay visible to the package and
  // must not become private.
  @InjectedFieldSignature("group.flowbird.mpp.utils.ThreeDSecureChecker.repository")
  public static void injectRepository(ThreeDSecureChecker instance,
      FlowbirdRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.utils.ThreeDSecureChecker.paymentMethodsRep")
  public static void injectPaymentMethodsRep(ThreeDSecureChecker instance,
      PaymentMethodsRepository paymentMethodsRep) {
    instance.paymentMethodsRep = paymentMethodsRep;
  }
}
