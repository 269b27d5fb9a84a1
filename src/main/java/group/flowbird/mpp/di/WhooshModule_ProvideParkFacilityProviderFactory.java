/*
 * Supplies a ParkFacilityProvider by having get() call the static provideParkFacilityProvider with
 * the WhooshModule captured at construction, which in turn calls the module method of the same
 * name.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.utils.ParkFacilityProvider;

@DaggerGenerated
public final class WhooshModule_ProvideParkFacilityProviderFactory implements Factory<ParkFacilityProvider> {
  private final WhooshModule module;

  public WhooshModule_ProvideParkFacilityProviderFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public ParkFacilityProvider get() {
    return provideParkFacilityProvider(module);
  }

  public static WhooshModule_ProvideParkFacilityProviderFactory create(WhooshModule module) {
    return new WhooshModule_ProvideParkFacilityProviderFactory(module);
  }

  /**
   * The null check sits here, so get() and direct static callers both get the same
   * NullPointerException on a null result.
   */
  public static ParkFacilityProvider provideParkFacilityProvider(WhooshModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParkFacilityProvider());
  }
}
