/*
 * Supplies TariffStepMapper instances, which take no constructor arguments. create() always
 * returns the same lazily built factory kept by the nested holder class.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TariffStepMapper_Factory implements Factory<TariffStepMapper> {
  /**
   * Builds a new mapper on each call, since the factory keeps no instance.
   */
  @Override
  public TariffStepMapper get() {
    return newInstance();
  }

  public static TariffStepMapper_Factory create() {
    return TariffStepMapperFactoryHolder.INSTANCE;
  }

  public static TariffStepMapper newInstance() {
    return new TariffStepMapper();
  }

  private static final class TariffStepMapperFactoryHolder {
    static final TariffStepMapper_Factory INSTANCE = new TariffStepMapper_Factory();
  }
}
