/*
 * Dagger field injector for CredentialsKeeper that fills its dynamicUiParamsManager field. create
 * stores the provider, and injectMembers asks it for a DynamicUiParamsManager and hands that to
 * the static setter.
 */
package group.flowbird.mpp.fingerprint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class CredentialsKeeper_MembersInjector implements MembersInjector<CredentialsKeeper> {
  /**
   * Kept as a Provider rather than a value, so the lookup happens at each injectMembers call and
   * not when the injector is built.
   */
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CredentialsKeeper_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<CredentialsKeeper> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CredentialsKeeper_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(CredentialsKeeper instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  /**
   * The public static setter lets code that already holds a DynamicUiParamsManager set the field
   * without going through a provider.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fingerprint.CredentialsKeeper.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(CredentialsKeeper instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
