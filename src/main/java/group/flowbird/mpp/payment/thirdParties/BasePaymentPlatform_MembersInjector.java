/*
 * Injects the flowbirdRepository field into BasePaymentPlatform objects after they exist.
 * injectMembers fetches a repository from the stored provider and passes it to the static setter,
 * which assigns the field directly. The setter can also be called on its own with a repository
 * already in hand.
 */
package group.flowbird.mpp.payment.thirdParties;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BasePaymentPlatform_MembersInjector implements MembersInjector<BasePaymentPlatform> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BasePaymentPlatform_MembersInjector(Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<BasePaymentPlatform> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BasePaymentPlatform_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(BasePaymentPlatform instance) {
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. That field has to stay
   * non-private for the assignment below to compile.
   */
  @InjectedFieldSignature("group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform.flowbirdRepository")
  public static void injectFlowbirdRepository(BasePaymentPlatform instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
