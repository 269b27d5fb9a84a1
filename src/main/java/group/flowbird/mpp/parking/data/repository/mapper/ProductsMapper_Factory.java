/*
 * Supplies ProductsMapper instances, which need no dependencies, so one shared factory object
 * serves every caller.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProductsMapper_Factory implements Factory<ProductsMapper> {
  @Override
  public ProductsMapper get() {
    return newInstance();
  }

  public static ProductsMapper_Factory create() {
    return ProductsMapperFactoryHolder.INSTANCE;
  }

  public static ProductsMapper newInstance() {
    return new ProductsMapper();
  }

  /**
   * The holder class delays creating the single factory until create() first touches it, and class
   * initialization makes sure that happens once.
   */
  private static final class ProductsMapperFactoryHolder {
    static final ProductsMapper_Factory INSTANCE = new ProductsMapper_Factory();
  }
}
