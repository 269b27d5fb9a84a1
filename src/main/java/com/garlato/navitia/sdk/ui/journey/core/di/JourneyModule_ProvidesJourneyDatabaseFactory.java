/*
 * Supplies the JourneyDatabase binding by calling the JourneyModule provides method, which takes
 * no dependencies, and rejecting a null result. The factory is built by create, and get or the
 * static helper performs the call.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marks singleton scope for the component. This factory caches nothing, so every get call asks the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesJourneyDatabaseFactory implements Factory<JourneyDatabase> {
  private final JourneyModule module;

  public JourneyModule_ProvidesJourneyDatabaseFactory(JourneyModule module) {
    this.module = module;
  }

  @Override
  public JourneyDatabase get() {
    return providesJourneyDatabase(module);
  }

  public static JourneyModule_ProvidesJourneyDatabaseFactory create(JourneyModule module) {
    return new JourneyModule_ProvidesJourneyDatabaseFactory(module);
  }

  public static JourneyDatabase providesJourneyDatabase(JourneyModule instance) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyDatabase());
  }
}
