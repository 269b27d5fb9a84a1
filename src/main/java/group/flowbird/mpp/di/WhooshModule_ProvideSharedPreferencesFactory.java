/*
 * Builds the app's own SharedPreferences type, from group.flowbird.mpp.data and not the Android
 * interface, from an Application. get() fetches the Application from its provider, passes it to
 * the module's provideSharedPreferences, and checks the result for null.
 */
package group.flowbird.mpp.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.data.SharedPreferences;

import javax.inject.Provider;

@DaggerGenerated
public final class WhooshModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final WhooshModule module;

  /**
   * Read again on every get(), since nothing is cached; the module receives whatever Application
   * the provider returns at that moment.
   */
  private final Provider<Application> applicationProvider;

  public WhooshModule_ProvideSharedPreferencesFactory(WhooshModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static WhooshModule_ProvideSharedPreferencesFactory create(WhooshModule module,
      Provider<Application> applicationProvider) {
    return new WhooshModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(WhooshModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
