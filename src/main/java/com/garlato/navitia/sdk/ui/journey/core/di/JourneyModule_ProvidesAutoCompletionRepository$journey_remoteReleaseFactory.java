/*
 * Adapts JourneyModule's autocompletion-repository method to Dagger's Factory interface. get()
 * obtains a concrete ExpertAutoCompletionRepository from its provider and passes it to the module,
 * which returns it typed as AutoCompletionRepository. The static method rejects a null return.
 * DaggerJourneyComponent wraps this factory in DoubleCheck, so within one component this path runs
 * only on the first request.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory implements Factory<AutoCompletionRepository> {
  private final JourneyModule module;

  /**
   * Supplies the concrete repository that the module method takes as input. The component wires it
   * to ExpertAutoCompletionRepository_Factory, which takes no dependencies.
   */
  private final Provider<ExpertAutoCompletionRepository> expertAutoCompletionRepositoryProvider;

  public JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory(
      JourneyModule module,
      Provider<ExpertAutoCompletionRepository> expertAutoCompletionRepositoryProvider) {
    this.module = module;
    this.expertAutoCompletionRepositoryProvider = expertAutoCompletionRepositoryProvider;
  }

  @Override
  public AutoCompletionRepository get() {
    // Without an outer cache, every call would build a new concrete repository and call the module
    // again; sharing depends on the caller wrapping this factory.
    return providesAutoCompletionRepository$journey_remoteRelease(module, expertAutoCompletionRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory create(
      JourneyModule module,
      Provider<ExpertAutoCompletionRepository> expertAutoCompletionRepositoryProvider) {
    return new JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory(module, expertAutoCompletionRepositoryProvider);
  }

  public static AutoCompletionRepository providesAutoCompletionRepository$journey_remoteRelease(
      JourneyModule instance, ExpertAutoCompletionRepository expertAutoCompletionRepository) {
    // A null from the module triggers a NullPointerException here, naming the provides method,
    // instead of passing null on to the use cases that need autocompletion.
    return Preconditions.checkNotNullFromProvides(instance.providesAutoCompletionRepository$journey_remoteRelease(expertAutoCompletionRepository));
  }
}
