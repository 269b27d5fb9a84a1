/*
 * Hands out ParkFacilityMapper objects, whose constructor takes no dependencies.
 */
package group.flowbird.mpp.repository.parkFacility;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ParkFacilityMapper_Factory implements Factory<ParkFacilityMapper> {
  @Override
  public ParkFacilityMapper get() {
    return newInstance();
  }

  public static ParkFacilityMapper_Factory create() {
    // Every create() call returns the same factory held in InstanceHolder, which class
    // initialization creates lazily on first use; get() still builds a new mapper each time.
    return InstanceHolder.INSTANCE;
  }

  public static ParkFacilityMapper newInstance() {
    return new ParkFacilityMapper();
  }

  private static final class InstanceHolder {
    private static final ParkFacilityMapper_Factory INSTANCE = new ParkFacilityMapper_Factory();
  }
}
