/*
 * Supplies a CredentialsKeeper by forwarding get() to provideCredentialsKeeper() on the
 * WhooshModule given at construction; no other dependency is needed.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.fingerprint.CredentialsKeeper;

@DaggerGenerated
public final class WhooshModule_ProvideCredentialsKeeperFactory implements Factory<CredentialsKeeper> {
  private final WhooshModule module;

  public WhooshModule_ProvideCredentialsKeeperFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public CredentialsKeeper get() {
    return provideCredentialsKeeper(module);
  }

  public static WhooshModule_ProvideCredentialsKeeperFactory create(WhooshModule module) {
    return new WhooshModule_ProvideCredentialsKeeperFactory(module);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws NullPointerException on a null
   * result and otherwise returns the value as is.
   */
  public static CredentialsKeeper provideCredentialsKeeper(WhooshModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsKeeper());
  }
}
