/*
 * Dagger factory that builds a DatabaseHistoryRepository from the JourneyDatabase its provider
 * supplies. The provider is asked again on every get call, so whether repositories share one
 * database depends on how that provider is bound. The factory keeps no repository and returns a
 * new one each time; newInstance serves callers that already hold the database.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseHistoryRepository_Factory implements Factory<DatabaseHistoryRepository> {
  private final Provider<JourneyDatabase> databaseProvider;

  public DatabaseHistoryRepository_Factory(Provider<JourneyDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseHistoryRepository get() {
    return newInstance(databaseProvider.get());
  }

  public static DatabaseHistoryRepository_Factory create(
      Provider<JourneyDatabase> databaseProvider) {
    return new DatabaseHistoryRepository_Factory(databaseProvider);
  }

  public static DatabaseHistoryRepository newInstance(JourneyDatabase database) {
    return new DatabaseHistoryRepository(database);
  }
}
