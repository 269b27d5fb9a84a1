/*
 * Supplies the BookmarkRepository binding by pulling a JourneyBookmarkRepository from the injected
 * provider and passing it to the JourneyModule provides method. A null result is rejected. The
 * component builds the factory with create and then calls get. The static helper makes the same
 * module call when the dependency is already resolved.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the singleton scope for the component. The factory itself keeps no cache, so each get
 * call reaches the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory implements Factory<BookmarkRepository> {
  private final JourneyModule module;

  /**
   * Queried only inside get, so the concrete bookmark repository is resolved only when a
   * BookmarkRepository is requested, not when the factory is built.
   */
  private final Provider<JourneyBookmarkRepository> bookmarkRepositoryProvider;

  public JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<JourneyBookmarkRepository> bookmarkRepositoryProvider) {
    this.module = module;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public BookmarkRepository get() {
    return providesBookmarkRepository$journey_remoteRelease(module, bookmarkRepositoryProvider.get());
  }

  public static JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<JourneyBookmarkRepository> bookmarkRepositoryProvider) {
    return new JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory(module, bookmarkRepositoryProvider);
  }

  public static BookmarkRepository providesBookmarkRepository$journey_remoteRelease(
      JourneyModule instance, JourneyBookmarkRepository bookmarkRepository) {
    // Throws NullPointerException if the module method returns null, so the error surfaces at
    // injection time rather than later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.providesBookmarkRepository$journey_remoteRelease(bookmarkRepository));
  }
}
