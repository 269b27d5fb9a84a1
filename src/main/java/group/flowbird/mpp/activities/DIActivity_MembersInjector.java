/*
 * Fills the fourteen dependency fields of a DIActivity. Each dependency comes in as a javax.inject
 * Provider, kept in a final field, and is asked for a value only when injectMembers runs. Each
 * value then goes to a matching static inject method that assigns the activity field directly. The
 * static methods are public, so they can also be called without an injector instance. The fields
 * are therefore only usable after injectMembers (or each inject method) has run on that activity
 * instance.
 */
package group.flowbird.mpp.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdComponent;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;

import javax.inject.Provider;

/**
 * Dagger members injector of DIActivity: sets its 14 injected fields. The component calls the
 * static inject methods one by one, after the DynamicUIActivity ones.
 */
@DaggerGenerated
public final class DIActivity_MembersInjector implements MembersInjector<DIActivity> {
  /**
   * Providers are stored rather than values, so the lookup is deferred: nothing is fetched when
   * the injector is built, and one injector can serve several activity instances, each receiving
   * whatever get() returns at the moment it is injected.
   */
  private final Provider<ResourceHelper> resourceHelperProvider;
  private final Provider<FATrackManager> faTrackManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ParkFacilityProvider> parkFacilityProviderProvider;
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;
  private final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;
  private final Provider<SecureV2Params> secureV2ParamsProvider;
  private final Provider<CredentialsKeeper> credentialsKeeperProvider;
  private final Provider<CountryRepository> countryRepositoryProvider;
  private final Provider<PaymentMethodsRepository> paymentMethodsRepProvider;
  private final Provider<ParkFacilityRepository> parkFacilityRepositoryProvider;
  private final Provider<BookMarkRepository> bookmarkRepositoryProvider;
  private final Provider<FlowbirdComponent> flowbirdComponentProvider;
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * All fourteen arguments are stored unchanged and none is checked for null here; a null Provider
   * would only fail later, with a NullPointerException inside injectMembers when its get() is
   * called.
   */
  public DIActivity_MembersInjector(
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<FATrackManager> faTrackManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<FlowbirdComponent> flowbirdComponentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
    this.faTrackManagerProvider = faTrackManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.paymentMethodsRepProvider = paymentMethodsRepProvider;
    this.parkFacilityRepositoryProvider = parkFacilityRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.flowbirdComponentProvider = flowbirdComponentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor, in the same order; since every
   * parameter has a distinct Provider type, a mismatched argument order is a compile error rather
   * than a silent swap.
   */
  public static MembersInjector<DIActivity> create(
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<FATrackManager> faTrackManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<FlowbirdComponent> flowbirdComponentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new DIActivity_MembersInjector(resourceHelperProvider, faTrackManagerProvider, sharedPreferencesProvider, parkFacilityProviderProvider, flowbirdRepositoryProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepProvider, parkFacilityRepositoryProvider, bookmarkRepositoryProvider, flowbirdComponentProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get() once on every Provider, in field declaration order, and assigns the result before
   * moving to the next, so a Provider that throws leaves the earlier fields set and the later ones
   * untouched. No step reads a field set by another, so the order only matters for which fields
   * are set when a failure happens.
   */
  @Override
  public void injectMembers(DIActivity instance) {
    injectResourceHelper(instance, resourceHelperProvider.get());
    injectFaTrackManager(instance, faTrackManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectParkFacilityProvider(instance, parkFacilityProviderProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    injectSecureV2Params(instance, secureV2ParamsProvider.get());
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    injectCountryRepository(instance, countryRepositoryProvider.get());
    injectPaymentMethodsRep(instance, paymentMethodsRepProvider.get());
    injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    // The object placed in flowbirdComponent is whatever its Provider returns; this injector does
    // not check it.
    injectFlowbirdComponent(instance, flowbirdComponentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field each method writes; if the field in
   * DIActivity is renamed, this string and the assignment below must change together.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.resourceHelper")
  public static void injectResourceHelper(DIActivity instance, ResourceHelper resourceHelper) {
    // A direct field write, so the field cannot be private in DIActivity; a null instance throws
    // NullPointerException here, while a null value is stored as is.
    instance.resourceHelper = resourceHelper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.faTrackManager")
  public static void injectFaTrackManager(DIActivity instance, FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.sharedPreferences")
  public static void injectSharedPreferences(DIActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.parkFacilityProvider")
  public static void injectParkFacilityProvider(DIActivity instance, ParkFacilityProvider parkFacilityProvider) {
    instance.parkFacilityProvider = parkFacilityProvider;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.flowbirdRepository")
  public static void injectFlowbirdRepository(DIActivity instance, FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(DIActivity instance, FlowbirdDBRepository flowbirdDBRepository) {
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }

  /**
   * Same shape as the other inject methods: one plain assignment with no check on the value, so
   * calling it again later simply overwrites what was set before.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.secureV2Params")
  public static void injectSecureV2Params(DIActivity instance, SecureV2Params secureV2Params) {
    instance.secureV2Params = secureV2Params;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.credentialsKeeper")
  public static void injectCredentialsKeeper(DIActivity instance, CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.countryRepository")
  public static void injectCountryRepository(DIActivity instance, CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.paymentMethodsRep")
  public static void injectPaymentMethodsRep(DIActivity instance, PaymentMethodsRepository paymentMethodsRep) {
    instance.paymentMethodsRep = paymentMethodsRep;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.parkFacilityRepository")
  public static void injectParkFacilityRepository(DIActivity instance, ParkFacilityRepository parkFacilityRepository) {
    instance.parkFacilityRepository = parkFacilityRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.bookmarkRepository")
  public static void injectBookmarkRepository(DIActivity instance, BookMarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.flowbirdComponent")
  public static void injectFlowbirdComponent(DIActivity instance, FlowbirdComponent flowbirdComponent) {
    instance.flowbirdComponent = flowbirdComponent;
  }

  /**
   * viewModelFactory is the last field assigned by injectMembers, so it is set only when every
   * earlier Provider has returned without throwing.
   */
  @InjectedFieldSignature("group.flowbird.mpp.activities.DIActivity.viewModelFactory")
  public static void injectViewModelFactory(DIActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
