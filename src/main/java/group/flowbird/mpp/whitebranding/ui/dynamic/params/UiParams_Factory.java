/*
 * Creates a fresh UiParams through its no-argument constructor on every get() or newInstance()
 * call; the factory holds no state of its own.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.params;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UiParams_Factory implements Factory<UiParams> {
  @Override
  public UiParams get() {
    return newInstance();
  }

  public static UiParams_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiParams newInstance() {
    return new UiParams();
  }

  /**
   * The nested holder builds the single shared factory only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final UiParams_Factory INSTANCE = new UiParams_Factory();
  }
}
