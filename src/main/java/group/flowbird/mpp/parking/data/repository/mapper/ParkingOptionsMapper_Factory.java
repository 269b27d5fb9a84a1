/*
 * Supplies ParkingOptionsMapper instances. Their single dependency, a UserTypeMapper, is taken
 * from the stored provider on each get() call and passed to the static newInstance.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkingOptionsMapper_Factory implements Factory<ParkingOptionsMapper> {
  private final Provider<UserTypeMapper> userTypeMapperProvider;

  public ParkingOptionsMapper_Factory(Provider<UserTypeMapper> userTypeMapperProvider) {
    this.userTypeMapperProvider = userTypeMapperProvider;
  }

  /**
   * Every call builds a new mapper, even when the provider hands back the same UserTypeMapper.
   */
  @Override
  public ParkingOptionsMapper get() {
    return newInstance(userTypeMapperProvider.get());
  }

  public static ParkingOptionsMapper_Factory create(
      Provider<UserTypeMapper> userTypeMapperProvider) {
    return new ParkingOptionsMapper_Factory(userTypeMapperProvider);
  }

  public static ParkingOptionsMapper newInstance(UserTypeMapper userTypeMapper) {
    return new ParkingOptionsMapper(userTypeMapper);
  }
}
