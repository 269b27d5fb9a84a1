/*
 * Dagger members injector that fills the dynamicUiParamsManager field of an already built
 * MailInputLayoutValidator. create wraps a provider, injectMembers asks that provider for a
 * manager and passes it to the static injectDynamicUiParamsManager, which does the plain field
 * assignment and can also be called on its own with a ready manager.
 */
package group.flowbird.mpp.validation.inputLayout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MailInputLayoutValidator_MembersInjector implements MembersInjector<MailInputLayoutValidator> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MailInputLayoutValidator_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MailInputLayoutValidator> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MailInputLayoutValidator_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MailInputLayoutValidator instance) {
    // The provider is queried on every injection, so whether validators share one manager depends
    // on the provider's scope.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MailInputLayoutValidator instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // A direct field write, which works because this class sits in the same package as the
    // validator.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
