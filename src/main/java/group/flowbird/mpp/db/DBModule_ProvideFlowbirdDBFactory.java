/*
 * Dagger factory that builds the database object by taking the Application from its provider and
 * passing it to DBModule.provideFlowbirdDB, and rejects a null result.
 */
package group.flowbird.mpp.db;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DBModule_ProvideFlowbirdDBFactory implements Factory<FlowbirdDB> {
  private final DBModule module;

  private final Provider<Application> applicationProvider;

  public DBModule_ProvideFlowbirdDBFactory(DBModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FlowbirdDB get() {
    // Each call asks the provider for the Application again and calls the module method again;
    // this factory keeps no instance of its own.
    return provideFlowbirdDB(module, applicationProvider.get());
  }

  public static DBModule_ProvideFlowbirdDBFactory create(DBModule module,
      Provider<Application> applicationProvider) {
    return new DBModule_ProvideFlowbirdDBFactory(module, applicationProvider);
  }

  public static FlowbirdDB provideFlowbirdDB(DBModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideFlowbirdDB(application));
  }
}
