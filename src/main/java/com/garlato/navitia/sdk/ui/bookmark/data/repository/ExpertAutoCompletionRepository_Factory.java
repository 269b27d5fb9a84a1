/*
 * Supplies ExpertAutoCompletionRepository objects for Dagger injection; get and the static
 * newInstance both end in the no-argument constructor, so no repository is reused, whereas create
 * hands back a single factory kept by InstanceHolder.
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
public final class ExpertAutoCompletionRepository_Factory implements Factory<ExpertAutoCompletionRepository> {
  @Override
  public ExpertAutoCompletionRepository get() {
    return newInstance();
  }

  public static ExpertAutoCompletionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpertAutoCompletionRepository newInstance() {
    return new ExpertAutoCompletionRepository();
  }

  // Lazy holder: the factory is built on the first call to create, once per class loader.
  private static final class InstanceHolder {
    private static final ExpertAutoCompletionRepository_Factory INSTANCE = new ExpertAutoCompletionRepository_Factory();
  }
}
