/*
 * Dagger members injector that fills the flowbirdRepository field of an already built
 * BusinessCustomerFormFieldsValidator. create wraps a provider, injectMembers asks that provider
 * for a repository and passes it to the static injectFlowbirdRepository, which does the plain
 * field assignment and can also be called on its own with a ready repository.
 */
package group.flowbird.mpp.validation.fieldsValidator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BusinessCustomerFormFieldsValidator_MembersInjector implements MembersInjector<BusinessCustomerFormFieldsValidator> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BusinessCustomerFormFieldsValidator_MembersInjector(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<BusinessCustomerFormFieldsValidator> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BusinessCustomerFormFieldsValidator_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(BusinessCustomerFormFieldsValidator instance) {
    // The provider is queried on every injection, so whether validators share one repository
    // depends on the provider's scope.
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator.flowbirdRepository")
  public static void injectFlowbirdRepository(
      BusinessCustomerFormFieldsValidator instance, FlowbirdRepository flowbirdRepository) {
    // A direct field write, which works because this class sits in the same package as the
    // validator.
    instance.flowbirdRepository = flowbirdRepository;
  }
}
