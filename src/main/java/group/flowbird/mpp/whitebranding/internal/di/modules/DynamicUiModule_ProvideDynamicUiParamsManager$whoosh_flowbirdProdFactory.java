/*
 * Supplies DynamicUiParamsManager values by forwarding each get to the module's
 * provideDynamicUiParamsManager$whoosh_flowbirdProd through a static helper that rejects null. The
 * helper takes the module as an argument, so it can be used without building a factory.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

@DaggerGenerated
public final class DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_flowbirdProdFactory implements Factory<DynamicUiParamsManager> {
  private final DynamicUiModule module;

  public DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_flowbirdProdFactory(
      DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public DynamicUiParamsManager get() {
    return provideDynamicUiParamsManager$whoosh_flowbirdProd(module);
  }

  public static DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_flowbirdProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_flowbirdProdFactory(module);
  }

  public static DynamicUiParamsManager provideDynamicUiParamsManager$whoosh_flowbirdProd(
      DynamicUiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDynamicUiParamsManager$whoosh_flowbirdProd());
  }
}
