/*
 * Dagger members injector for PurchaseCategoryViewModel that fills six fields. The mediaHandler
 * field belongs to MediaHandlerViewModel, and four fields belong to CreateBasketViewModel and go
 * through its injector's static setters. Last comes the class's own preferences field. All six
 * values are read from separate Providers at injection time, in the order the constructor takes
 * them.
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
public final class PurchaseCategoryViewModel_MembersInjector implements MembersInjector<PurchaseCategoryViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> uiProvider;

  /**
   * Feeds the inherited preferencesTransit field. It shares its type with preferencesProvider, so
   * the two are told apart only by their position in create() and the constructor.
   */
  private final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  private final Provider<TransitDBRepository> transitDBRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Feeds only PurchaseCategoryViewModel.preferences. A positional mix-up with
   * preferencesTransitProvider would still compile and would swap the two objects silently.
   */
  private final Provider<ISharedPreferencesTransit> preferencesProvider;

  public PurchaseCategoryViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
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

  public static MembersInjector<PurchaseCategoryViewModel> create(
      Provider<MediaHandler> mediaHandlerProvider, Provider<UI> uiProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    return new PurchaseCategoryViewModel_MembersInjector(mediaHandlerProvider, uiProvider, preferencesTransitProvider, transitDBRepositoryProvider, flowbirdRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PurchaseCategoryViewModel instance) {
    // Runs from the top of the class chain down, so inherited fields are filled before the
    // subclass's own field. If any provider throws, the fields after it stay unset.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, uiProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly. It needs no cast because the instance is already a
   * PurchaseCategoryViewModel.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.PurchaseCategoryViewModel.preferences")
  public static void injectPreferences(PurchaseCategoryViewModel instance,
      ISharedPreferencesTransit preferences) {
    instance.preferences = preferences;
  }
}
