/*
 * Dagger factory for JourneyBookmarkRepository, which takes no dependency at all. create hands out
 * one shared factory from InstanceHolder, built when that holder is first loaded. Each get or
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
public final class JourneyBookmarkRepository_Factory implements Factory<JourneyBookmarkRepository> {
  @Override
  public JourneyBookmarkRepository get() {
    return newInstance();
  }

  public static JourneyBookmarkRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JourneyBookmarkRepository newInstance() {
    return new JourneyBookmarkRepository();
  }

  private static final class InstanceHolder {
    private static final JourneyBookmarkRepository_Factory INSTANCE = new JourneyBookmarkRepository_Factory();
  }
}
