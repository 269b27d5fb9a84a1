/*
 * Declares the application-wide Dagger graph. A builder takes four bound instances (the
 * Application, the preferences manager, the API URL string and SecureV2Params) and four module
 * instances, and build() yields one component whose @Singleton bindings are cached for that
 * component's life. Bindings come from the eleven listed modules, and AppSubComponents makes the
 * three transit subcomponents children of this graph, whose factories are exposed here. The inject
 * overloads perform members injection into objects created outside the graph, so the builder must
 * be fully configured and built before any of them is called.
 */
package group.flowbird.mpp.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity
import group.flowbird.mpp.activities.DIActivity
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.db.DBModule
import group.flowbird.mpp.di.transit.TransitAccessibilityComponent
import group.flowbird.mpp.di.transit.TransitLoginComponent
import group.flowbird.mpp.di.transit.TransitPosProviderComponent
import group.flowbird.mpp.dialogs.NavigationAppsDialog
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.QRScannerFragment
import group.flowbird.mpp.fragments.account.AccountCompanyFragment
import group.flowbird.mpp.fragments.account.AccountFacebookFragment
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment
import group.flowbird.mpp.fragments.epurse.EPurseFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.model.card.AbstractPaymentProvider
import group.flowbird.mpp.modifyers.NewBusinessCustomerModifier
import group.flowbird.mpp.monitor.FlowbirdMonitor
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.interceptor.AuthInterceptor
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.BaseAppCompatEditText
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.translation.model.MRadioButton
import group.flowbird.mpp.translation.model.MSwitch
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.validation.fieldsValidator.BusinessCustomerFormFieldsValidator
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel
import group.flowbird.mpp.views.BottomSheetControlsView
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.DotLoadingView
import group.flowbird.mpp.views.FiltersParkingTypeSwitch
import group.flowbird.mpp.views.MMaterialButton
import group.flowbird.mpp.views.MMaterialButtonToggle
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.TransactionNoteView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.views.viewFields.StatePickInputEditText
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment
import group.flowbird.mpp.widget.FlowbirdWidget
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior
import group.flowbird.transit.di.TransitRepositoryModule
import group.flowbird.transit.viewmodel.AllTicketsTransitViewModel
import group.flowbird.transit.viewmodel.BaseTicketingViewModel
import group.flowbird.transit.viewmodel.CityTransitViewModel
import group.flowbird.transit.viewmodel.CreateBasketViewModel
import group.flowbird.transit.viewmodel.InactiveTicketDetailsViewModel
import group.flowbird.transit.viewmodel.MediaHandlerViewModel
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel
import group.flowbird.transit.viewmodel.QrCodeViewModel
import group.flowbird.transit.viewmodel.StationViewModel
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel

import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        WhooshModule::class,
        DynamicUiModule::class,
        DBModule::class,
        TransitRepositoryModule::class,
        AppSubComponents::class,
        ViewModelModule::class,
        StateViewModelModule::class,
        RepositoryModule::class,
        RepositoryModuleBinds::class,
        ToolsModule::class,
        InteractorModule::class
    ]
)
interface FlowbirdComponent {
    @Component.Builder
    interface Builder {
        /**
         * Binds the given Application as the graph's only Application, so every injection point
         * asking for Application receives this instance.
         */
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Binds the caller's SharedPreferencesManager as-is, and the graph never constructs its
         * own.
         */
        @BindsInstance
        fun sharedPreferencesManager(sharedPreferencesManager: SharedPreferencesManager): Builder

        /**
         * Binds a bare, unqualified String, so every unqualified String request in the graph
         * resolves to this API URL. Any module providing another unqualified String would cause a
         * duplicate-binding error.
         */
        @BindsInstance
        fun apiUrl(apiUrl: String): Builder

        /**
         * Like the other three bound instances, this must be set before build() is called.
         */
        @BindsInstance
        fun secureV2Params(module: SecureV2Params):Builder

        fun whooshModule(module: WhooshModule): Builder
        fun dynamicUiModule(module: DynamicUiModule): Builder
        fun dbModule(module: DBModule): Builder
        /**
         * The method name differs from the module's type, which works because Dagger identifies
         * the module by the parameter type alone.
         */
        fun transitModule(transitDIModule: TransitRepositoryModule): Builder
        fun build(): FlowbirdComponent
    }

    /**
     * Each factory creates child components that see every binding of this graph plus their own.
     * Children made from one parent instance share its singletons.
     */
    fun transitLoginComponent(): TransitLoginComponent.Factory
    fun transitAccessibilityComponent(): TransitAccessibilityComponent.Factory
    fun transitPosProviderComponent(): TransitPosProviderComponent.Factory

    fun inject(application: ApplicationParkeon)
    fun inject(authenticatedActivity: AuthenticatedActivity)
    fun inject(tutorialActivity: BaseOverlayTutorialActivity)
    fun inject(diActivity: DIActivity)
    fun inject(faTrackManager: FATrackManager)
    fun inject(caller: Caller)
    fun inject(navigationAppsDialog: NavigationAppsDialog)
    fun inject(credentialsKeeper: CredentialsKeeper)
    fun inject(fingerprintAuthentic: FingerprintAuthentic)
    /**
     * Subclasses without an overload of their own receive only the members visible on
     * AbstractFragment and its supertypes.
     */
    fun inject(abstractFragment: AbstractFragment)
    fun inject(fragment: QRScannerFragment)
    fun inject(fragment: AccountCompanyFragment)
    fun inject(fragment: AccountFacebookFragment)
    fun inject(fragment: BaseAccountNotificationFragment)
    fun inject(fragment: BaseAddressFragment)
    fun inject(fragment: AddVehicleFragment)
    fun inject(fragment: BillingAddressStepFragment)
    fun inject(fragment: BookmarkEditFragment)
    fun inject(fragment: BookmarkListFragment)
    fun inject(fragment: BaseEPurseFragment)
    /**
     * References typed as EPurseFragment resolve here, which injects members declared on
     * EPurseFragment as well as those on its supertypes.
     */
    fun inject(fragment: EPurseFragment)
    fun inject(fragment: FineSearchFragment)
    fun inject(fragment: BaseRegistrationFragment)
    fun inject(fragment: SavePaymentMethodFragment)
    fun inject(fragment: AddPickVehicleListFragment)
    fun inject(fragment: EditVehicleListFragment)
    fun inject(fragment: UpdatePlateVehicleListFragment)
    fun inject(fragment: ViewModeVehicleListFragment)
    fun inject(bankingCardWebViewClient: BankingCardWebViewClient)
    fun inject(abstractPaymentProvider:AbstractPaymentProvider)
    fun inject(newBusinessCustomerModifier: NewBusinessCustomerModifier)
    fun inject(monitor: FlowbirdMonitor)
    fun inject(basePaymentPlatform: BasePaymentPlatform)
    fun inject(authInterceptor: AuthInterceptor)
    fun inject(abstractTicketActions: AbstractTicketActions)
    /**
     * Widgets are not created by Dagger, so their injected fields stay unset until the widget
     * itself is passed to its overload.
     */
    fun inject(editText: BaseAppCompatEditText)
    fun inject(button: MButton)
    fun inject(checkBox: MCheckBox)
    fun inject(radioButton: MRadioButton)
    fun inject(mSwitch: MSwitch)
    fun inject(textView: MTextView)
    fun inject(threeDSecureChecker: ThreeDSecureChecker)
    fun inject(businessCustomerFormFieldsValidator: BusinessCustomerFormFieldsValidator)
    fun inject(mailInputLayoutValidator: MailInputLayoutValidator)
    /**
     * These ViewModel overloads fill the fields of instances created elsewhere, and those fields
     * are unset until inject returns.
     */
    fun inject(ePurseViewModel: EPurseViewModel)
    fun inject(mapFiltersViewModel: MapFiltersViewModel)
    fun inject(parkbeeStartSessionViewModel: ParkbeeStartSessionViewModel)
    fun inject(parkbeeStopSessionViewModel: ParkbeeStopSessionViewModel)
    fun inject(view: BottomSheetControlsView)
    fun inject(customBottomSheet: CustomBottomSheet)
    fun inject(dotLoadingView: DotLoadingView)
    fun inject(filtersParkingTypeSwitch: FiltersParkingTypeSwitch)
    fun inject(materialButton: MMaterialButton)
    /**
     * The MMaterialButtonToggle parameter type alone selects this overload, and the parameter name
     * has no effect.
     */
    fun inject(detailField: MMaterialButtonToggle)
    fun inject(popup: Popup)
    fun inject(swipeButton: SwipeButton)
    fun inject(transactionNoteView: TransactionNoteView)
    fun inject(detailField: DetailField)
    fun inject(mTextInputLayout: MTextInputLayout)
    fun inject(editText: StatePickInputEditText)
    fun inject(uiParamsPresenter: UiParamsPresenter)
    fun inject(activity: DynamicUIActivity)
    fun inject(dynamicUiParamsDialogFragment: DynamicUiParamsDialogFragment)
    fun inject(flowbirdWidget: FlowbirdWidget)
    fun inject (thirdPartyPurchaseViewBehavior: ThirdPartyPurchaseViewBehavior)
    /**
     * The transit-package classes below are injected from this same graph, so they can use
     * TransitRepositoryModule bindings alongside the app modules.
     */
    fun inject (viewModel: AllTicketsTransitViewModel)
    fun inject (viewModel: BaseTicketingViewModel)
    fun inject (viewModel: CityTransitViewModel)
    fun inject (viewModel: CreateBasketViewModel)
    fun inject (viewModel: InactiveTicketDetailsViewModel)
    fun inject (viewModel: MediaHandlerViewModel)
    fun inject (viewModel: PurchaseCategoryViewModel)
    fun inject (viewModel: QrCodeViewModel)
    fun inject (viewModel: StationViewModel)
    fun inject (creditCardViewModel: ThirdPartyCreditCardViewModel)
    fun inject (viewModel: TransfolioServiceInfoViewModel)
    fun inject (viewModel: TransitQrScannerViewModel)
    fun inject (viewModel: TransitTicketBuyPassCartViewModel)
}
