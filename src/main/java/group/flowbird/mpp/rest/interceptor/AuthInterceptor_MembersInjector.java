/*
 * Fills the credentialsKeeper field of an AuthInterceptor that already exists. injectMembers takes
 * a CredentialsKeeper from the stored Provider and writes it through the static
 * injectCredentialsKeeper helper. The helper assigns the field directly, so the field must be
 * accessible from this package, and the caller must pass in an instance that is already
 * constructed.
 */
package group.flowbird.mpp.rest.interceptor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.fingerprint.CredentialsKeeper;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthInterceptor_MembersInjector implements MembersInjector<AuthInterceptor> {
  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public AuthInterceptor_MembersInjector(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  public static MembersInjector<AuthInterceptor> create(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new AuthInterceptor_MembersInjector(credentialsKeeperProvider);
  }

  @Override
  public void injectMembers(AuthInterceptor instance) {
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.rest.interceptor.AuthInterceptor.credentialsKeeper")
  public static void injectCredentialsKeeper(AuthInterceptor instance,
      CredentialsKeeper credentialsKeeper) {
    // Overwrites any value the field already held; the helper can also be called on its own with a
    // CredentialsKeeper the caller supplies.
    instance.credentialsKeeper = credentialsKeeper;
  }
}
