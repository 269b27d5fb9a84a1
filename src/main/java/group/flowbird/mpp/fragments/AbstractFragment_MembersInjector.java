/*
 * Sets fifteen dependencies on an AbstractFragment, from repositories and app preferences to a
 * view-model factory and a SplitInstallManager. create and the constructor take one provider per
 * dependency and keep them. injectMembers then calls get() on each provider in constructor order
 * and passes the result to a static setter that assigns the matching field. The font manager alone
 * is written by DynamicUiFragment_MembersInjector's setter, and the other fourteen are written by
 * public setters of this class that other code can also call for a single field.
 */
package group.flowbird.mpp.fragments;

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
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link AbstractFragment}.
 */
@DaggerGenerated
public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  /**
   * The fields are final and set once in the constructor, so one injector always uses the same
   * fifteen providers.
   */
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Its value is written to the fragment's moduleManager field by injectModuleManager.
   */
  private final Provider<SplitInstallManager> splitInstallManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  /**
   * Supplies a SecureV2Params object; this class only passes it to injectSecureV2Params and never
   * reads or builds it.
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
   * Each Provider here has a distinct type argument, so passing two providers in swapped order
   * fails to compile instead of wiring a dependency into the wrong field.
   */
  public AbstractFragment_MembersInjector(Provider<FontManager> fontManagerProvider,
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
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    // The constructor only stores the providers; none is called yet, so a provider that would fail
    // reports it at the first injectMembers.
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
    // No null check is made here, so a provider field is non-null only if the caller passed a
    // non-null provider.
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
  }

  /**
   * Static factory that takes the providers in the constructor's order and returns a new injector;
   * it adds no caching or checks of its own.
   */
  public static MembersInjector<AbstractFragment> create(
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
      Provider<ParkFacilityProvider> parkFacilityProviderProvider) {
    return new AbstractFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, splitInstallManagerProvider, flowbirdRepositoryProvider, bookMarkRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepositoryProvider, parkFacilityRepositoryProvider, parkingRepositoryProvider, parkFacilityProviderProvider);
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
    // The font manager comes first and goes through DynamicUiFragment_MembersInjector's setter,
    // since this class declares no font manager setter; the other fourteen follow the constructor
    // order.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
    // The SplitInstallManager is stored under the field name moduleManager.
    injectModuleManager(instance, splitInstallManagerProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectBookmarkRepository(instance, bookMarkRepositoryProvider.get());
    // SharedPreferences here is the imported group.flowbird.mpp.data.SharedPreferences type, not
    // android.content.SharedPreferences.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    injectSecureV2Params(instance, secureV2ParamsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
    injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    injectParkingRepository(instance, parkingRepositoryProvider.get());
    // A get() that throws stops injection at that point, so fields after the failing one keep
    // whatever values they held before.
    injectParkFacilityProvider(instance, parkFacilityProviderProvider.get());
  }

  /**
   * The static setters below are ordered by field name, not by injection order, and each assigns
   * its argument as given, null included.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.bookmarkRepository")
  public static void injectBookmarkRepository(AbstractFragment instance,
      BookMarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  /**
   * The annotation string records the AbstractFragment field this setter writes, matching the
   * assignment in its body.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.countryRepository")
  public static void injectCountryRepository(AbstractFragment instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.credentialsKeeper")
  public static void injectCredentialsKeeper(AbstractFragment instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(AbstractFragment instance,
      FlowbirdDBRepository flowbirdDBRepository) {
    // FlowbirdDBRepository and FlowbirdRepository are distinct types, with separate fields and
    // setters.
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.flowbirdRepository")
  public static void injectFlowbirdRepository(AbstractFragment instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  /**
   * The setter takes its name from the field, moduleManager, while its parameter is a
   * SplitInstallManager.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.moduleManager")
  public static void injectModuleManager(AbstractFragment instance,
      SplitInstallManager moduleManager) {
    instance.moduleManager = moduleManager;
  }

  /**
   * parkFacilityProvider is an injected ParkFacilityProvider object, not a javax.inject.Provider,
   * and it is assigned like any other dependency.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.parkFacilityProvider")
  public static void injectParkFacilityProvider(AbstractFragment instance,
      ParkFacilityProvider parkFacilityProvider) {
    instance.parkFacilityProvider = parkFacilityProvider;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.parkFacilityRepository")
  public static void injectParkFacilityRepository(AbstractFragment instance,
      ParkFacilityRepository parkFacilityRepository) {
    instance.parkFacilityRepository = parkFacilityRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.parkingRepository")
  public static void injectParkingRepository(AbstractFragment instance,
      ParkingRepository parkingRepository) {
    instance.parkingRepository = parkingRepository;
  }

  /**
   * The field name paymentMethodsRep differs from the provider name
   * paymentMethodsRepositoryProvider; the annotation and the assignment both use the field name.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.paymentMethodsRep")
  public static void injectPaymentMethodsRep(AbstractFragment instance,
      PaymentMethodsRepository paymentMethodsRep) {
    instance.paymentMethodsRep = paymentMethodsRep;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.resourceHelper")
  public static void injectResourceHelper(AbstractFragment instance, ResourceHelper resourceHelper) {
    // Being public and static, each setter can be called on an AbstractFragment without an
    // injector instance, which is how injectMembers uses them.
    instance.resourceHelper = resourceHelper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.secureV2Params")
  public static void injectSecureV2Params(AbstractFragment instance,
      SecureV2Params secureV2Params) {
    // Assigns the SecureV2Params instance as given; whether it is shared with other injected
    // objects depends on the provider, not this code.
    instance.secureV2Params = secureV2Params;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.sharedPreferences")
  public static void injectSharedPreferences(AbstractFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.viewModelFactory")
  public static void injectViewModelFactory(AbstractFragment instance,
      ViewModelFactory viewModelFactory) {
    // Last setter in name order; in injectMembers the view-model factory is the ninth dependency
    // set.
    instance.viewModelFactory = viewModelFactory;
  }
}
