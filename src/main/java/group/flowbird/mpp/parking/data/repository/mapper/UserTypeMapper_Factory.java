/*
 * Supplies UserTypeMapper instances from two providers: a tariff general info mapper and a
 * products mapper. get() draws one of each and passes them, in that order, to newInstance, which
 * only calls the constructor. create() just wraps the providers.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UserTypeMapper_Factory implements Factory<UserTypeMapper> {
  private final Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider;

  private final Provider<ProductsMapper> productsMapperProvider;

  public UserTypeMapper_Factory(Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider,
      Provider<ProductsMapper> productsMapperProvider) {
    this.tariffGeneralInfoMapperProvider = tariffGeneralInfoMapperProvider;
    this.productsMapperProvider = productsMapperProvider;
  }

  /**
   * Both providers are read on every call, so a new UserTypeMapper is made each time. A failure in
   * either provider surfaces here, before any mapper is built.
   */
  @Override
  public UserTypeMapper get() {
    return newInstance(tariffGeneralInfoMapperProvider.get(), productsMapperProvider.get());
  }

  public static UserTypeMapper_Factory create(
      Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider,
      Provider<ProductsMapper> productsMapperProvider) {
    return new UserTypeMapper_Factory(tariffGeneralInfoMapperProvider, productsMapperProvider);
  }

  public static UserTypeMapper newInstance(TariffGeneralInfoMapper tariffGeneralInfoMapper,
      ProductsMapper productsMapper) {
    return new UserTypeMapper(tariffGeneralInfoMapper, productsMapper);
  }
}
