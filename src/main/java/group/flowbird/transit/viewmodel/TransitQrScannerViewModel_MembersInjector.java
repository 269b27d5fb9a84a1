/*
 * Dagger members injector that sets the proxy field of a TransitQrScannerViewModel to a UI from
 * the stored Provider.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import javax.inject.Provider;

@DaggerGenerated
public final class TransitQrScannerViewModel_MembersInjector implements MembersInjector<TransitQrScannerViewModel> {
  private final Provider<UI> uiProvider;

  public TransitQrScannerViewModel_MembersInjector(Provider<UI> uiProvider) {
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<TransitQrScannerViewModel> create(Provider<UI> uiProvider) {
    return new TransitQrScannerViewModel_MembersInjector(uiProvider);
  }

  @Override
  public void injectMembers(TransitQrScannerViewModel instance) {
    // One provider read per injected instance. Which UI object each view model gets depends on how
    // that Provider scopes its values.
    injectProxy(instance, uiProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransitQrScannerViewModel.proxy")
  public static void injectProxy(TransitQrScannerViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }
}
