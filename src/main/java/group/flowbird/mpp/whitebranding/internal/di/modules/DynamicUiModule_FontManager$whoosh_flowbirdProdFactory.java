/*
 * Supplies FontManager instances by delegating to a DynamicUiModule: get forwards to the static
 * method, which calls the module's fontManager$whoosh_flowbirdProd and rejects a null result.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.whitebranding.FontManager;

@DaggerGenerated
public final class DynamicUiModule_FontManager$whoosh_flowbirdProdFactory implements Factory<FontManager> {
  private final DynamicUiModule module;

  public DynamicUiModule_FontManager$whoosh_flowbirdProdFactory(DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public FontManager get() {
    return fontManager$whoosh_flowbirdProd(module);
  }

  public static DynamicUiModule_FontManager$whoosh_flowbirdProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_FontManager$whoosh_flowbirdProdFactory(module);
  }

  public static FontManager fontManager$whoosh_flowbirdProd(DynamicUiModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never hands out null. Nothing is cached, so each get calls the module again.
    return Preconditions.checkNotNullFromProvides(instance.fontManager$whoosh_flowbirdProd());
  }
}
