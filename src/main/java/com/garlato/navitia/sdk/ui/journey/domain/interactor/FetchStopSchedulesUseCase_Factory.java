/*
 * Supplies FetchStopSchedulesUseCase instances: each get() call asks the stored Provider for a
 * ScheduleRepository and passes it to newInstance, which runs the use case constructor.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.ScheduleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchStopSchedulesUseCase_Factory implements Factory<FetchStopSchedulesUseCase> {
  /**
   * Final and set once; no null check is made when storing it.
   */
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public FetchStopSchedulesUseCase_Factory(
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  /**
   * Returns a new object on every call rather than a cached one.
   */
  @Override
  public FetchStopSchedulesUseCase get() {
    return newInstance(scheduleRepositoryProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static FetchStopSchedulesUseCase_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new FetchStopSchedulesUseCase_Factory(scheduleRepositoryProvider);
  }

  /**
   * Lets callers construct the use case from a repository they already hold.
   */
  public static FetchStopSchedulesUseCase newInstance(ScheduleRepository scheduleRepository) {
    return new FetchStopSchedulesUseCase(scheduleRepository);
  }
}
