/*
 * Dagger factory for ExpertAutoCompletionRepository, which needs no dependency. create returns one
 * shared factory from InstanceHolder, made when that holder class is first loaded. get and
 * newInstance still build a new repository on every call, so sharing the factory does not make the
 * repository a single instance.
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

  private static final class InstanceHolder {
    private static final ExpertAutoCompletionRepository_Factory INSTANCE = new ExpertAutoCompletionRepository_Factory();
  }
}
