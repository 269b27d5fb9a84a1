/*
 * Fills a QrCodeViewModel after construction from six Providers, given to create() or the
 * constructor in a fixed positional order. injectMembers walks the class chain from
 * MediaHandlerViewModel down through CreateBasketViewModel, reading one value per Provider, and
 * ends with the QrCodeViewModel's own field. Unlike the CityTransitViewModel injector, it ends
 * with a LordenoProxy, not a second preferences object.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import group.flowbird.lordeno.sdk.LordenoProxy;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

/**
 * Injects QrCodeViewModel: the inherited MediaHandlerViewModel and CreateBasketViewModel fields
 * through their static methods, plus an LordenoProxy for QR code generation.
 */
@DaggerGenerated
public final class QrCodeViewModel_MembersInjector implements MembersInjector<QrCodeViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> uiProvider;

  private final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  private final Provider<TransitDBRepository> transitDBRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Kept apart from uiProvider. The UI goes to the inherited proxy field, while this LordenoProxy
   * goes only to lordenoProxyForGenerateQrCode.
   */
  private final Provider<LordenoProxy> lordenoProxyProvider;

  /**
   * Every provider here has a distinct type, so swapping two arguments fails to compile instead of
   * silently misrouting a dependency.
   */
  public QrCodeViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<LordenoProxy> lordenoProxyProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.lordenoProxyProvider = lordenoProxyProvider;
  }

  public static MembersInjector<QrCodeViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<LordenoProxy> lordenoProxyProvider) {
    return new QrCodeViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider, lordenoProxyProvider);
  }

  @Override
  public void injectMembers(QrCodeViewModel instance) {
    // Each get() runs when a view model is injected, not when this injector is built. A Provider
    // that yields new objects therefore gives every view model its own instances.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, uiProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    // Set last, after all inherited fields, and the only place lordenoProxyProvider is read.
    injectLordenoProxyForGenerateQrCode(instance, lordenoProxyProvider.get());
  }

  /**
   * Writes straight to the field, so the assignment compiles only while
   * lordenoProxyForGenerateQrCode stays visible to this package.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.QrCodeViewModel.lordenoProxyForGenerateQrCode")
  public static void injectLordenoProxyForGenerateQrCode(QrCodeViewModel instance,
      LordenoProxy lordenoProxyForGenerateQrCode) {
    instance.lordenoProxyForGenerateQrCode = lordenoProxyForGenerateQrCode;
  }
}
