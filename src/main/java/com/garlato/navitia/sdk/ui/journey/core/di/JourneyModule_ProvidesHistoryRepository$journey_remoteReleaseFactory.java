/*
 * Supplies the HistoryRepository binding by taking a DatabaseHistoryRepository from the injected
 * provider and handing it to the JourneyModule provides method. A null result is rejected. The
 * component creates the factory through create and calls get for each request. The static helper
 * lets a caller run that module call with a repository it already holds.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Carries the singleton scope for the component. Nothing here caches, so every get call invokes
 * the module once more.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory implements Factory<HistoryRepository> {
  private final JourneyModule module;

  /**
   * Read lazily in get, so building this factory does not yet construct the database-backed
   * history repository.
   */
  private final Provider<DatabaseHistoryRepository> historyRepositoryProvider;

  public JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<DatabaseHistoryRepository> historyRepositoryProvider) {
    this.module = module;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public HistoryRepository get() {
    return providesHistoryRepository$journey_remoteRelease(module, historyRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<DatabaseHistoryRepository> historyRepositoryProvider) {
    return new JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory(module, historyRepositoryProvider);
  }

  public static HistoryRepository providesHistoryRepository$journey_remoteRelease(
      JourneyModule instance, DatabaseHistoryRepository historyRepository) {
    // A null return from the module becomes a NullPointerException here, before any consumer
    // receives it.
    return Preconditions.checkNotNullFromProvides(instance.providesHistoryRepository$journey_remoteRelease(historyRepository));
  }
}
