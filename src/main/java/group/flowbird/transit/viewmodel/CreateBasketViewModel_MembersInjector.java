/*
 * Dagger members injector for CreateBasketViewModel. It sets the mediaHandler field inherited from
 * MediaHandlerViewModel and four of its own fields: a UI proxy, transit preferences, a
 * TransitDBRepository and a FlowbirdRepository. The injectors for CityTransitViewModel,
 * PurchaseCategoryViewModel and QrCodeViewModel also call its static setters, so each of these
 * field assignments lives here once and is reused for those subclasses.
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
public final class CreateBasketViewModel_MembersInjector implements MembersInjector<CreateBasketViewModel> {
  /**
   * Used only for the inherited field, which is written through
   * MediaHandlerViewModel_MembersInjector rather than by a method of this class.
   */
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> uiProvider;

  private final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  private final Provider<TransitDBRepository> transitDBRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public CreateBasketViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.uiProvider = uiProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<CreateBasketViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new CreateBasketViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateBasketViewModel instance) {
    // Reads one provider per field, superclass field first, then the own fields in declaration
    // order. A provider that throws leaves the later fields unset.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    injectProxy(instance, uiProvider.get());
    injectPreferencesTransit(instance, preferencesTransitProvider.get());
    injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  /**
   * Public and static so subclass injectors can set this field on their own instances without
   * holding a CreateBasketViewModel_MembersInjector.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.proxy")
  public static void injectProxy(CreateBasketViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }

  /**
   * Same pattern as injectProxy. Each of the three subclass injectors calls all four setters, each
   * with its own Provider.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.preferencesTransit")
  public static void injectPreferencesTransit(CreateBasketViewModel instance,
      ISharedPreferencesTransit preferencesTransit) {
    instance.preferencesTransit = preferencesTransit;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.transitDBRepository")
  public static void injectTransitDBRepository(CreateBasketViewModel instance,
      TransitDBRepository transitDBRepository) {
    instance.transitDBRepository = transitDBRepository;
  }

  /**
   * Stores the value as given with no check, so a null from the provider leaves the field null.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.flowbirdRepository")
  public static void injectFlowbirdRepository(CreateBasketViewModel instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
