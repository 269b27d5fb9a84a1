/*
 * Dagger members injector for CityTransitViewModel that fills six fields across its class chain.
 * injectMembers hands the mediaHandler field to MediaHandlerViewModel_MembersInjector and four
 * fields to the static setters of CreateBasketViewModel_MembersInjector, then sets the class's own
 * preferences field. Each value comes from its own Provider, given to create() or the constructor
 * in a fixed positional order.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

@DaggerGenerated
public final class CityTransitViewModel_MembersInjector implements MembersInjector<CityTransitViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> uiProvider;

  /**
   * Feeds the inherited preferencesTransit field. It has the same type as preferencesProvider but
   * is a separate Provider, so the two fields may or may not get the same object.
   */
  private final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  private final Provider<TransitDBRepository> transitDBRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<ISharedPreferencesTransit> preferencesProvider;

  public CityTransitViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CityTransitViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    return new CityTransitViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CityTransitViewModel instance) {
    // Fields are set from the topmost class down: MediaHandlerViewModel, then
    // CreateBasketViewModel, then this class. The owning classes' static setters keep each
    // assignment in one place. If a provider throws, the fields after it stay unset on this
    // instance.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, uiProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Both preference providers have the same type. The compiler cannot catch a swap of their
   * positions in create() or the constructor, which would quietly put the wrong object here.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CityTransitViewModel.preferences")
  public static void injectPreferences(CityTransitViewModel instance,
      ISharedPreferencesTransit preferences) {
    instance.preferences = preferences;
  }
}
