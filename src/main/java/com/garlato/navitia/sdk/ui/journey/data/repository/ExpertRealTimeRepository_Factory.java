/*
 * Dagger factory for ExpertRealTimeRepository, which takes no dependency. create hands out one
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
public final class ExpertRealTimeRepository_Factory implements Factory<ExpertRealTimeRepository> {
  @Override
  public ExpertRealTimeRepository get() {
    return newInstance();
  }

  public static ExpertRealTimeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpertRealTimeRepository newInstance() {
    return new ExpertRealTimeRepository();
  }

  private static final class InstanceHolder {
    private static final ExpertRealTimeRepository_Factory INSTANCE = new ExpertRealTimeRepository_Factory();
  }
}
