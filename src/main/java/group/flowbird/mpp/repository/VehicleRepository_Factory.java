/*
 * Supplies VehicleRepository objects. The constructor stores the Provider of FlowbirdDB, and every
 * get() reads it again and hands the database to the static newInstance, so each call yields a
 * fresh repository built around whatever the provider returns.
 */
package group.flowbird.mpp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.FlowbirdDB;

import javax.inject.Provider;

@DaggerGenerated
public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  public VehicleRepository_Factory(Provider<FlowbirdDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    return newInstance(dbProvider.get());
  }

  public static VehicleRepository_Factory create(Provider<FlowbirdDB> dbProvider) {
    return new VehicleRepository_Factory(dbProvider);
  }

  public static VehicleRepository newInstance(FlowbirdDB db) {
    return new VehicleRepository(db);
  }
}
