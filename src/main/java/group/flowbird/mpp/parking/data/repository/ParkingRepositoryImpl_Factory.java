/*
 * Builds ParkingRepositoryImpl objects for Dagger from two mapper providers. create stores the
 * providers, and get pulls one mapper from each and passes them to newInstance. newInstance is
 * static, so code that already holds both mappers can build the repository without any providers.
 */
package group.flowbird.mpp.parking.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper;
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingRepositoryImpl_Factory implements Factory<ParkingRepositoryImpl> {
  private final Provider<ParkingOptionsMapper> parkingOptionsMapperProvider;

  private final Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider;

  public ParkingRepositoryImpl_Factory(
      Provider<ParkingOptionsMapper> parkingOptionsMapperProvider,
      Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider) {
    this.parkingOptionsMapperProvider = parkingOptionsMapperProvider;
    this.tariffGeneralInfoMapperProvider = tariffGeneralInfoMapperProvider;
  }

  /**
   * Each call builds a new repository, using whatever mappers the two providers return at that
   * moment.
   */
  @Override
  public ParkingRepositoryImpl get() {
    return newInstance(parkingOptionsMapperProvider.get(), tariffGeneralInfoMapperProvider.get());
  }

  public static ParkingRepositoryImpl_Factory create(
      Provider<ParkingOptionsMapper> parkingOptionsMapperProvider,
      Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider) {
    return new ParkingRepositoryImpl_Factory(parkingOptionsMapperProvider, tariffGeneralInfoMapperProvider);
  }

  /**
   * The argument order matches the ParkingRepositoryImpl constructor: the options mapper first,
   * then the tariff info mapper.
   */
  public static ParkingRepositoryImpl newInstance(ParkingOptionsMapper parkingOptionsMapper,
      TariffGeneralInfoMapper tariffGeneralInfoMapper) {
    return new ParkingRepositoryImpl(parkingOptionsMapper, tariffGeneralInfoMapper);
  }
}
