/*
 * Provides ExpertLiveDataRepository to Dagger: get calls newInstance, which constructs a new
 * repository with no arguments each time, and create returns the lone factory instance from
 * InstanceHolder.
 */
package com.garlato.navitia.sdk.ui.bookmark.data.repository;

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
public final class ExpertLiveDataRepository_Factory implements Factory<ExpertLiveDataRepository> {
  @Override
  public ExpertLiveDataRepository get() {
    return newInstance();
  }

  public static ExpertLiveDataRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpertLiveDataRepository newInstance() {
    return new ExpertLiveDataRepository();
  }

  // Loading this nested class on the first call to create builds INSTANCE exactly once.
  private static final class InstanceHolder {
    private static final ExpertLiveDataRepository_Factory INSTANCE = new ExpertLiveDataRepository_Factory();
  }
}
