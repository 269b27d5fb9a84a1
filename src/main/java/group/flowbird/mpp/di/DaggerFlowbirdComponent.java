/*
 * Wires the app's object graph with Dagger. The constructor runs initialize once, which turns the
 * modules and the Application into providers: shared services are wrapped in DoubleCheck so each
 * exists once per component, while view model factories stay unwrapped so each get() builds a new
 * object. The inject methods copy those objects into activities, fragments, views, view models and
 * helpers, setting base-class members before subclass members. The three transit subcomponent
 * factories reuse the same memoized ticketing objects. Builder collects the instances and modules,
 * fails in build() when a required one is missing, and supplies defaults for the rest.
 */
package group.flowbird.mpp.di;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import lordeno.UI;

import group.flowbird.lordeno.sdk.LordenoProxy;
import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.ApplicationParkeon_MembersInjector;
import group.flowbird.mpp.activities.AuthenticatedActivity;
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity;
import group.flowbird.mpp.activities.DIActivity;
import group.flowbird.mpp.activities.DIActivity_MembersInjector;
import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.data.Caller;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.DBModule;
import group.flowbird.mpp.db.DBModule_ProvideFlowbirdDBFactory;
import group.flowbird.mpp.db.DBModule_ProvideRepositoryFactory;
import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent;
import group.flowbird.mpp.di.transit.TransitLoginComponent;
import group.flowbird.mpp.di.transit.TransitPosProviderComponent;
import group.flowbird.mpp.dialogs.NavigationAppsDialog;
import group.flowbird.mpp.dialogs.NavigationAppsDialog_MembersInjector;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fingerprint.CredentialsKeeper_MembersInjector;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic_MembersInjector;
import group.flowbird.mpp.fragments.AbstractFragment;
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.fragments.QRScannerFragment;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.AccountFacebookFragment;
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.account.BaseAddressFragment;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel_Factory;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment_MembersInjector;
import group.flowbird.mpp.fragments.epurse.EPurseFragment;
import group.flowbird.mpp.fragments.epurse.EPurseFragment_MembersInjector;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel;
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel_Factory;
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel_Factory;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel_Factory;
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient_MembersInjector;
import group.flowbird.mpp.model.card.AbstractPaymentProvider;
import group.flowbird.mpp.model.card.AbstractPaymentProvider_MembersInjector;
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier;
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier_MembersInjector;
import group.flowbird.mpp.monitor.FlowbirdMonitor;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.parking.data.repository.ParkingRepositoryImpl_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.ProductsMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.TariffStepMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.UserTypeMapper_Factory;
import group.flowbird.mpp.parking.domain.ParkingInteractorImpl_Factory;
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform;
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform_MembersInjector;
import group.flowbird.mpp.providers.ResourceProvider;
import group.flowbird.mpp.providers.ResourceProviderImpl_Factory;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.CustomerRepository;
import group.flowbird.mpp.repository.FineRepository;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.country.CountryRepository_Factory;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityMapper_Factory;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository_Factory;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor_MembersInjector;
import group.flowbird.mpp.ticketActions.AbstractTicketActions;
import group.flowbird.mpp.ticketActions.AbstractTicketActions_MembersInjector;
import group.flowbird.mpp.translation.SharedPreferencesManager;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText_MembersInjector;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MButton_MembersInjector;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MCheckBox_MembersInjector;
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MRadioButton_MembersInjector;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MSwitch_MembersInjector;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.translation.model.MTextView_MembersInjector;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.utils.ThreeDSecureChecker;
import group.flowbird.mpp.utils.ThreeDSecureChecker_MembersInjector;
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator;
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator_MembersInjector;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator_MembersInjector;
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel;
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel_Factory;
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel;
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel_Factory;
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel;
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel_Factory;
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel;
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel_Factory;
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel;
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel_Factory;
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel;
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel_Factory;
import group.flowbird.mpp.viewModel.account.ThankYouViewModel;
import group.flowbird.mpp.viewModel.account.ThankYouViewModel_Factory;
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel;
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel_Factory;
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel;
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel;
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel;
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel;
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel_Factory;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel_Factory;
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel;
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel_Factory;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel_Factory;
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel;
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel_Factory;
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel;
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel;
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel;
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ParkingPayBySpaceViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ParkingPayBySpaceViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ProductListViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ProductListViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ProductViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ProductViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.StatusListViewModel;
import group.flowbird.mpp.viewModel.parkingmap.StatusListViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel;
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel_Factory;
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel;
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.CartListViewModel;
import group.flowbird.mpp.viewModel.product_order.CartListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel;
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel;
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel;
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel;
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel_Factory;
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel;
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel;
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel;
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel_Factory;
import group.flowbird.mpp.views.BottomSheetControlsView;
import group.flowbird.mpp.views.BottomSheetControlsView_MembersInjector;
import group.flowbird.mpp.views.CustomBottomSheet;
import group.flowbird.mpp.views.CustomBottomSheet_MembersInjector;
import group.flowbird.mpp.views.DotLoadingView;
import group.flowbird.mpp.views.DotLoadingView_MembersInjector;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch_MembersInjector;
import group.flowbird.mpp.views.MMaterialButton;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.MMaterialButtonToggle_MembersInjector;
import group.flowbird.mpp.views.MMaterialButton_MembersInjector;
import group.flowbird.mpp.views.Popup;
import group.flowbird.mpp.views.Popup_MembersInjector;
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.SwipeButton_MembersInjector;
import group.flowbird.mpp.views.TransactionNoteView;
import group.flowbird.mpp.views.TransactionNoteView_MembersInjector;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.DetailField_MembersInjector;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout_MembersInjector;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText_MembersInjector;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_FontManager$whoosh_flowbirdProdFactory;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_flowbirdProdFactory;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_ProvideResourceHelper$whoosh_flowbirdProdFactory;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter_Factory;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment_MembersInjector;
import group.flowbird.mpp.widget.FlowbirdWidget;
import group.flowbird.mpp.widget.FlowbirdWidget_MembersInjector;
import group.flowbird.transit.auth.AssignMediaTransitManager;
import group.flowbird.transit.auth.TransitAccessibilityManager;
import group.flowbird.transit.auth.TransitAuthorizationManager;
import group.flowbird.transit.auth.TransitLoginManager;
import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior_MembersInjector;
import group.flowbird.transit.di.TransitDBModule;
import group.flowbird.transit.di.TransitDBModule_ProvideTransitDBFactory;
import group.flowbird.transit.di.TransitDBModule_ProvideTransitRepositoryFactory;
import group.flowbird.transit.di.TransitRepositoryModule;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideGenerateMediaIdFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideMediaHandlerFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideTicketingSdkConnectionFactory;
import group.flowbird.transit.di.TransitUtilModule;
import group.flowbird.transit.di.TransitUtilModule_ProvideTransitSharedPrefFactory;
import group.flowbird.transit.map.TransitPosProvider;
import group.flowbird.transit.media.GenerateMediaId;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;
import group.flowbird.transit.viewmodel.AllTicketsTransitViewModel;
import group.flowbird.transit.viewmodel.BaseTicketingViewModel;
import group.flowbird.transit.viewmodel.BaseTicketingViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.CityTransitViewModel;
import group.flowbird.transit.viewmodel.CityTransitViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.CreateBasketViewModel;
import group.flowbird.transit.viewmodel.CreateBasketViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.InactiveTicketDetailsViewModel;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.QrCodeViewModel;
import group.flowbird.transit.viewmodel.QrCodeViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.StationViewModel;
import group.flowbird.transit.viewmodel.StationViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel;
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel;
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel;
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Implements the component interface that the app's classes call to receive their dependencies.
 * The provider fields are assigned in initialize and are only read afterwards. The raw Provider
 * casts in initialize and the raw map types are the reason unchecked and rawtypes warnings are
 * suppressed for the whole class.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFlowbirdComponent implements FlowbirdComponent {
  // Held as the object itself rather than behind a provider. Each inject method that sets a
  // SecureV2Params member passes this same instance, the one given to Builder.secureV2Params, so
  // all activities and fragments share it and nothing in this class replaces it.
  private final SecureV2Params secureParams;

  // Returns the Application passed to the constructor on every get(). It is the input for each
  // binding below that needs the application: transit preferences, the media id generator, the
  // proxy, the ticketing connection, the media handler, both databases, the project preferences
  // and the resource provider. Because the field uses the raw Factory type, it can be passed where
  // any Provider parameter is expected without a cast.
  private dagger.internal.Factory applicationFactory;

  // Memoized transit preferences. The same instance reaches the media handler, the accessibility
  // manager, the preferencesTransit member of the basket view models and the separate preferences
  // member of the city and purchase-category view models.
  private Provider<ISharedPreferencesTransit> provideTransitSharedPrefProvider;

  // Memoized media id generator. Its one consumer in this class is the media handler factory, so
  // it is first built when the media handler is first requested.
  private Provider<GenerateMediaId> provideGenerateMediaIdProvider;

  // Memoized proxy object. It feeds the ticketing-connection factory and is also injected directly
  // as ticketingSdk, as the QR-code proxy and into each TransitLoginManager, so every one of those
  // holds the same instance.
  private Provider<LordenoProxy> provideLordenoProxyForGenerateProvider;

  // Memoized ticketing connection of type UI, built from the application and the
  // proxy-for-generate object. Every transit inject method except inject(MediaHandlerViewModel)
  // reads it, and so do all three transit subcomponents.
  private Provider<UI> provideTicketingSdkConnectionProvider;

  // Memoized media handler built from the application, transit preferences, the media id generator
  // and the ticketing connection. Its first get() may therefore build those memoized objects too,
  // and every later caller shares all of them.
  private Provider<MediaHandler> provideMediaHandlerProvider;

  // Memoized transit database from TransitDBModule and the application. Nothing in this class
  // reads it except the transit repository factory.
  private Provider<TransitDB> provideTransitDBProvider;

  // Memoized transit repository over the transit database provider. It is set on the basket-type
  // view models as transitDBRepository.
  private Provider<TransitDBRepository> provideTransitRepositoryProvider;

  // Memoized repository from the first module, built with no input from this class. It is the most
  // widely passed provider here: dozens of view model factories and inject methods read it, and
  // all of them receive one instance.
  private Provider<FlowbirdRepository> provideRepositoryProvider;

  // Memoized analytics tracker. It goes to the application class, the activities, ticket actions
  // and two dialogs.
  private Provider<FATrackManager> provideFATrackManagerProvider;

  // Memoized font manager from the dynamic UI module. Fragments receive it through the
  // DynamicUiFragment injector, and activities and custom views receive it through their own
  // injectors, so one font manager serves every themed UI element.
  private Provider<FontManager> fontManager$whoosh_flowbirdProdProvider;

  // Memoized resource helper from the dynamic UI module. It is set on fragments, activities and
  // the widget.
  private Provider<ResourceHelper> provideResourceHelper$whoosh_flowbirdProdProvider;

  // Memoized Play Core SplitInstallManager. Fragments receive it in their moduleManager member,
  // and nothing else here reads it.
  private Provider<SplitInstallManager> provideSplitInstallManagerProvider;

  // Memoized main database built from the application. The bookmark, DB, payment-method, vehicle,
  // country and park-facility repositories all take this provider, so they are built over one
  // database object.
  private Provider<FlowbirdDB> provideFlowbirdDBProvider;

  // Memoized bookmark repository over the main database. Fragments and activities receive it
  // directly, and both bookmark view model factories read it through this provider.
  private Provider<BookMarkRepository> provideBookmarkRepositoryProvider;

  // Memoized preferences object of the project's own SharedPreferences type from the data package,
  // not the Android interface. It is built from the application and set on fragments and
  // activities.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Memoized repository from DBModule over the main database. It is a separate binding from
  // provideRepositoryProvider, which comes from another module and takes no database, and inject
  // methods set it on the DB repository member.
  private Provider<FlowbirdDBRepository> provideRepositoryProvider2;

  // Unwrapped view model factory: each get() builds a new BookmarkListViewModel. The same factory
  // object goes into both the ViewModelFactory map and the map from
  // getMapOfClassOfAndProviderOfViewModel, and every other ViewModel_Factory field below follows
  // the same pattern.
  private BookmarkListViewModel_Factory bookmarkListViewModelProvider;

  // Memoized payment-methods repository built from the main database and
  // provideRepositoryProvider. It must therefore be assigned after both of them and before any
  // view model factory that reads it.
  private Provider<PaymentMethodsRepository> providePaymentMethodsRepositoryProvider;

  private BookmarkEditViewModel_Factory bookmarkEditViewModelProvider;

  // Memoized vehicle repository over the main database. The five vehicle view model factories and
  // the registration view model factory share it.
  private Provider<VehicleRepository> provideVehicleRepositoryProvider;

  // Memoized dynamic UI params manager. Besides the custom views, it feeds the add-vehicle,
  // country-repository, parking-interactor, pay-for-parking and registration factories, and the
  // presenter factory inside the map-filters factory.
  private Provider<DynamicUiParamsManager> provideDynamicUiParamsManager$whoosh_flowbirdProdProvider;

  private AddVehicleViewModel_Factory addVehicleViewModelProvider;

  private VehicleListViewModel_Factory vehicleListViewModelProvider;

  private EditVehicleListViewModel_Factory editVehicleListViewModelProvider;

  private UpdatePlateVehicleListViewModel_Factory updatePlateVehicleListViewModelProvider;

  private AddPickVehicleListViewModel_Factory addPickVehicleListViewModelProvider;

  private AccountNotificationViewModel_Factory accountNotificationViewModelProvider;

  // Memoized fine repository from the repository module, taking no database input.
  private Provider<FineRepository> provideFineRepositoryProvider;

  private FineSearchViewModel_Factory fineSearchViewModelProvider;

  // Memoized country repository, built by its own constructor factory over the main database,
  // provideRepositoryProvider and the dynamic UI params manager.
  private Provider<CountryRepository> providesCountryRepositoryProvider;

  // Unwrapped tariff-info mapper factory. It is passed as an input at two points of the
  // parking-repository chain.
  private TariffGeneralInfoMapper_Factory tariffGeneralInfoMapperProvider;

  // Memoized parking repository. Fragments receive it directly and each parking interactor
  // receives it through the interactor factory, so all of them see one repository.
  private Provider<ParkingRepository> providesParkingRepositoryProvider;

  // Memoized resource provider built from the application. Its one reader in this class is the
  // parking interactor factory.
  private Provider<ResourceProvider> resourceProvider2Provider;

  // Memoized park-facility provider from the first module. It is read by the interactor factory,
  // the park-facility repository, fragments and activities.
  private Provider<ParkFacilityProvider> provideParkFacilityProvider$whoosh_flowbirdProdProvider;

  // Unwrapped interactor factory, so each get() builds a new interactor over the same memoized
  // parking repository, resource provider, params manager and park-facility provider. Nine view
  // model factories take it.
  private ParkingInteractorImpl_Factory parkingInteractorImplProvider;

  private PayForParkingViewModel_Factory payForParkingViewModelProvider;

  private ParkingMapViewModel_Factory parkingMapViewModelProvider;

  private SavePaymentMethodViewModel_Factory savePaymentMethodViewModelProvider;

  private MapFiltersViewModel_Factory mapFiltersViewModelProvider;

  // Memoized session repository from the repository module with no inputs, shared by the start and
  // stop session view model factories.
  private Provider<ParkbeeSessionRepository> providesParkbeeSessionRepositoryProvider;

  private ParkbeeStartSessionViewModel_Factory parkbeeStartSessionViewModelProvider;

  private ParkbeeStopSessionViewModel_Factory parkbeeStopSessionViewModelProvider;

  // Memoized door repository from the repository module. Its one reader is the door-selection view
  // model factory.
  private Provider<PedestrianDoorRepository> providesPedestrianDoorRepositoryProvider;

  private PedestrianDoorSelectionViewModel_Factory pedestrianDoorSelectionViewModelProvider;

  // Memoized customer repository from the repository module. Its one reader is the
  // invoice-annotation view model factory.
  private Provider<CustomerRepository> providesCustomerRepositoryProvider;

  private InvoiceAnnotationViewModel_Factory invoiceAnnotationViewModelProvider;

  private BillingAddressViewModel_Factory billingAddressViewModelProvider;

  private PaymentMethodsRecyclerViewModel_Factory paymentMethodsRecyclerViewModelProvider;

  private BaseThankYouViewModel_Factory baseThankYouViewModelProvider;

  private ThankYouViewModel_Factory thankYouViewModelProvider;

  // Memoized cart repository, shared by the cart list, update-articles, product-order, edit-cart
  // and parking-eligibility view model factories.
  private Provider<CartRepository> providesCartRepositoryProvider;

  private CartListViewModel_Factory cartListViewModelProvider;

  private UpdateCartArticlesViewModel_Factory updateCartArticlesViewModelProvider;

  private ProductOrderListViewModel_Factory productOrderListViewModelProvider;

  private EditCartListViewModel_Factory editCartListViewModelProvider;

  private AddDirectDebitViewModel_Factory addDirectDebitViewModelProvider;

  private DirectDebitAccountViewModel_Factory directDebitAccountViewModelProvider;

  private PaymentStepViewModel_Factory paymentStepViewModelProvider;

  private PaymentSectionViewModel_Factory paymentSectionViewModelProvider;

  private PaymentTypeListViewModel_Factory paymentTypeListViewModelProvider;

  private BillingAccountDetailsViewModel_Factory billingAccountDetailsViewModelProvider;

  private EPurseViewModel_Factory ePurseViewModelProvider;

  // Memoized credentials keeper from the first module. Besides the registration view model
  // factory, fragments, activities, the fingerprint helper and the auth interceptor all read it.
  private Provider<CredentialsKeeper> provideCredentialsKeeperProvider;

  private RegistrationViewModel_Factory registrationViewModelProvider;

  private ParkingPayBySpaceViewModel_Factory parkingPayBySpaceViewModelProvider;

  private StatusListViewModel_Factory statusListViewModelProvider;

  private VarioflexViewModel_Factory varioflexViewModelProvider;

  private CircularPaymentViewModel_Factory circularPaymentViewModelProvider;

  private ManualZoneEnterViewModel_Factory manualZoneEnterViewModelProvider;

  private ProductViewModel_Factory productViewModelProvider;

  private ProductListViewModel_Factory productListViewModelProvider;

  private RatePlanViewModel_Factory ratePlanViewModelProvider;

  private EvCircularPaymentsViewModel_Factory evCircularPaymentsViewModelProvider;

  private ParkingEligibilityViewModel_Factory parkingEligibilityViewModelProvider;

  // Memoized ViewModelFactory holding the 44-entry map from view model class to provider. Every
  // fragment and activity receives this one factory, while each provider in its map still builds a
  // new view model per get().
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // Memoized park-facility repository, assigned last in initialize because it depends on the main
  // database, provideRepositoryProvider, the country repository and the park-facility provider. No
  // view model factory reads it, and it reaches fragments and activities by injection.
  private Provider<ParkFacilityRepository> providesParkFacilityRepositoryProvider;

  // Builder.build() calls this with every module non-null. The Application and SecureV2Params
  // arguments are the instances the builder already checked, and the modules not offered by the
  // builder arrive as fresh objects.
  DaggerFlowbirdComponent(WhooshModule whooshModuleParam,
      DynamicUiModule dynamicUiModuleParam, DBModule dbModuleParam,
      TransitRepositoryModule transitModuleParam, TransitDBModule transitDBModuleParam,
      TransitUtilModule transitUtilModuleParam, StateViewModelModule stateViewModelModuleParam,
      RepositoryModule repositoryModuleParam, Application applicationParam,
      SecureV2Params secureV2ParamsParam) {
    this.secureParams = secureV2ParamsParam;

    // initialize only creates provider objects and never calls get(). Building the component
    // therefore opens no database and creates no SDK connection or repository; each of those is
    // created on the first injection or subcomponent call that needs it.
    initialize(whooshModuleParam, dynamicUiModuleParam, dbModuleParam, transitModuleParam, transitDBModuleParam, transitUtilModuleParam, stateViewModelModuleParam, repositoryModuleParam, applicationParam, secureV2ParamsParam);

  }

  // Assigns each provider field in dependency order. Each create() call receives the current value
  // of the fields passed to it, so a field must be assigned before any statement that passes it.
  // Moving a statement above one of its inputs would hand null to that factory.
  @SuppressWarnings("unchecked")
  private void initialize(final WhooshModule whooshModuleParam,
      final DynamicUiModule dynamicUiModuleParam, final DBModule dbModuleParam,
      final TransitRepositoryModule transitModuleParam,
      final TransitDBModule transitDBModuleParam, final TransitUtilModule transitUtilModuleParam,
      final StateViewModelModule stateViewModelModuleParam,
      final RepositoryModule repositoryModuleParam, final Application applicationParam,
      final SecureV2Params secureV2ParamsParam) {
    // Wraps the application so it can be passed as a provider; every get() returns this same
    // object.
    this.applicationFactory = InstanceFactory.create(applicationParam);
    // Transit preferences come first because the media handler factory below takes this provider.
    this.provideTransitSharedPrefProvider = DoubleCheck.provider(TransitUtilModule_ProvideTransitSharedPrefFactory.create(transitUtilModuleParam, applicationFactory));
    this.provideGenerateMediaIdProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideGenerateMediaIdFactory.create(transitModuleParam, applicationFactory));
    // Assigned before the ticketing connection, whose factory takes this provider in the next
    // statement.
    this.provideLordenoProxyForGenerateProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory.create(transitModuleParam, applicationFactory));
    // The ticketing connection depends on the application and the proxy above. Wrapping it in
    // DoubleCheck lets the transit view models, the purchase behaviour and all three subcomponents
    // share one connection.
    this.provideTicketingSdkConnectionProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideTicketingSdkConnectionFactory.create(transitModuleParam, applicationFactory, provideLordenoProxyForGenerateProvider));
    // Example of a first call: provideMediaHandlerProvider.get() runs the module method with the
    // application and the objects from the three providers. If none existed yet, this builds the
    // preferences, the media id generator, the proxy and the connection; a second get() returns
    // the stored handler without touching them.
    this.provideMediaHandlerProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideMediaHandlerFactory.create(transitModuleParam, applicationFactory, provideTransitSharedPrefProvider, provideGenerateMediaIdProvider, provideTicketingSdkConnectionProvider));
    // The transit database and its repository come from a fresh TransitDBModule that
    // Builder.build() creates itself.
    this.provideTransitDBProvider = DoubleCheck.provider(TransitDBModule_ProvideTransitDBFactory.create(transitDBModuleParam, applicationFactory));
    this.provideTransitRepositoryProvider = DoubleCheck.provider(TransitDBModule_ProvideTransitRepositoryFactory.create(transitDBModuleParam, provideTransitDBProvider));
    // Takes only the module, and none of the providers here feed into it. Later factories still
    // need this field set before they are created.
    this.provideRepositoryProvider = DoubleCheck.provider(WhooshModule_ProvideRepositoryFactory.create(whooshModuleParam));
    // The tracker is built from the first module with no inputs from this class.
    this.provideFATrackManagerProvider = DoubleCheck.provider(WhooshModule_ProvideFATrackManagerFactory.create(whooshModuleParam));
    // The font manager and the resource helper need only the dynamic UI module.
    this.fontManager$whoosh_flowbirdProdProvider = DoubleCheck.provider(DynamicUiModule_FontManager$whoosh_flowbirdProdFactory.create(dynamicUiModuleParam));
    this.provideResourceHelper$whoosh_flowbirdProdProvider = DoubleCheck.provider(DynamicUiModule_ProvideResourceHelper$whoosh_flowbirdProdFactory.create(dynamicUiModuleParam));
    // SplitInstallManager comes from the first module; the module method receives no application
    // from this class.
    this.provideSplitInstallManagerProvider = DoubleCheck.provider(WhooshModule_ProvideSplitInstallManagerFactory.create(whooshModuleParam));
    // Main database from DBModule and the application. Six later statements pass this field, so it
    // must stay above all of them.
    this.provideFlowbirdDBProvider = DoubleCheck.provider(DBModule_ProvideFlowbirdDBFactory.create(dbModuleParam, applicationFactory));
    // Bookmark repository over the main database, from the repository module.
    this.provideBookmarkRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBookmarkRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider));
    // Project preferences object, built from the application by the first module.
    this.provideSharedPreferencesProvider = DoubleCheck.provider(WhooshModule_ProvideSharedPreferencesFactory.create(whooshModuleParam, applicationFactory));
    // Second repository binding, from DBModule over the main database; the 2 suffix keeps this
    // field apart from provideRepositoryProvider.
    this.provideRepositoryProvider2 = DoubleCheck.provider(DBModule_ProvideRepositoryFactory.create(dbModuleParam, provideFlowbirdDBProvider));
    // First view model factory. It only holds the two memoized providers and builds a
    // BookmarkListViewModel on each get().
    this.bookmarkListViewModelProvider = BookmarkListViewModel_Factory.create(provideBookmarkRepositoryProvider, provideRepositoryProvider);
    // The payment-methods repository needs both the main database and provideRepositoryProvider,
    // which is why it sits after both and before the bookmark-edit factory that reads it.
    this.providePaymentMethodsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePaymentMethodsRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider, provideRepositoryProvider));
    // Bookmark editing also takes the payment-methods repository, unlike the bookmark list
    // factory.
    this.bookmarkEditViewModelProvider = BookmarkEditViewModel_Factory.create(provideBookmarkRepositoryProvider, provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    // Vehicle repository over the main database, assigned before the five vehicle view model
    // factories that read it.
    this.provideVehicleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideVehicleRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider));
    // The params manager is assigned here, just before its first reader, the add-vehicle factory.
    this.provideDynamicUiParamsManager$whoosh_flowbirdProdProvider = DoubleCheck.provider(DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_flowbirdProdFactory.create(dynamicUiModuleParam));
    // Add-vehicle is the one vehicle view model here that also takes the dynamic UI params
    // manager. The other four take only the vehicle repository and provideRepositoryProvider.
    this.addVehicleViewModelProvider = AddVehicleViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider);
    this.vehicleListViewModelProvider = VehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.editVehicleListViewModelProvider = EditVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.updatePlateVehicleListViewModelProvider = UpdatePlateVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    this.addPickVehicleListViewModelProvider = AddPickVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
    // Account notification takes only provideRepositoryProvider.
    this.accountNotificationViewModelProvider = AccountNotificationViewModel_Factory.create(provideRepositoryProvider);
    // The fine repository has no database input; the fine search factory on the next statement
    // combines it with provideRepositoryProvider.
    this.provideFineRepositoryProvider = DoubleCheck.provider(RepositoryModule_FineRepositoryFactory.create(repositoryModuleParam));
    this.fineSearchViewModelProvider = FineSearchViewModel_Factory.create(provideFineRepositoryProvider, provideRepositoryProvider);
    // The country repository is built by its own constructor factory but wrapped in DoubleCheck
    // here. One instance is therefore shared by the payment, registration and park-facility
    // bindings and by fragments and activities.
    this.providesCountryRepositoryProvider = DoubleCheck.provider(CountryRepository_Factory.create(provideFlowbirdDBProvider, provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider));
    // Tariff mapper factory over a step-mapper factory; neither is memoized.
    this.tariffGeneralInfoMapperProvider = TariffGeneralInfoMapper_Factory.create(TariffStepMapper_Factory.create());
    // Builds the parking repository chain: ParkingRepositoryImpl receives an options mapper, which
    // sits over a user-type mapper built from the tariff and products mappers, and it also
    // receives the tariff mapper factory directly. The raw cast lets the implementation factory
    // fill the Provider<ParkingRepository> field, and DoubleCheck makes the repository a single
    // instance.
    this.providesParkingRepositoryProvider = DoubleCheck.provider((Provider) ParkingRepositoryImpl_Factory.create(ParkingOptionsMapper_Factory.create(UserTypeMapper_Factory.create(tariffGeneralInfoMapperProvider, ProductsMapper_Factory.create())), tariffGeneralInfoMapperProvider));
    // The raw cast is needed for the same reason as above: the implementation factory fills a
    // field typed by the ResourceProvider interface.
    this.resourceProvider2Provider = DoubleCheck.provider((Provider) ResourceProviderImpl_Factory.create(applicationFactory));
    // Park-facility provider from the first module, with no inputs.
    this.provideParkFacilityProvider$whoosh_flowbirdProdProvider = DoubleCheck.provider(WhooshModule_ProvideParkFacilityProviderFactory.create(whooshModuleParam));
    // The interactor factory needs all five providers above. The nine parking-related view model
    // factories after it depend on this field already being set.
    this.parkingInteractorImplProvider = ParkingInteractorImpl_Factory.create(providesParkingRepositoryProvider, provideRepositoryProvider, resourceProvider2Provider, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider, provideParkFacilityProvider$whoosh_flowbirdProdProvider);
    // Pay-for-parking takes five inputs, including the interactor factory cast to a raw Provider
    // so the concrete factory type fits the parameter.
    this.payForParkingViewModelProvider = PayForParkingViewModel_Factory.create(provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider, providePaymentMethodsRepositoryProvider, providesCountryRepositoryProvider, (Provider) parkingInteractorImplProvider);
    // Parking map takes only provideRepositoryProvider and the interactor factory.
    this.parkingMapViewModelProvider = ParkingMapViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    // Saving a payment method combines provideRepositoryProvider, the payment-methods repository
    // and the country repository.
    this.savePaymentMethodViewModelProvider = SavePaymentMethodViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider, providesCountryRepositoryProvider);
    // Map filters receive a UiParamsPresenter factory instead of a repository. That presenter
    // factory is built over the shared params manager and is not memoized.
    this.mapFiltersViewModelProvider = MapFiltersViewModel_Factory.create(UiParamsPresenter_Factory.create(provideDynamicUiParamsManager$whoosh_flowbirdProdProvider));
    // Session repository from the repository module with no inputs, read by the start and stop
    // session factories.
    this.providesParkbeeSessionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideParkbeeRepositoryFactory.create(repositoryModuleParam));
    this.parkbeeStartSessionViewModelProvider = ParkbeeStartSessionViewModel_Factory.create(provideRepositoryProvider, providesParkbeeSessionRepositoryProvider);
    this.parkbeeStopSessionViewModelProvider = ParkbeeStopSessionViewModel_Factory.create(provideRepositoryProvider, providesParkbeeSessionRepositoryProvider);
    // Door repository, read only by the door-selection factory.
    this.providesPedestrianDoorRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePedestrianRepositoryFactory.create(repositoryModuleParam));
    this.pedestrianDoorSelectionViewModelProvider = PedestrianDoorSelectionViewModel_Factory.create(providesPedestrianDoorRepositoryProvider);
    // Customer repository, read only by the invoice-annotation factory.
    this.providesCustomerRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCustomerRepositoryFactory.create(repositoryModuleParam));
    this.invoiceAnnotationViewModelProvider = InvoiceAnnotationViewModel_Factory.create(providesCustomerRepositoryProvider);
    // Billing address takes only provideRepositoryProvider.
    this.billingAddressViewModelProvider = BillingAddressViewModel_Factory.create(provideRepositoryProvider);
    // This factory and the two thank-you factories after it take the same two repositories in the
    // same order.
    this.paymentMethodsRecyclerViewModelProvider = PaymentMethodsRecyclerViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    this.baseThankYouViewModelProvider = BaseThankYouViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    this.thankYouViewModelProvider = ThankYouViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider);
    // Cart repository, read by the four cart factories after it and by the parking-eligibility
    // factory.
    this.providesCartRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCartRepositoryFactory.create(repositoryModuleParam));
    this.cartListViewModelProvider = CartListViewModel_Factory.create(providesCartRepositoryProvider, provideRepositoryProvider);
    this.updateCartArticlesViewModelProvider = UpdateCartArticlesViewModel_Factory.create(providesCartRepositoryProvider, provideRepositoryProvider);
    this.productOrderListViewModelProvider = ProductOrderListViewModel_Factory.create(providesCartRepositoryProvider);
    this.editCartListViewModelProvider = EditCartListViewModel_Factory.create(providesCartRepositoryProvider, provideRepositoryProvider);
    // Adding a direct debit uses the same three inputs as saving a payment method.
    this.addDirectDebitViewModelProvider = AddDirectDebitViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider, providesCountryRepositoryProvider);
    // Direct debit account takes only the payment-methods repository.
    this.directDebitAccountViewModelProvider = DirectDebitAccountViewModel_Factory.create(providePaymentMethodsRepositoryProvider);
    // Same two repositories as the payment-methods recycler factory, passed in the opposite order.
    this.paymentStepViewModelProvider = PaymentStepViewModel_Factory.create(providePaymentMethodsRepositoryProvider, provideRepositoryProvider);
    this.paymentSectionViewModelProvider = PaymentSectionViewModel_Factory.create(provideRepositoryProvider);
    // Payment type list combines provideRepositoryProvider with the country repository.
    this.paymentTypeListViewModelProvider = PaymentTypeListViewModel_Factory.create(provideRepositoryProvider, providesCountryRepositoryProvider);
    // Billing account details takes only the payment-methods repository.
    this.billingAccountDetailsViewModelProvider = BillingAccountDetailsViewModel_Factory.create(providePaymentMethodsRepositoryProvider);
    // The saved-state factory from StateViewModelModule is created inline and is not memoized
    // here; it is the only input in this class taken from that module.
    this.ePurseViewModelProvider = EPurseViewModel_Factory.create(provideRepositoryProvider, StateViewModelModule_ProvideSavedStateFactory.create(stateViewModelModuleParam), providePaymentMethodsRepositoryProvider);
    // The credentials keeper must be assigned before the registration factory in the next
    // statement.
    this.provideCredentialsKeeperProvider = DoubleCheck.provider(WhooshModule_ProvideCredentialsKeeperFactory.create(whooshModuleParam));
    // Registration takes five inputs, the same number as pay-for-parking:
    // provideRepositoryProvider, the vehicle repository, the credentials keeper, the country
    // repository and the params manager.
    this.registrationViewModelProvider = RegistrationViewModel_Factory.create(provideRepositoryProvider, provideVehicleRepositoryProvider, provideCredentialsKeeperProvider, providesCountryRepositoryProvider, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider);
    // Like parking map, status list, circular payment, product and product list, this factory
    // takes provideRepositoryProvider and the raw-cast interactor factory.
    this.parkingPayBySpaceViewModelProvider = ParkingPayBySpaceViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    this.statusListViewModelProvider = StatusListViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    this.varioflexViewModelProvider = VarioflexViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    this.circularPaymentViewModelProvider = CircularPaymentViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    // Manual zone entry takes only provideRepositoryProvider, unlike the parking factories around
    // it.
    this.manualZoneEnterViewModelProvider = ManualZoneEnterViewModel_Factory.create(provideRepositoryProvider);
    this.productViewModelProvider = ProductViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    this.productListViewModelProvider = ProductListViewModel_Factory.create(provideRepositoryProvider, (Provider) parkingInteractorImplProvider);
    // Rate plan takes only provideRepositoryProvider.
    this.ratePlanViewModelProvider = RatePlanViewModel_Factory.create(provideRepositoryProvider);
    // EV circular payments add the payment-methods repository to provideRepositoryProvider and the
    // interactor factory.
    this.evCircularPaymentsViewModelProvider = EvCircularPaymentsViewModel_Factory.create(provideRepositoryProvider, providePaymentMethodsRepositoryProvider, (Provider) parkingInteractorImplProvider);
    // Parking eligibility is the last factory before the map; it reads the cart repository and
    // provideRepositoryProvider.
    this.parkingEligibilityViewModelProvider = ParkingEligibilityViewModel_Factory.create(providesCartRepositoryProvider, provideRepositoryProvider);
    // Builds the class-keyed map of the 44 view model factories, with the builder's size hint of
    // 44 equal to the number of puts, and wraps the resulting ViewModelFactory in DoubleCheck. It
    // must come after all 44 fields are set. AccountInformationViewModel has no inputs, so its
    // factory is created inline. For example, looking up ParkingMapViewModel.class gives
    // parkingMapViewModelProvider, whose get() builds a new view model over the shared repository
    // and the interactor factory.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(MapProviderFactory.builder(44).put(BookmarkListViewModel.class, (Provider) bookmarkListViewModelProvider).put(BookmarkEditViewModel.class, (Provider) bookmarkEditViewModelProvider).put(AddVehicleViewModel.class, (Provider) addVehicleViewModelProvider).put(VehicleListViewModel.class, (Provider) vehicleListViewModelProvider).put(EditVehicleListViewModel.class, (Provider) editVehicleListViewModelProvider).put(UpdatePlateVehicleListViewModel.class, (Provider) updatePlateVehicleListViewModelProvider).put(AddPickVehicleListViewModel.class, (Provider) addPickVehicleListViewModelProvider).put(AccountNotificationViewModel.class, (Provider) accountNotificationViewModelProvider).put(AccountInformationViewModel.class, (Provider) AccountInformationViewModel_Factory.create()).put(FineSearchViewModel.class, (Provider) fineSearchViewModelProvider).put(PayForParkingViewModel.class, (Provider) payForParkingViewModelProvider).put(ParkingMapViewModel.class, (Provider) parkingMapViewModelProvider).put(SavePaymentMethodViewModel.class, (Provider) savePaymentMethodViewModelProvider).put(MapFiltersViewModel.class, (Provider) mapFiltersViewModelProvider).put(ParkbeeStartSessionViewModel.class, (Provider) parkbeeStartSessionViewModelProvider).put(ParkbeeStopSessionViewModel.class, (Provider) parkbeeStopSessionViewModelProvider).put(PedestrianDoorSelectionViewModel.class, (Provider) pedestrianDoorSelectionViewModelProvider).put(InvoiceAnnotationViewModel.class, (Provider) invoiceAnnotationViewModelProvider).put(BillingAddressViewModel.class, (Provider) billingAddressViewModelProvider).put(PaymentMethodsRecyclerViewModel.class, (Provider) paymentMethodsRecyclerViewModelProvider).put(BaseThankYouViewModel.class, (Provider) baseThankYouViewModelProvider).put(ThankYouViewModel.class, (Provider) thankYouViewModelProvider).put(CartListViewModel.class, (Provider) cartListViewModelProvider).put(UpdateCartArticlesViewModel.class, (Provider) updateCartArticlesViewModelProvider).put(ProductOrderListViewModel.class, (Provider) productOrderListViewModelProvider).put(EditCartListViewModel.class, (Provider) editCartListViewModelProvider).put(AddDirectDebitViewModel.class, (Provider) addDirectDebitViewModelProvider).put(DirectDebitAccountViewModel.class, (Provider) directDebitAccountViewModelProvider).put(PaymentStepViewModel.class, (Provider) paymentStepViewModelProvider).put(PaymentSectionViewModel.class, (Provider) paymentSectionViewModelProvider).put(PaymentTypeListViewModel.class, (Provider) paymentTypeListViewModelProvider).put(BillingAccountDetailsViewModel.class, (Provider) billingAccountDetailsViewModelProvider).put(EPurseViewModel.class, (Provider) ePurseViewModelProvider).put(RegistrationViewModel.class, (Provider) registrationViewModelProvider).put(ParkingPayBySpaceViewModel.class, (Provider) parkingPayBySpaceViewModelProvider).put(StatusListViewModel.class, (Provider) statusListViewModelProvider).put(VarioflexViewModel.class, (Provider) varioflexViewModelProvider).put(CircularPaymentViewModel.class, (Provider) circularPaymentViewModelProvider).put(ManualZoneEnterViewModel.class, (Provider) manualZoneEnterViewModelProvider).put(ProductViewModel.class, (Provider) productViewModelProvider).put(ProductListViewModel.class, (Provider) productListViewModelProvider).put(RatePlanViewModel.class, (Provider) ratePlanViewModelProvider).put(EvCircularPaymentsViewModel.class, (Provider) evCircularPaymentsViewModelProvider).put(ParkingEligibilityViewModel.class, (Provider) parkingEligibilityViewModelProvider).build()));
    // The park-facility repository also takes an inline mapper factory. No view model factory in
    // the map reads it, so it can be assigned after the map.
    this.providesParkFacilityRepositoryProvider = DoubleCheck.provider(ParkFacilityRepository_Factory.create(provideFlowbirdDBProvider, provideRepositoryProvider, ParkFacilityMapper_Factory.create(), providesCountryRepositoryProvider, provideParkFacilityProvider$whoosh_flowbirdProdProvider));
  }

  @Override
  public void inject(MediaHandlerViewModel mediaHandlerViewModel) {
    // Sets the one member this view model type receives: the shared media handler.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(mediaHandlerViewModel, provideMediaHandlerProvider.get());
  }

  @Override
  public void inject(CreateBasketViewModel createBasketViewModel) {
    // The base member comes first, then the four basket members. The buy-pass-cart, city,
    // purchase-category, all-tickets, QR-code and inactive-ticket methods repeat these five calls
    // before adding their own.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(createBasketViewModel, provideMediaHandlerProvider.get());
    // The proxy member receives the UI-typed ticketing connection, not the proxy-for-generate
    // object.
    CreateBasketViewModel_MembersInjector.injectProxy(createBasketViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(createBasketViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(createBasketViewModel, provideTransitRepositoryProvider.get());
    // provideRepositoryProvider gives the same repository instance that fragments and activities
    // hold.
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(createBasketViewModel, provideRepositoryProvider.get());
  }

  // Receives two different SDK handles. The proxy field gets the UI connection, and the ticketing
  // SDK field gets the LordenoProxy. Both are memoized, so every transit view model shares the
  // same two objects.
  @Override
  public void inject(TransitTicketBuyPassCartViewModel transitTicketBuyPassCartViewModel) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(transitTicketBuyPassCartViewModel, provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(transitTicketBuyPassCartViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(transitTicketBuyPassCartViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(transitTicketBuyPassCartViewModel, provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(transitTicketBuyPassCartViewModel, provideRepositoryProvider.get());
    // This last call is the one member that differs from inject(CreateBasketViewModel).
    TransitTicketBuyPassCartViewModel_MembersInjector.injectTicketingSdk(transitTicketBuyPassCartViewModel, provideLordenoProxyForGenerateProvider.get());
  }

  @Override
  public void inject(CityTransitViewModel cityTransitViewModel) {
    // The same five basket members as inject(CreateBasketViewModel), followed by the transit
    // preferences a second time.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(cityTransitViewModel, provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(cityTransitViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(cityTransitViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(cityTransitViewModel, provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(cityTransitViewModel, provideRepositoryProvider.get());
    // After this call, preferences and preferencesTransit hold one and the same memoized object.
    CityTransitViewModel_MembersInjector.injectPreferences(cityTransitViewModel, provideTransitSharedPrefProvider.get());
  }

  @Override
  public void inject(PurchaseCategoryViewModel purchaseCategoryViewModel) {
    // Mirrors inject(CityTransitViewModel) call for call, using the purchase-category injector for
    // the last member.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(purchaseCategoryViewModel, provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(purchaseCategoryViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(purchaseCategoryViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(purchaseCategoryViewModel, provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(purchaseCategoryViewModel, provideRepositoryProvider.get());
    PurchaseCategoryViewModel_MembersInjector.injectPreferences(purchaseCategoryViewModel, provideTransitSharedPrefProvider.get());
  }

  @Override
  public void inject(AllTicketsTransitViewModel allTicketsTransitViewModel) {
    // Only the five shared basket members; this type receives nothing of its own.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(allTicketsTransitViewModel, provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(allTicketsTransitViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(allTicketsTransitViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(allTicketsTransitViewModel, provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(allTicketsTransitViewModel, provideRepositoryProvider.get());
  }

  @Override
  public void inject(QrCodeViewModel qrCodeViewModel) {
    // The basket members come first, then the QR-code proxy.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(qrCodeViewModel, provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(qrCodeViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(qrCodeViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(qrCodeViewModel, provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(qrCodeViewModel, provideRepositoryProvider.get());
    // Receives the same proxy-for-generate object that the ticketing connection was built from.
    QrCodeViewModel_MembersInjector.injectLordenoProxyForGenerateQrCode(qrCodeViewModel, provideLordenoProxyForGenerateProvider.get());
  }

  @Override
  public void inject(InactiveTicketDetailsViewModel inactiveTicketDetailsViewModel) {
    // Identical to inject(AllTicketsTransitViewModel): the five basket members only.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(inactiveTicketDetailsViewModel, provideMediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(inactiveTicketDetailsViewModel, provideTicketingSdkConnectionProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(inactiveTicketDetailsViewModel, provideTransitSharedPrefProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(inactiveTicketDetailsViewModel, provideTransitRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(inactiveTicketDetailsViewModel, provideRepositoryProvider.get());
  }

  @Override
  public void inject(StationViewModel stationViewModel) {
    // The station view model receives the ticketing connection alone, with no media handler or
    // repository.
    StationViewModel_MembersInjector.injectProxy(stationViewModel, provideTicketingSdkConnectionProvider.get());
  }

  @Override
  public void inject(TransitQrScannerViewModel transitQrScannerViewModel) {
    // The same single member as inject(StationViewModel), set through its own injector.
    TransitQrScannerViewModel_MembersInjector.injectProxy(transitQrScannerViewModel, provideTicketingSdkConnectionProvider.get());
  }

  @Override
  public void inject(ThirdPartyCreditCardViewModel thirdPartyCreditCardViewModel) {
    // Media handler and connection only; the preferences and repositories of the basket types are
    // not set here.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(thirdPartyCreditCardViewModel, provideMediaHandlerProvider.get());
    ThirdPartyCreditCardViewModel_MembersInjector.injectProxy(thirdPartyCreditCardViewModel, provideTicketingSdkConnectionProvider.get());
  }

  @Override
  public void inject(TransfolioServiceInfoViewModel transfolioServiceInfoViewModel) {
    // Media handler, connection and provideRepositoryProvider, with no transit preferences or
    // transit repository.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(transfolioServiceInfoViewModel, provideMediaHandlerProvider.get());
    TransfolioServiceInfoViewModel_MembersInjector.injectProxy(transfolioServiceInfoViewModel, provideTicketingSdkConnectionProvider.get());
    TransfolioServiceInfoViewModel_MembersInjector.injectFlowbirdRepository(transfolioServiceInfoViewModel, provideRepositoryProvider.get());
  }

  @Override
  public void inject(ThirdPartyPurchaseViewBehavior obj) {
    // The purchase behaviour receives the same two shared objects as the view models, setting the
    // connection before the media handler.
    ThirdPartyPurchaseViewBehavior_MembersInjector.injectProxy(obj, provideTicketingSdkConnectionProvider.get());
    ThirdPartyPurchaseViewBehavior_MembersInjector.injectMediaHandler(obj, provideMediaHandlerProvider.get());
  }

  @Override
  public void inject(BaseTicketingViewModel baseTicketingViewModel) {
    // Sets the ticketingProxy member to the shared connection; no media handler is set.
    BaseTicketingViewModel_MembersInjector.injectTicketingProxy(baseTicketingViewModel, provideTicketingSdkConnectionProvider.get());
  }

  @Override
  public void inject(ApplicationParkeon applicationParkeon) {
    // The application class receives the analytics tracker; if nothing has asked for it before,
    // this get() creates it.
    ApplicationParkeon_MembersInjector.injectTrackManager(applicationParkeon, provideFATrackManagerProvider.get());
  }

  @Override
  public void inject(Caller caller) {
  }

  @Override
  public void inject(FATrackManager faTrackManager) {
  }

  @Override
  public void inject(FlowbirdMonitor flowbirdMonitor) {
  }

  @Override
  public void inject(AbstractFragment abstractFragment) {
    // Fifteen members, set from the base class down: the DynamicUiFragment font manager first,
    // then the fourteen AbstractFragment members.
    DynamicUiFragment_MembersInjector.injectFontManager(abstractFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(abstractFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    // moduleManager holds the Play Core SplitInstallManager.
    AbstractFragment_MembersInjector.injectModuleManager(abstractFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(abstractFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(abstractFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(abstractFragment, provideSharedPreferencesProvider.get());
    // The DB repository member gets provideRepositoryProvider2, not provideRepositoryProvider; the
    // two come from different module methods.
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(abstractFragment, provideRepositoryProvider2.get());
    // The secure params are passed as the stored object, with no provider.
    AbstractFragment_MembersInjector.injectSecureV2Params(abstractFragment, secureParams);
    // The first get() on viewModelFactoryProvider creates the ViewModelFactory and its map. No
    // view model is built until a provider inside that map is asked for one.
    AbstractFragment_MembersInjector.injectViewModelFactory(abstractFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(abstractFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(abstractFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(abstractFragment, providePaymentMethodsRepositoryProvider.get());
    // This get() may build the park-facility repository, which in turn may build the main
    // database, the country repository and the park-facility provider if no earlier injection did.
    AbstractFragment_MembersInjector.injectParkFacilityRepository(abstractFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(abstractFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(abstractFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(DynamicUIActivity dynamicUIActivity) {
    // Activities at this level get only the two theming objects: the params manager and the font
    // manager.
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(dynamicUIActivity, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(dynamicUIActivity, fontManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(DIActivity dIActivity) {
    // Starts with the two DynamicUIActivity members, then fourteen DIActivity members. This
    // mirrors the fragment set, but the activity gets the tracker and the component instead of the
    // module manager and the parking repository.
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(dIActivity, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(dIActivity, fontManager$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectResourceHelper(dIActivity, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectFaTrackManager(dIActivity, provideFATrackManagerProvider.get());
    DIActivity_MembersInjector.injectSharedPreferences(dIActivity, provideSharedPreferencesProvider.get());
    DIActivity_MembersInjector.injectParkFacilityProvider(dIActivity, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectFlowbirdRepository(dIActivity, provideRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdDBRepository(dIActivity, provideRepositoryProvider2.get());
    DIActivity_MembersInjector.injectSecureV2Params(dIActivity, secureParams);
    DIActivity_MembersInjector.injectCredentialsKeeper(dIActivity, provideCredentialsKeeperProvider.get());
    DIActivity_MembersInjector.injectCountryRepository(dIActivity, providesCountryRepositoryProvider.get());
    DIActivity_MembersInjector.injectPaymentMethodsRep(dIActivity, providePaymentMethodsRepositoryProvider.get());
    DIActivity_MembersInjector.injectParkFacilityRepository(dIActivity, providesParkFacilityRepositoryProvider.get());
    DIActivity_MembersInjector.injectBookmarkRepository(dIActivity, provideBookmarkRepositoryProvider.get());
    // Passes this component itself, so the activity holds a reference from which it can reach the
    // transit subcomponent factories and the other inject methods.
    DIActivity_MembersInjector.injectFlowbirdComponent(dIActivity, this);
    DIActivity_MembersInjector.injectViewModelFactory(dIActivity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(AuthenticatedActivity authenticatedActivity) {
    // The same sixteen calls as inject(DIActivity), in the same order, using the DIActivity
    // injectors for the shared members.
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(authenticatedActivity, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(authenticatedActivity, fontManager$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectResourceHelper(authenticatedActivity, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectFaTrackManager(authenticatedActivity, provideFATrackManagerProvider.get());
    DIActivity_MembersInjector.injectSharedPreferences(authenticatedActivity, provideSharedPreferencesProvider.get());
    DIActivity_MembersInjector.injectParkFacilityProvider(authenticatedActivity, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectFlowbirdRepository(authenticatedActivity, provideRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdDBRepository(authenticatedActivity, provideRepositoryProvider2.get());
    DIActivity_MembersInjector.injectSecureV2Params(authenticatedActivity, secureParams);
    DIActivity_MembersInjector.injectCredentialsKeeper(authenticatedActivity, provideCredentialsKeeperProvider.get());
    DIActivity_MembersInjector.injectCountryRepository(authenticatedActivity, providesCountryRepositoryProvider.get());
    DIActivity_MembersInjector.injectPaymentMethodsRep(authenticatedActivity, providePaymentMethodsRepositoryProvider.get());
    DIActivity_MembersInjector.injectParkFacilityRepository(authenticatedActivity, providesParkFacilityRepositoryProvider.get());
    DIActivity_MembersInjector.injectBookmarkRepository(authenticatedActivity, provideBookmarkRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdComponent(authenticatedActivity, this);
    DIActivity_MembersInjector.injectViewModelFactory(authenticatedActivity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(BaseOverlayTutorialActivity baseOverlayTutorialActivity) {
    // Again the DIActivity set, so these screens share every memoized object with the other
    // activities.
    DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(baseOverlayTutorialActivity, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    DynamicUIActivity_MembersInjector.injectFontManager(baseOverlayTutorialActivity, fontManager$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectResourceHelper(baseOverlayTutorialActivity, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectFaTrackManager(baseOverlayTutorialActivity, provideFATrackManagerProvider.get());
    DIActivity_MembersInjector.injectSharedPreferences(baseOverlayTutorialActivity, provideSharedPreferencesProvider.get());
    DIActivity_MembersInjector.injectParkFacilityProvider(baseOverlayTutorialActivity, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
    DIActivity_MembersInjector.injectFlowbirdRepository(baseOverlayTutorialActivity, provideRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdDBRepository(baseOverlayTutorialActivity, provideRepositoryProvider2.get());
    DIActivity_MembersInjector.injectSecureV2Params(baseOverlayTutorialActivity, secureParams);
    DIActivity_MembersInjector.injectCredentialsKeeper(baseOverlayTutorialActivity, provideCredentialsKeeperProvider.get());
    DIActivity_MembersInjector.injectCountryRepository(baseOverlayTutorialActivity, providesCountryRepositoryProvider.get());
    DIActivity_MembersInjector.injectPaymentMethodsRep(baseOverlayTutorialActivity, providePaymentMethodsRepositoryProvider.get());
    DIActivity_MembersInjector.injectParkFacilityRepository(baseOverlayTutorialActivity, providesParkFacilityRepositoryProvider.get());
    DIActivity_MembersInjector.injectBookmarkRepository(baseOverlayTutorialActivity, provideBookmarkRepositoryProvider.get());
    DIActivity_MembersInjector.injectFlowbirdComponent(baseOverlayTutorialActivity, this);
    DIActivity_MembersInjector.injectViewModelFactory(baseOverlayTutorialActivity, viewModelFactoryProvider.get());
  }

  @Override
  public void inject(EPurseViewModel ePurseViewModel) {
  }

  @Override
  public void inject(MapFiltersViewModel mapFiltersViewModel) {
  }

  @Override
  public void inject(ParkbeeStartSessionViewModel parkbeeStartSessionViewModel) {
  }

  @Override
  public void inject(ParkbeeStopSessionViewModel parkbeeStopSessionViewModel) {
  }

  @Override
  public void inject(MTextInputLayout mTextInputLayout) {
    // Text input layouts get the params manager before the font manager. The order varies between
    // view types, and each call sets an independent member.
    MTextInputLayout_MembersInjector.injectDynamicUiParamsManager(mTextInputLayout, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    MTextInputLayout_MembersInjector.injectFontManager(mTextInputLayout, fontManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(FlowbirdWidget flowbirdWidget) {
    // The widget receives the params manager and the resource helper, but no font manager.
    FlowbirdWidget_MembersInjector.injectDynamicUiParamsManager(flowbirdWidget, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    FlowbirdWidget_MembersInjector.injectResourceHelper(flowbirdWidget, provideResourceHelper$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(UiParamsPresenter uiParamsPresenter) {
    // Fills the params manager on a presenter that was created elsewhere.
    UiParamsPresenter_MembersInjector.injectDynamicUiParamsManager(uiParamsPresenter, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(MSwitch mSwitch) {
    // Switches take the params manager and the font manager, the same pair as text input layouts.
    MSwitch_MembersInjector.injectDynamicUiParamsManager(mSwitch, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    MSwitch_MembersInjector.injectFontManager(mSwitch, fontManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(MButton mButton) {
    // Buttons take the same two shared UI objects as text views, with the font manager first.
    MButton_MembersInjector.injectFontManager(mButton, fontManager$whoosh_flowbirdProdProvider.get());
    MButton_MembersInjector.injectDynamicUiParamsManager(mButton, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(MCheckBox mCheckBox) {
    MCheckBox_MembersInjector.injectFontManager(mCheckBox, fontManager$whoosh_flowbirdProdProvider.get());
    MCheckBox_MembersInjector.injectDynamicUiParamsManager(mCheckBox, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BaseAppCompatEditText baseAppCompatEditText) {
    // Base edit text members; inject(StatePickInputEditText) repeats these two and adds a
    // repository.
    BaseAppCompatEditText_MembersInjector.injectFontManager(baseAppCompatEditText, fontManager$whoosh_flowbirdProdProvider.get());
    BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(baseAppCompatEditText, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(StatePickInputEditText statePickInputEditText) {
    // Uses the BaseAppCompatEditText injectors for the inherited members, then the state-pick
    // injector for provideRepositoryProvider.
    BaseAppCompatEditText_MembersInjector.injectFontManager(statePickInputEditText, fontManager$whoosh_flowbirdProdProvider.get());
    BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(statePickInputEditText, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    StatePickInputEditText_MembersInjector.injectFlowbirdRepository(statePickInputEditText, provideRepositoryProvider.get());
  }

  @Override
  public void inject(MTextView mTextView) {
    // Text views take the font manager and then the params manager.
    MTextView_MembersInjector.injectFontManager(mTextView, fontManager$whoosh_flowbirdProdProvider.get());
    MTextView_MembersInjector.injectDynamicUiParamsManager(mTextView, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(Popup popup) {
    // Popups add provideRepositoryProvider to the usual pair of params manager and font manager.
    Popup_MembersInjector.injectDynamicUiParamsManager(popup, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    Popup_MembersInjector.injectFontManager(popup, fontManager$whoosh_flowbirdProdProvider.get());
    Popup_MembersInjector.injectFlowbirdRepository(popup, provideRepositoryProvider.get());
  }

  @Override
  public void inject(ThreeDSecureChecker threeDSecureChecker) {
    // Sets provideRepositoryProvider and the payment-methods repository, the same instances that
    // the payment view model factories read.
    ThreeDSecureChecker_MembersInjector.injectRepository(threeDSecureChecker, provideRepositoryProvider.get());
    ThreeDSecureChecker_MembersInjector.injectPaymentMethodsRep(threeDSecureChecker, providePaymentMethodsRepositoryProvider.get());
  }

  @Override
  public void inject(AbstractTicketActions abstractTicketActions) {
    // Ticket actions get provideRepositoryProvider and the analytics tracker.
    AbstractTicketActions_MembersInjector.injectRepository(abstractTicketActions, provideRepositoryProvider.get());
    AbstractTicketActions_MembersInjector.injectFaTrackManager(abstractTicketActions, provideFATrackManagerProvider.get());
  }

  @Override
  public void inject(AbstractPaymentProvider abstractPaymentProvider) {
    // Payment providers get provideRepositoryProvider and the params manager, the latter in a
    // member named uiParamsManager.
    AbstractPaymentProvider_MembersInjector.injectRepository(abstractPaymentProvider, provideRepositoryProvider.get());
    AbstractPaymentProvider_MembersInjector.injectUiParamsManager(abstractPaymentProvider, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(DynamicUiParamsDialogFragment dynamicUiParamsDialogFragment) {
    // The params dialog fragment receives only the tracker and none of the fragment base members.
    DynamicUiParamsDialogFragment_MembersInjector.injectFaTrackManager(dynamicUiParamsDialogFragment, provideFATrackManagerProvider.get());
  }

  @Override
  public void inject(TransactionNoteView transactionNoteView) {
    // Transaction note views receive only the params manager.
    TransactionNoteView_MembersInjector.injectDynamicUiParamsManager(transactionNoteView, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(DotLoadingView dotLoadingView) {
    // The loading view receives only the params manager.
    DotLoadingView_MembersInjector.injectDynamicUiParamsManager(dotLoadingView, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(MailInputLayoutValidator mailInputLayoutValidator) {
    // The mail validator receives only the params manager.
    MailInputLayoutValidator_MembersInjector.injectDynamicUiParamsManager(mailInputLayoutValidator, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BankingCardWebViewClient bankingCardWebViewClient) {
    // The banking-card web view client gets provideRepositoryProvider and nothing else.
    BankingCardWebViewClient_MembersInjector.injectRepository(bankingCardWebViewClient, provideRepositoryProvider.get());
  }

  @Override
  public void inject(MRadioButton mRadioButton) {
    // Radio buttons get the params manager before the font manager, like switches.
    MRadioButton_MembersInjector.injectDynamicUiParamsManager(mRadioButton, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
    MRadioButton_MembersInjector.injectFontManager(mRadioButton, fontManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(DetailField detailField) {
    // Detail fields receive only the params manager.
    DetailField_MembersInjector.injectDynamicUiParamsManager(detailField, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(MMaterialButtonToggle mMaterialButtonToggle) {
    // The toggle group gets the font manager, then the params manager.
    MMaterialButtonToggle_MembersInjector.injectFontManager(mMaterialButtonToggle, fontManager$whoosh_flowbirdProdProvider.get());
    MMaterialButtonToggle_MembersInjector.injectDynamicUiParamsManager(mMaterialButtonToggle, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(SwipeButton swipeButton) {
    // Swipe buttons, custom bottom sheets and the parking-type switch below each receive only the
    // params manager.
    SwipeButton_MembersInjector.injectDynamicUiParamsManager(swipeButton, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(CustomBottomSheet customBottomSheet) {
    CustomBottomSheet_MembersInjector.injectDynamicUiParamsManager(customBottomSheet, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(FiltersParkingTypeSwitch filtersParkingTypeSwitch) {
    FiltersParkingTypeSwitch_MembersInjector.injectDynamicUiParamsManager(filtersParkingTypeSwitch, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(NavigationAppsDialog navigationAppsDialog) {
    // The navigation dialog receives only the tracker.
    NavigationAppsDialog_MembersInjector.injectFaTrackManager(navigationAppsDialog, provideFATrackManagerProvider.get());
  }

  @Override
  public void inject(NewBusinessCustomerModifier newBusinessCustomerModifier) {
    // The business-customer modifier gets only provideRepositoryProvider.
    NewBusinessCustomerModifier_MembersInjector.injectFlowbirdRepository(newBusinessCustomerModifier, provideRepositoryProvider.get());
  }

  @Override
  public void inject(BookmarkListFragment bookmarkListFragment) {
    // The same fifteen members as inject(AbstractFragment), in the same order. The
    // BookmarkListViewModel entry in the injected factory's map is built over this same memoized
    // bookmark repository and provideRepositoryProvider.
    DynamicUiFragment_MembersInjector.injectFontManager(bookmarkListFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(bookmarkListFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(bookmarkListFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(bookmarkListFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(bookmarkListFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(bookmarkListFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(bookmarkListFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(bookmarkListFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(bookmarkListFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(bookmarkListFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(bookmarkListFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(bookmarkListFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(bookmarkListFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(bookmarkListFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(bookmarkListFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BookmarkEditFragment bookmarkEditFragment) {
    // The bookmark-edit map entry also takes the payment-methods repository that is set on this
    // fragment's paymentMethodsRep member.
    DynamicUiFragment_MembersInjector.injectFontManager(bookmarkEditFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(bookmarkEditFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(bookmarkEditFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(bookmarkEditFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(bookmarkEditFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(bookmarkEditFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(bookmarkEditFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(bookmarkEditFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(bookmarkEditFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(bookmarkEditFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(bookmarkEditFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(bookmarkEditFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(bookmarkEditFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(bookmarkEditFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(bookmarkEditFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(AddVehicleFragment addVehicleFragment) {
    // The add-vehicle map entry shares the memoized vehicle repository and params manager. The
    // vehicle repository is not among the members set here.
    DynamicUiFragment_MembersInjector.injectFontManager(addVehicleFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(addVehicleFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(addVehicleFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(addVehicleFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(addVehicleFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(addVehicleFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(addVehicleFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(addVehicleFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(addVehicleFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(addVehicleFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(addVehicleFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(addVehicleFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(addVehicleFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(addVehicleFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(addVehicleFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(EditVehicleListFragment editVehicleListFragment) {
    // The base fragment set again; the vehicle list factories in the map all read the one memoized
    // vehicle repository.
    DynamicUiFragment_MembersInjector.injectFontManager(editVehicleListFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(editVehicleListFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(editVehicleListFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(editVehicleListFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(editVehicleListFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(editVehicleListFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(editVehicleListFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(editVehicleListFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(editVehicleListFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(editVehicleListFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(editVehicleListFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(editVehicleListFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(editVehicleListFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(editVehicleListFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(editVehicleListFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(ViewModeVehicleListFragment viewModeVehicleListFragment) {
    // Fifteen calls identical to inject(AbstractFragment). Once any fragment has been injected,
    // each get() here returns an object already shared with that fragment.
    DynamicUiFragment_MembersInjector.injectFontManager(viewModeVehicleListFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(viewModeVehicleListFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(viewModeVehicleListFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(viewModeVehicleListFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(viewModeVehicleListFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(viewModeVehicleListFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(viewModeVehicleListFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(viewModeVehicleListFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(viewModeVehicleListFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(viewModeVehicleListFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(viewModeVehicleListFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(viewModeVehicleListFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(viewModeVehicleListFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(viewModeVehicleListFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(viewModeVehicleListFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(AddPickVehicleListFragment addPickVehicleListFragment) {
    // An identical member set; the viewModelFactory it receives is the same instance as in every
    // other fragment and activity.
    DynamicUiFragment_MembersInjector.injectFontManager(addPickVehicleListFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(addPickVehicleListFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(addPickVehicleListFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(addPickVehicleListFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(addPickVehicleListFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(addPickVehicleListFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(addPickVehicleListFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(addPickVehicleListFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(addPickVehicleListFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(addPickVehicleListFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(addPickVehicleListFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(addPickVehicleListFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(addPickVehicleListFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(addPickVehicleListFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(addPickVehicleListFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(UpdatePlateVehicleListFragment updatePlateVehicleListFragment) {
    // An identical member set. The credentials keeper and the country and payment-methods
    // repositories are the same instances that the registration and payment view model factories
    // read.
    DynamicUiFragment_MembersInjector.injectFontManager(updatePlateVehicleListFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(updatePlateVehicleListFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(updatePlateVehicleListFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(updatePlateVehicleListFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(updatePlateVehicleListFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(updatePlateVehicleListFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(updatePlateVehicleListFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(updatePlateVehicleListFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(updatePlateVehicleListFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(updatePlateVehicleListFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(updatePlateVehicleListFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(updatePlateVehicleListFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(updatePlateVehicleListFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(updatePlateVehicleListFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(updatePlateVehicleListFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BaseAccountNotificationFragment baseAccountNotificationFragment) {
    // The account notification map entry takes only provideRepositoryProvider, the same object set
    // on this fragment's repository member.
    DynamicUiFragment_MembersInjector.injectFontManager(baseAccountNotificationFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseAccountNotificationFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseAccountNotificationFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseAccountNotificationFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseAccountNotificationFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseAccountNotificationFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseAccountNotificationFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseAccountNotificationFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseAccountNotificationFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseAccountNotificationFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseAccountNotificationFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseAccountNotificationFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseAccountNotificationFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseAccountNotificationFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseAccountNotificationFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(AccountCompanyFragment accountCompanyFragment) {
    // Base fragment members only, in the AbstractFragment order.
    DynamicUiFragment_MembersInjector.injectFontManager(accountCompanyFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(accountCompanyFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(accountCompanyFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(accountCompanyFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(accountCompanyFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(accountCompanyFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(accountCompanyFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(accountCompanyFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(accountCompanyFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(accountCompanyFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(accountCompanyFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(accountCompanyFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(accountCompanyFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(accountCompanyFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(accountCompanyFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(AccountFacebookFragment accountFacebookFragment) {
    // Base fragment members only, in the AbstractFragment order.
    DynamicUiFragment_MembersInjector.injectFontManager(accountFacebookFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(accountFacebookFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(accountFacebookFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(accountFacebookFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(accountFacebookFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(accountFacebookFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(accountFacebookFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(accountFacebookFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(accountFacebookFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(accountFacebookFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(accountFacebookFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(accountFacebookFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(accountFacebookFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(accountFacebookFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(accountFacebookFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BillingAddressStepFragment billingAddressStepFragment) {
    // The billing-address map entry is built over provideRepositoryProvider, which this fragment
    // also holds directly.
    DynamicUiFragment_MembersInjector.injectFontManager(billingAddressStepFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(billingAddressStepFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(billingAddressStepFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(billingAddressStepFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(billingAddressStepFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(billingAddressStepFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(billingAddressStepFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(billingAddressStepFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(billingAddressStepFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(billingAddressStepFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(billingAddressStepFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(billingAddressStepFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(billingAddressStepFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(billingAddressStepFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(billingAddressStepFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BaseAddressFragment baseAddressFragment) {
    // The same fifteen calls as inject(AbstractFragment). Each fragment method lists the base
    // members itself instead of calling inject(AbstractFragment), so a change to the base members
    // has to appear in every one of these methods.
    DynamicUiFragment_MembersInjector.injectFontManager(baseAddressFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseAddressFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseAddressFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseAddressFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseAddressFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseAddressFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseAddressFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseAddressFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseAddressFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseAddressFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseAddressFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseAddressFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseAddressFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseAddressFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseAddressFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(FineSearchFragment fineSearchFragment) {
    // The fine search map entry adds the memoized fine repository, which is not a fragment member.
    DynamicUiFragment_MembersInjector.injectFontManager(fineSearchFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(fineSearchFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(fineSearchFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(fineSearchFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(fineSearchFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(fineSearchFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(fineSearchFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(fineSearchFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(fineSearchFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(fineSearchFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(fineSearchFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(fineSearchFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(fineSearchFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(fineSearchFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(fineSearchFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BaseEPurseFragment baseEPurseFragment) {
    // The base fragment members come first, and one extra member follows them.
    DynamicUiFragment_MembersInjector.injectFontManager(baseEPurseFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseEPurseFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseEPurseFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseEPurseFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseEPurseFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseEPurseFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseEPurseFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseEPurseFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseEPurseFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseEPurseFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseEPurseFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseEPurseFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseEPurseFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseEPurseFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseEPurseFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
    // Besides the shared ViewModelFactory, this fragment receives a map built fresh for this call.
    // Its providers are the same factory objects as in the factory's map, so asking either map for
    // EPurseViewModel.class builds a new view model.
    BaseEPurseFragment_MembersInjector.injectViewModels(baseEPurseFragment, getMapOfClassOfAndProviderOfViewModel());
  }

  @Override
  public void inject(EPurseFragment ePurseFragment) {
    // The base members are set through the AbstractFragment injectors, as in the other fragments.
    DynamicUiFragment_MembersInjector.injectFontManager(ePurseFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(ePurseFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(ePurseFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(ePurseFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(ePurseFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(ePurseFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(ePurseFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(ePurseFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(ePurseFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(ePurseFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(ePurseFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(ePurseFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(ePurseFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(ePurseFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(ePurseFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
    // The map arrives through this fragment's own injector; each inject call allocates a separate
    // ImmutableMap.
    EPurseFragment_MembersInjector.injectViewModels(ePurseFragment, getMapOfClassOfAndProviderOfViewModel());
  }

  @Override
  public void inject(BaseRegistrationFragment baseRegistrationFragment) {
    // The registration map entry reads the same credentials keeper and country repository that are
    // set on this fragment.
    DynamicUiFragment_MembersInjector.injectFontManager(baseRegistrationFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(baseRegistrationFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(baseRegistrationFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(baseRegistrationFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(baseRegistrationFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(baseRegistrationFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(baseRegistrationFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(baseRegistrationFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(baseRegistrationFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(baseRegistrationFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(baseRegistrationFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(baseRegistrationFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(baseRegistrationFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(baseRegistrationFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(baseRegistrationFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(SavePaymentMethodFragment savePaymentMethodFragment) {
    // The save-payment-method map entry uses the same country and payment-methods repositories
    // that are set on this fragment.
    DynamicUiFragment_MembersInjector.injectFontManager(savePaymentMethodFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(savePaymentMethodFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(savePaymentMethodFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(savePaymentMethodFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(savePaymentMethodFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(savePaymentMethodFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(savePaymentMethodFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(savePaymentMethodFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(savePaymentMethodFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(savePaymentMethodFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(savePaymentMethodFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(savePaymentMethodFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(savePaymentMethodFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(savePaymentMethodFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(savePaymentMethodFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(QRScannerFragment qrScannerFragment) {
    // The QR scanning fragment gets only the base fragment members;
    // inject(TransitQrScannerViewModel) separately supplies the ticketing connection.
    DynamicUiFragment_MembersInjector.injectFontManager(qrScannerFragment, fontManager$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(qrScannerFragment, provideResourceHelper$whoosh_flowbirdProdProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(qrScannerFragment, provideSplitInstallManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(qrScannerFragment, provideRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(qrScannerFragment, provideBookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(qrScannerFragment, provideSharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(qrScannerFragment, provideRepositoryProvider2.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(qrScannerFragment, secureParams);
    AbstractFragment_MembersInjector.injectViewModelFactory(qrScannerFragment, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(qrScannerFragment, provideCredentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(qrScannerFragment, providesCountryRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(qrScannerFragment, providePaymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(qrScannerFragment, providesParkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(qrScannerFragment, providesParkingRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityProvider(qrScannerFragment, provideParkFacilityProvider$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(MMaterialButton mMaterialButton) {
    // Material buttons take the font manager, then the params manager.
    MMaterialButton_MembersInjector.injectFontManager(mMaterialButton, fontManager$whoosh_flowbirdProdProvider.get());
    MMaterialButton_MembersInjector.injectDynamicUiParamsManager(mMaterialButton, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BottomSheetControlsView bottomSheetControlsView) {
    // Bottom sheet controls receive the params manager in a member named uiParamsManager.
    BottomSheetControlsView_MembersInjector.injectUiParamsManager(bottomSheetControlsView, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(FingerprintAuthentic fingerprintAuthentic) {
    // The fingerprint helper receives the same memoized credentials keeper as activities and
    // fragments.
    FingerprintAuthentic_MembersInjector.injectCredentialsKeeper(fingerprintAuthentic, provideCredentialsKeeperProvider.get());
  }

  @Override
  public void inject(AuthInterceptor authInterceptor) {
    // The auth interceptor receives only the credentials keeper.
    AuthInterceptor_MembersInjector.injectCredentialsKeeper(authInterceptor, provideCredentialsKeeperProvider.get());
  }

  @Override
  public void inject(CredentialsKeeper credentialsKeeper) {
    // Sets the params manager on a credentials keeper instance.
    CredentialsKeeper_MembersInjector.injectDynamicUiParamsManager(credentialsKeeper, provideDynamicUiParamsManager$whoosh_flowbirdProdProvider.get());
  }

  @Override
  public void inject(BusinessCustomerFormFieldsValidator businessCustomerFormFieldsValidator) {
    // The validator gets only provideRepositoryProvider.
    BusinessCustomerFormFieldsValidator_MembersInjector.injectFlowbirdRepository(businessCustomerFormFieldsValidator, provideRepositoryProvider.get());
  }

  @Override
  public void inject(BasePaymentPlatform basePaymentPlatform) {
    // The payment platform base gets only provideRepositoryProvider.
    BasePaymentPlatform_MembersInjector.injectFlowbirdRepository(basePaymentPlatform, provideRepositoryProvider.get());
  }

  // Entry point for building the component; each call returns a new Builder with nothing set.
  public static FlowbirdComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public TransitAccessibilityComponent.Factory transitAccessibilityComponent(
      ) {
    // Each call returns a new factory that holds no state; the components it makes read this
    // component's memoized providers.
    return new TransitAccessibilityComponentFactory();
  }

  @Override
  public TransitLoginComponent.Factory transitLoginComponent() {
    // A new factory on each call; its create method takes the lifecycle owner and a key.
    return new TransitLoginComponentFactory();
  }

  @Override
  public TransitPosProviderComponent.Factory transitPosProviderComponent() {
    // A new factory on each call, like the other two.
    return new TransitPosProviderComponentFactory();
  }

  // Builds a new ImmutableMap of the same 44 view model classes and factory objects that the
  // ViewModelFactory map holds, in the same order. Guava's ImmutableMap.Builder.build() throws
  // IllegalArgumentException on a duplicate key, so a class put twice would make the two EPurse
  // fragment injections throw. Its callers are those two inject methods.
  private ImmutableMap getMapOfClassOfAndProviderOfViewModel(
      ) {
    // Each entry is the field value itself with no Provider cast, because the builder is raw.
    return ImmutableMap.builder().put(BookmarkListViewModel.class, bookmarkListViewModelProvider).put(BookmarkEditViewModel.class, bookmarkEditViewModelProvider).put(AddVehicleViewModel.class, addVehicleViewModelProvider).put(VehicleListViewModel.class, vehicleListViewModelProvider).put(EditVehicleListViewModel.class, editVehicleListViewModelProvider).put(UpdatePlateVehicleListViewModel.class, updatePlateVehicleListViewModelProvider).put(AddPickVehicleListViewModel.class, addPickVehicleListViewModelProvider).put(AccountNotificationViewModel.class, accountNotificationViewModelProvider).put(AccountInformationViewModel.class, AccountInformationViewModel_Factory.create()).put(FineSearchViewModel.class, fineSearchViewModelProvider).put(PayForParkingViewModel.class, payForParkingViewModelProvider).put(ParkingMapViewModel.class, parkingMapViewModelProvider).put(SavePaymentMethodViewModel.class, savePaymentMethodViewModelProvider).put(MapFiltersViewModel.class, mapFiltersViewModelProvider).put(ParkbeeStartSessionViewModel.class, parkbeeStartSessionViewModelProvider).put(ParkbeeStopSessionViewModel.class, parkbeeStopSessionViewModelProvider).put(PedestrianDoorSelectionViewModel.class, pedestrianDoorSelectionViewModelProvider).put(InvoiceAnnotationViewModel.class, invoiceAnnotationViewModelProvider).put(BillingAddressViewModel.class, billingAddressViewModelProvider).put(PaymentMethodsRecyclerViewModel.class, paymentMethodsRecyclerViewModelProvider).put(BaseThankYouViewModel.class, baseThankYouViewModelProvider).put(ThankYouViewModel.class, thankYouViewModelProvider).put(CartListViewModel.class, cartListViewModelProvider).put(UpdateCartArticlesViewModel.class, updateCartArticlesViewModelProvider).put(ProductOrderListViewModel.class, productOrderListViewModelProvider).put(EditCartListViewModel.class, editCartListViewModelProvider).put(AddDirectDebitViewModel.class, addDirectDebitViewModelProvider).put(DirectDebitAccountViewModel.class, directDebitAccountViewModelProvider).put(PaymentStepViewModel.class, paymentStepViewModelProvider).put(PaymentSectionViewModel.class, paymentSectionViewModelProvider).put(PaymentTypeListViewModel.class, paymentTypeListViewModelProvider).put(BillingAccountDetailsViewModel.class, billingAccountDetailsViewModelProvider).put(EPurseViewModel.class, ePurseViewModelProvider).put(RegistrationViewModel.class, registrationViewModelProvider).put(ParkingPayBySpaceViewModel.class, parkingPayBySpaceViewModelProvider).put(StatusListViewModel.class, statusListViewModelProvider).put(VarioflexViewModel.class, varioflexViewModelProvider).put(CircularPaymentViewModel.class, circularPaymentViewModelProvider).put(ManualZoneEnterViewModel.class, manualZoneEnterViewModelProvider).put(ProductViewModel.class, productViewModelProvider).put(ProductListViewModel.class, productListViewModelProvider).put(RatePlanViewModel.class, ratePlanViewModelProvider).put(EvCircularPaymentsViewModel.class, evCircularPaymentsViewModelProvider).put(ParkingEligibilityViewModel.class, parkingEligibilityViewModelProvider).build();
  }

  // This and the other subcomponent classes are non-static inner classes, so they read this
  // component's provider fields directly.
  private final class TransitAccessibilityComponentFactory implements TransitAccessibilityComponent.Factory {
    @Override
    public TransitAccessibilityComponent create() {
      return new TransitAccessibilityComponentImpl();
    }
  }

  private final class TransitAccessibilityComponentImpl implements TransitAccessibilityComponent {
    @Override
    public TransitAccessibilityManager transitAccessibilityManager() {
      // Builds a new TransitAccessibilityManager on every call, from the shared transit
      // preferences, ticketing connection and provideRepositoryProvider.
      return new TransitAccessibilityManager(provideTransitSharedPrefProvider.get(), provideTicketingSdkConnectionProvider.get(), provideRepositoryProvider.get());
    }
  }

  private final class TransitLoginComponentFactory implements TransitLoginComponent.Factory {
    @Override
    public TransitLoginComponent create(LifecycleOwner lifecycleOwner, String loginKey) {
      // Both arguments are checked with Dagger's Preconditions, which throws NullPointerException
      // on null, before a component is made.
      Preconditions.checkNotNull(lifecycleOwner);
      Preconditions.checkNotNull(loginKey);
      return new TransitLoginComponentImpl(lifecycleOwner, loginKey);
    }
  }

  private final class TransitLoginComponentImpl implements TransitLoginComponent {
    /**
     * Fixed for the life of this subcomponent; each login manager it builds receives this owner.
     */
    private final LifecycleOwner transitLifecycle;

    /**
     * Holds the string that was passed as loginKey to the factory's create method.
     */
    private final String transitUrl;

    TransitLoginComponentImpl(LifecycleOwner transitLifecycleParam,
        String transitUrl) {
      this.transitLifecycle = transitLifecycleParam;
      this.transitUrl = transitUrl;
    }

    @Override
    public TransitLoginManager transitLoginManager() {
      // Builds a new TransitLoginManager, TransitAuthorizationManager and
      // AssignMediaTransitManager on every call. The two get() calls on the ticketing connection
      // return the same memoized object, so the authorization manager and the login manager share
      // one connection. The media handler and the LordenoProxy are likewise the component-wide
      // instances.
      return new TransitLoginManager(provideMediaHandlerProvider.get(), new TransitAuthorizationManager(provideTicketingSdkConnectionProvider.get()), new AssignMediaTransitManager(), provideTicketingSdkConnectionProvider.get(), provideLordenoProxyForGenerateProvider.get(), transitLifecycle, transitUrl);
    }
  }

  private final class TransitPosProviderComponentFactory implements TransitPosProviderComponent.Factory {
    @Override
    public TransitPosProviderComponent create() {
      return new TransitPosProviderComponentImpl();
    }
  }

  private final class TransitPosProviderComponentImpl implements TransitPosProviderComponent {
    @Override
    public TransitPosProvider transitPosProvider() {
      // Builds a new TransitPosProvider on every call, over the shared ticketing connection.
      return new TransitPosProvider(provideTicketingSdkConnectionProvider.get());
    }
  }

  // Collects the instances and modules for the component. Each setter rejects null at once.
  // build() then checks the required values, supplies a DBModule and a TransitRepositoryModule
  // when they are unset, and creates the remaining four modules itself.
  private static final class Builder implements FlowbirdComponent.Builder {
    /**
     * Required by build().
     */
    private Application application;

    /**
     * Required by build(), like the application.
     */
    private SharedPreferencesManager sharedPreferencesManager;

    /**
     * Required by build().
     */
    private String apiUrl;

    /**
     * Required by build(); the component keeps this object and injects it unchanged.
     */
    private SecureV2Params secureV2Params;

    /**
     * Required by build(); there is no default for this module.
     */
    private WhooshModule whooshModule;

    /**
     * Optional: build() uses a new DBModule when this is unset.
     */
    private DBModule dbModule;

    /**
     * Required by build(), with no default.
     */
    private DynamicUiModule dynamicUiModule;

    /**
     * Optional: build() uses a new TransitRepositoryModule when this is unset.
     */
    private TransitRepositoryModule transitModule;

    Builder() {
    }

    @Override
    public final FlowbirdComponent.Builder application(Application app) {
      // Preconditions.checkNotNull returns its argument, so a null application throws
      // NullPointerException here rather than in build().
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder sharedPreferencesManager(SharedPreferencesManager manager) {
      this.sharedPreferencesManager = Preconditions.checkNotNull(manager);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder apiUrl(String url) {
      // Each setter returns this so calls can be chained; calling a setter twice keeps the last
      // value.
      this.apiUrl = Preconditions.checkNotNull(url);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder secureV2Params(SecureV2Params params) {
      this.secureV2Params = Preconditions.checkNotNull(params);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder whooshModule(WhooshModule module) {
      this.whooshModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder dbModule(DBModule module) {
      this.dbModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder dynamicUiModule(DynamicUiModule module) {
      this.dynamicUiModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public final FlowbirdComponent.Builder transitModule(TransitRepositoryModule module) {
      this.transitModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public final FlowbirdComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class. The checks
      // run in this order, so with nothing set the error names Application first.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(sharedPreferencesManager, SharedPreferencesManager.class);
      Preconditions.checkBuilderRequirement(apiUrl, String.class);
      Preconditions.checkBuilderRequirement(secureV2Params, SecureV2Params.class);
      Preconditions.checkBuilderRequirement(whooshModule, WhooshModule.class);
      // An unset DBModule is replaced with a new one instead of failing.
      if (dbModule == null) {
        this.dbModule = new DBModule();
      }
      Preconditions.checkBuilderRequirement(dynamicUiModule, DynamicUiModule.class);
      // An unset TransitRepositoryModule is likewise replaced with a new one.
      if (transitModule == null) {
        this.transitModule = new TransitRepositoryModule();
      }
      // The transit DB, transit util, state view model and repository modules are always new
      // instances, because the builder has no setters for them. The argument order must match the
      // constructor's parameter order.
      return new DaggerFlowbirdComponent(whooshModule, dynamicUiModule, dbModule, transitModule, new TransitDBModule(), new TransitUtilModule(), new StateViewModelModule(), new RepositoryModule(), application, secureV2Params);
    }
  }
}
