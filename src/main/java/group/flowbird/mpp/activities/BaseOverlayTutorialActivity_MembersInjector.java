/*
 * Fills the repository field of a BaseOverlayTutorialActivity from a Provider supplied at
 * construction. Calling injectMembers asks the provider for a value on each call and hands it to
 * the static setter, which writes the activity's package-visible field directly.
 */
package group.flowbird.mpp.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseOverlayTutorialActivity_MembersInjector implements MembersInjector<BaseOverlayTutorialActivity> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BaseOverlayTutorialActivity_MembersInjector(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  /**
   * Factory that does no more than the constructor; the same provider is reused for every later
   * injection.
   */
  public static MembersInjector<BaseOverlayTutorialActivity> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BaseOverlayTutorialActivity_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseOverlayTutorialActivity instance) {
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  /**
   * Static so the field can be set with an instance already at hand, without a provider.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.BaseOverlayTutorialActivity.flowbirdRepository")
  public static void injectFlowbirdRepository(BaseOverlayTutorialActivity instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
