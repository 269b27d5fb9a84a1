/*
 * Dagger factory for ExpertJourneyRepository, which takes no dependency. create hands out one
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
public final class ExpertJourneyRepository_Factory implements Factory<ExpertJourneyRepository> {
  @Override
  public ExpertJourneyRepository get() {
    return newInstance();
  }

  public static ExpertJourneyRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpertJourneyRepository newInstance() {
    return new ExpertJourneyRepository();
  }

  private static final class InstanceHolder {
    private static final ExpertJourneyRepository_Factory INSTANCE = new ExpertJourneyRepository_Factory();
  }
}
