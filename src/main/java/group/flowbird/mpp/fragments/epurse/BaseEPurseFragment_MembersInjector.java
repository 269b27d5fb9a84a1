/*
 * Dagger members injector that fills the injectable fields of a BaseEPurseFragment from sixteen
 * providers held since construction. injectMembers pulls one value from each provider and hands it
 * to the superclass injectors, first the dynamic UI font manager and then the fourteen
 * AbstractFragment dependencies, before writing this class's own viewModels map. The static create
 * method and the public constructor build the same injector, and injectViewModels can be called on
 * its own to set just the map.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.ViewModel;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseEPurseFragment_MembersInjector implements MembersInjector<BaseEPurseFragment> {
  /**
   * Supplies the font manager that goes to the DynamicUiFragment injector; it is the only
   * dependency routed through that injector rather than the AbstractFragment one.
   */
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * The SplitInstallManager from this provider is handed to injectModuleManager, so the name it is
   * stored under differs from the provider name.
   */
  private final Provider<SplitInstallManager> splitInstallManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  /**
   * Supplies the SecureV2Params value set through injectSecureV2Params; like every provider here
   * it is read only inside injectMembers, never in the constructor.
   */
  private final Provider<SecureV2Params> secureV2ParamsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<ParkFacilityRepository> parkFacilityRepositoryProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  private final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  /**
   * Yields a map keyed by ViewModel class whose values are themselves providers; injection stores
   * the map as is and calls get on none of the inner providers, so no ViewModel is built here.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  /**
   * Stores each provider without checking it; a null provider is not noticed until injectMembers
   * calls get on it and throws NullPointerException.
   */
  public BaseEPurseFragment_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> splitInstallManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.splitInstallManagerProvider = splitInstallManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.parkFacilityRepositoryProvider = parkFacilityRepositoryProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
    this.viewModelsProvider = viewModelsProvider;
  }

  /**
   * Calls get on every provider once per call, so injecting the same fragment twice fetches every
   * dependency again.
   */
  @Override
  public void injectMembers(BaseEPurseFragment instance) {
    // Superclass fields come first: the font manager for the dynamic UI base, then the
    // AbstractFragment fields, and the subclass's own field last, so by the time viewModels is set
    // every inherited injection step has already run.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(instance, splitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(instance, bookMarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2ParamsProvider.get());
    // The ViewModelFactory is injected separately from the viewModels map; this injector sets
    // both, each from its own provider.
    AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(instance, parkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(instance, parkFacilityProviderProvider.get());
    // Only this last step writes a field of BaseEPurseFragment itself, through the static helper
    // below.
    injectViewModels(instance, viewModelsProvider.get());
  }

  /**
   * Static factory equivalent to the public constructor, taking the sixteen providers in the same
   * order and passing them through unchanged.
   */
  public static MembersInjector<BaseEPurseFragment> create(
      Provider<FontManager> fontManagerProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> splitInstallManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new BaseEPurseFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, splitInstallManagerProvider, flowbirdRepositoryProvider, bookMarkRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepositoryProvider, parkFacilityRepositoryProvider, parkingRepositoryProvider, parkFacilityProviderProvider, viewModelsProvider);
  }

  /**
   * The annotation records the fully qualified field this method fills; because the method writes
   * the field directly, viewModels must stay visible to this package, and making it private would
   * break compilation.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.epurse.BaseEPurseFragment.viewModels")
  public static void injectViewModels(BaseEPurseFragment instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // Assigns the map reference itself, with no copy, so later changes to that map are seen by the
    // fragment.
    instance.viewModels = viewModels;
  }
}
