/*
 * Lets Dagger build DatabaseFavoriteRepository: get forwards to newInstance, which calls the
 * no-argument constructor, so every get returns a new repository, while create returns one shared
 * factory.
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
public final class DatabaseFavoriteRepository_Factory implements Factory<DatabaseFavoriteRepository> {
  @Override
  public DatabaseFavoriteRepository get() {
    return newInstance();
  }

  public static DatabaseFavoriteRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseFavoriteRepository newInstance() {
    return new DatabaseFavoriteRepository();
  }

  // INSTANCE is created only when create first reads it, and the JVM initializes this nested class
  // once.
  private static final class InstanceHolder {
    private static final DatabaseFavoriteRepository_Factory INSTANCE = new DatabaseFavoriteRepository_Factory();
  }
}
