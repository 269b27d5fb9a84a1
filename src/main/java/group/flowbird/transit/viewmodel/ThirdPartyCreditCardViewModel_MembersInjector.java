/*
 * Dagger members injector for ThirdPartyCreditCardViewModel. It sets the mediaHandler field
 * inherited from MediaHandlerViewModel, then the class's own UI proxy field, each from its own
 * Provider.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

@DaggerGenerated
public final class ThirdPartyCreditCardViewModel_MembersInjector implements MembersInjector<ThirdPartyCreditCardViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> uiProvider;

  public ThirdPartyCreditCardViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<ThirdPartyCreditCardViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider) {
    return new ThirdPartyCreditCardViewModel_MembersInjector(mediaHandlerProvider, uiProvider);
  }

  @Override
  public void injectMembers(ThirdPartyCreditCardViewModel instance) {
    // The inherited field goes through MediaHandlerViewModel's static setter so that assignment
    // stays defined there. No CreateBasketViewModel setters are used, so the proxy written next is
    // ThirdPartyCreditCardViewModel.proxy.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    injectProxy(instance, uiProvider.get());
  }

  /**
   * Static and public like the other setters, so it can be called without an injector object.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel.proxy")
  public static void injectProxy(ThirdPartyCreditCardViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }
}
