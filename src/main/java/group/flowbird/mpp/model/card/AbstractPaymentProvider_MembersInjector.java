/*
 * Dagger-generated injector that fills the repository and uiParamsManager fields of an
 * AbstractPaymentProvider. It holds one provider per dependency. injectMembers asks each provider
 * for an instance and passes it to a static setter that assigns the field directly, so both fields
 * must be reachable from this package.
 */
package group.flowbird.mpp.model.card;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractPaymentProvider_MembersInjector implements MembersInjector<AbstractPaymentProvider> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<DynamicUiParamsManager> uiParamsManagerProvider;

  public AbstractPaymentProvider_MembersInjector(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiParamsManagerProvider = uiParamsManagerProvider;
  }

  public static MembersInjector<AbstractPaymentProvider> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    return new AbstractPaymentProvider_MembersInjector(repositoryProvider, uiParamsManagerProvider);
  }

  @Override
  public void injectMembers(AbstractPaymentProvider instance) {
    // Each call fetches from the providers again; whether that gives a new or a shared object
    // depends on the binding's scope. The repository is set before uiParamsManager.
    injectRepository(instance, repositoryProvider.get());
    injectUiParamsManager(instance, uiParamsManagerProvider.get());
  }

  // Static, so generated components can inject this one field without building the injector.
  @InjectedFieldSignature("group.flowbird.mpp.model.card.AbstractPaymentProvider.repository")
  public static void injectRepository(AbstractPaymentProvider instance, FlowbirdRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.model.card.AbstractPaymentProvider.uiParamsManager")
  public static void injectUiParamsManager(AbstractPaymentProvider instance,
      DynamicUiParamsManager uiParamsManager) {
    instance.uiParamsManager = uiParamsManager;
  }
}
