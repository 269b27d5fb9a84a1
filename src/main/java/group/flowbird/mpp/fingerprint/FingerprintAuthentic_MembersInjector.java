/*
 * Dagger field injector for FingerprintAuthentic: injectMembers pulls a CredentialsKeeper from the
 * stored provider and assigns it to the instance's credentialsKeeper field.
 */
package group.flowbird.mpp.fingerprint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FingerprintAuthentic_MembersInjector implements MembersInjector<FingerprintAuthentic> {
  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public FingerprintAuthentic_MembersInjector(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  public static MembersInjector<FingerprintAuthentic> create(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new FingerprintAuthentic_MembersInjector(credentialsKeeperProvider);
  }

  @Override
  public void injectMembers(FingerprintAuthentic instance) {
    // Each call fetches anew from the provider, so injecting two instances calls get() twice.
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.fingerprint.FingerprintAuthentic.credentialsKeeper")
  public static void injectCredentialsKeeper(FingerprintAuthentic instance,
      CredentialsKeeper credentialsKeeper) {
    // Plain assignment: a null from the provider would be stored as is, since this class makes no
    // check.
    instance.credentialsKeeper = credentialsKeeper;
  }
}
