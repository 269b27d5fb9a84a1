/*
 * Dagger members injector that sets the mediaHandler field of a MediaHandlerViewModel from a
 * Provider. Every other injector here that holds a MediaHandler provider calls its static setter
 * for that field.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@DaggerGenerated
public final class MediaHandlerViewModel_MembersInjector implements MembersInjector<MediaHandlerViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  public MediaHandlerViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
  }

  public static MembersInjector<MediaHandlerViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider) {
    return new MediaHandlerViewModel_MembersInjector(mediaHandlerProvider);
  }

  @Override
  public void injectMembers(MediaHandlerViewModel instance) {
    injectMediaHandler(instance, mediaHandlerProvider.get());
  }

  /**
   * Takes any MediaHandlerViewModel subtype, which lets the subclass injectors pass their own
   * instances here.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.MediaHandlerViewModel.mediaHandler")
  public static void injectMediaHandler(MediaHandlerViewModel instance,
      MediaHandler mediaHandler) {
    instance.mediaHandler = mediaHandler;
  }
}
