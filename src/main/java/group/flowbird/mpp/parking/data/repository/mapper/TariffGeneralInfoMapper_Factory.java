/*
 * Supplies TariffGeneralInfoMapper instances, each built around a TariffStepMapper pulled from the
 * stored provider when get() runs.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TariffGeneralInfoMapper_Factory implements Factory<TariffGeneralInfoMapper> {
  private final Provider<TariffStepMapper> tariffStepMapperProvider;

  public TariffGeneralInfoMapper_Factory(Provider<TariffStepMapper> tariffStepMapperProvider) {
    this.tariffStepMapperProvider = tariffStepMapperProvider;
  }

  /**
   * Each call builds a new mapper. The step mapper is fetched at call time rather than when the
   * factory is created, so creating the factory never builds a step mapper.
   */
  @Override
  public TariffGeneralInfoMapper get() {
    return newInstance(tariffStepMapperProvider.get());
  }

  public static TariffGeneralInfoMapper_Factory create(
      Provider<TariffStepMapper> tariffStepMapperProvider) {
    return new TariffGeneralInfoMapper_Factory(tariffStepMapperProvider);
  }

  public static TariffGeneralInfoMapper newInstance(TariffStepMapper tariffStepMapper) {
    return new TariffGeneralInfoMapper(tariffStepMapper);
  }
}
