/*
 * Supplies ResourceHelper values by calling provideResourceHelper$whoosh_flowbirdProd on the
 * DynamicUiModule passed to create or the constructor.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.helpers.ResourceHelper;

@DaggerGenerated
public final class DynamicUiModule_ProvideResourceHelper$whoosh_flowbirdProdFactory implements Factory<ResourceHelper> {
  /**
   * Held for the factory's lifetime; a null module is not caught at construction and only fails
   * once get is called.
   */
  private final DynamicUiModule module;

  public DynamicUiModule_ProvideResourceHelper$whoosh_flowbirdProdFactory(DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public ResourceHelper get() {
    return provideResourceHelper$whoosh_flowbirdProd(module);
  }

  public static DynamicUiModule_ProvideResourceHelper$whoosh_flowbirdProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_ProvideResourceHelper$whoosh_flowbirdProdFactory(module);
  }

  public static ResourceHelper provideResourceHelper$whoosh_flowbirdProd(DynamicUiModule instance) {
    // A null from the module becomes a NullPointerException here rather than a null passed on to
    // whatever requested it.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceHelper$whoosh_flowbirdProd());
  }
}
