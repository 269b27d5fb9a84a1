/*
 * Supplies an FATrackManager from the stored WhooshModule. get() keeps nothing between calls, so
 * whether callers share one manager depends on what provideFATrackManager() returns.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.analytics.FATrackManager;

@DaggerGenerated
public final class WhooshModule_ProvideFATrackManagerFactory implements Factory<FATrackManager> {
  private final WhooshModule module;

  public WhooshModule_ProvideFATrackManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public FATrackManager get() {
    return provideFATrackManager(module);
  }

  public static WhooshModule_ProvideFATrackManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideFATrackManagerFactory(module);
  }

  /**
   * Callable without a factory instance; a null from the module becomes a NullPointerException.
   */
  public static FATrackManager provideFATrackManager(WhooshModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFATrackManager());
  }
}
