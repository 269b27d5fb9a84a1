/*
 * Exposes the Android Context from JourneyModule as a Dagger Factory. get() delegates to the
 * static provideContext, which calls the module and rejects a null result. The factory keeps no
 * cache of its own, so each get() asks the module again.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvideContextFactory implements Factory<Context> {
  private final JourneyModule module;

  public JourneyModule_ProvideContextFactory(JourneyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static JourneyModule_ProvideContextFactory create(JourneyModule module) {
    return new JourneyModule_ProvideContextFactory(module);
  }

  public static Context provideContext(JourneyModule instance) {
    // Throws a NullPointerException with a message naming the provides method if the module
    // returns null, so a missing context fails at the point it is requested.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
