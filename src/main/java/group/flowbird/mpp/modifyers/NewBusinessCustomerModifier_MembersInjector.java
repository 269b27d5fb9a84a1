/*
 * Fills the flowbirdRepository field of a NewBusinessCustomerModifier that already exists, for
 * Dagger. The injector holds one provider. injectMembers asks that provider for a repository on
 * each call and hands it to the static setter, which writes the field directly, so the field must
 * be visible from this package.
 */
package group.flowbird.mpp.modifyers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class NewBusinessCustomerModifier_MembersInjector implements MembersInjector<NewBusinessCustomerModifier> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public NewBusinessCustomerModifier_MembersInjector(Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<NewBusinessCustomerModifier> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new NewBusinessCustomerModifier_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(NewBusinessCustomerModifier instance) {
    // Because get() runs once per injection, whether two modifiers share one repository depends on
    // how the provider is scoped.
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.modifyers.NewBusinessCustomerModifier.flowbirdRepository")
  public static void injectFlowbirdRepository(NewBusinessCustomerModifier instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
