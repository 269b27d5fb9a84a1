/*
 * Dagger factory for ExpertScheduleRepository, which takes no dependency. create hands out one
 * shared factory from InstanceHolder, built when that holder is first loaded. Each get or
 * newInstance call still makes a new repository, so a shared factory never means a shared
 * repository.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpertScheduleRepository_Factory implements Factory<ExpertScheduleRepository> {
  @Override
  public ExpertScheduleRepository get() {
    return newInstance();
  }

  public static ExpertScheduleRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpertScheduleRepository newInstance() {
    return new ExpertScheduleRepository();
  }

  private static final class InstanceHolder {
    private static final ExpertScheduleRepository_Factory INSTANCE = new ExpertScheduleRepository_Factory();
  }
}
