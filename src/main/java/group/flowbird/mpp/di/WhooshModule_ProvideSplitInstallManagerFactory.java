/*
 * Supplies the Play Core SplitInstallManager by calling provideSplitInstallManager() on the
 * WhooshModule. That method takes no arguments, unlike provideSharedPreferences, which receives an
 * Application.
 */
package group.flowbird.mpp.di;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WhooshModule_ProvideSplitInstallManagerFactory implements Factory<SplitInstallManager> {
  private final WhooshModule module;

  public WhooshModule_ProvideSplitInstallManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public SplitInstallManager get() {
    return provideSplitInstallManager(module);
  }

  public static WhooshModule_ProvideSplitInstallManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideSplitInstallManagerFactory(module);
  }

  /**
   * A null manager from the module triggers a NullPointerException before it reaches any caller.
   */
  public static SplitInstallManager provideSplitInstallManager(WhooshModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplitInstallManager());
  }
}
