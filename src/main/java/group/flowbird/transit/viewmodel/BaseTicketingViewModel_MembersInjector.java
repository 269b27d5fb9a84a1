/*
 * Dagger members injector that fills the ticketingProxy field of a BaseTicketingViewModel with a
 * UI from the stored Provider.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseTicketingViewModel_MembersInjector implements MembersInjector<BaseTicketingViewModel> {
  private final Provider<UI> uiProvider;

  public BaseTicketingViewModel_MembersInjector(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<BaseTicketingViewModel> create(Provider<UI> uiProvider) {
    return new BaseTicketingViewModel_MembersInjector(uiProvider);
  }

  @Override
  public void injectMembers(BaseTicketingViewModel instance) {
    // Reads the provider once per injected instance, so each view model gets whatever the provider
    // returns at that moment.
    injectTicketingProxy(instance, uiProvider.get());
  }

  /**
   * Static so it can be called without an injector object. The direct assignment only compiles
   * while ticketingProxy stays visible to this package.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.BaseTicketingViewModel.ticketingProxy")
  public static void injectTicketingProxy(BaseTicketingViewModel instance, UI ticketingProxy) {
    instance.ticketingProxy = ticketingProxy;
  }
}
