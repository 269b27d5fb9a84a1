/*
 * Supplies the RealTimeRepository binding by fetching an ExpertRealTimeRepository from the
 * injected provider and giving it to the JourneyModule provides method. A null result is rejected.
 * The component constructs the factory via create and calls get per request. The static helper
 * performs the same module call when the caller already holds the concrete repository.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the singleton scope for the component. This factory stores nothing, so each get call
 * runs the module method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory implements Factory<RealTimeRepository> {
  private final JourneyModule module;

  /**
   * Resolved only when get runs, so the real-time repository is not built merely by creating this
   * factory.
   */
  private final Provider<ExpertRealTimeRepository> realTimeRepositoryProvider;

  public JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertRealTimeRepository> realTimeRepositoryProvider) {
    this.module = module;
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public RealTimeRepository get() {
    return providesRealTimeRepository$journey_remoteRelease(module, realTimeRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertRealTimeRepository> realTimeRepositoryProvider) {
    return new JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory(module, realTimeRepositoryProvider);
  }

  public static RealTimeRepository providesRealTimeRepository$journey_remoteRelease(
      JourneyModule instance, ExpertRealTimeRepository realTimeRepository) {
    // Throws NullPointerException if the module yields null, stopping a null repository from
    // reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.providesRealTimeRepository$journey_remoteRelease(realTimeRepository));
  }
}
