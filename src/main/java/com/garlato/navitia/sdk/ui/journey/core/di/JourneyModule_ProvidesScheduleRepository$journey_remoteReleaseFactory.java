/*
 * Supplies the ScheduleRepository binding by obtaining an ExpertScheduleRepository from the
 * injected provider and passing it to the JourneyModule provides method. A null result is refused.
 * The component creates the factory through create and calls get for every request. The static
 * helper runs the module call directly for a caller holding the concrete repository.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertScheduleRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.ScheduleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Carries singleton scope for the component. The factory keeps no instance, so every get call
 * reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesScheduleRepository$journey_remoteReleaseFactory implements Factory<ScheduleRepository> {
  private final JourneyModule module;

  /**
   * Queried inside get, so the schedule repository is constructed only once a ScheduleRepository
   * is actually requested.
   */
  private final Provider<ExpertScheduleRepository> scheduleRepositoryProvider;

  public JourneyModule_ProvidesScheduleRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertScheduleRepository> scheduleRepositoryProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public ScheduleRepository get() {
    return providesScheduleRepository$journey_remoteRelease(module, scheduleRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesScheduleRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertScheduleRepository> scheduleRepositoryProvider) {
    return new JourneyModule_ProvidesScheduleRepository$journey_remoteReleaseFactory(module, scheduleRepositoryProvider);
  }

  public static ScheduleRepository providesScheduleRepository$journey_remoteRelease(
      JourneyModule instance, ExpertScheduleRepository scheduleRepository) {
    // A null returned by the module method becomes a NullPointerException here, at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesScheduleRepository$journey_remoteRelease(scheduleRepository));
  }
}
