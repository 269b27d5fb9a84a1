/*
 * Dagger members injector that sets the proxy field of a StationViewModel to a UI from the stored
 * Provider. No other field is touched.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import javax.inject.Provider;

@DaggerGenerated
public final class StationViewModel_MembersInjector implements MembersInjector<StationViewModel> {
  private final Provider<UI> uiProvider;

  public StationViewModel_MembersInjector(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<StationViewModel> create(Provider<UI> uiProvider) {
    return new StationViewModel_MembersInjector(uiProvider);
  }

  @Override
  public void injectMembers(StationViewModel instance) {
    // Reads the provider once per injection and stores the result as is, null included.
    injectProxy(instance, uiProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.StationViewModel.proxy")
  public static void injectProxy(StationViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }
}
