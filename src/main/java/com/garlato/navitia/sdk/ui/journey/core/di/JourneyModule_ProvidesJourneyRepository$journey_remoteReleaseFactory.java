/*
 * Supplies the JourneyRepository binding by resolving an ExpertJourneyRepository through the
 * injected provider and passing it to the JourneyModule provides method. A null result is refused.
 * The component obtains the factory with create and calls get whenever a JourneyRepository is
 * needed. The static helper repeats that module call for a caller that already has the repository.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records singleton scope for the component. The factory holds no instance, so repeated get calls
 * each reach the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory implements Factory<JourneyRepository> {
  private final JourneyModule module;

  /**
   * Consulted only within get, which defers creating the concrete journey repository until the
   * binding is requested.
   */
  private final Provider<ExpertJourneyRepository> journeyRepositoryProvider;

  public JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertJourneyRepository> journeyRepositoryProvider) {
    this.module = module;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public JourneyRepository get() {
    return providesJourneyRepository$journey_remoteRelease(module, journeyRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertJourneyRepository> journeyRepositoryProvider) {
    return new JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory(module, journeyRepositoryProvider);
  }

  public static JourneyRepository providesJourneyRepository$journey_remoteRelease(
      JourneyModule instance, ExpertJourneyRepository journeyRepository) {
    // Fails with NullPointerException when the module method returns null, so a missing binding
    // shows up at injection.
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyRepository$journey_remoteRelease(journeyRepository));
  }
}
