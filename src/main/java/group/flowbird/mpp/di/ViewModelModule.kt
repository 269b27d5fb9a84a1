/*
 * Registers the app's view models with Dagger so ViewModelFactory can build any of them by class.
 * Each @Binds @IntoMap method adds one entry to the Map<Class<out ViewModel>, Provider<ViewModel>>
 * injected into ViewModelFactory, keyed by the class named in @ViewModelKey. Its create looks up
 * the requested class and throws IllegalArgumentException if that class is absent. It then either
 * calls the provider or, when a config is pending, calls the class's config constructor.
 */
package group.flowbird.mpp.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.viewModel.account.BaseThankYouViewModel
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel
import group.flowbird.mpp.viewModel.account.PaymentMethodsRecyclerViewModel
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel
import group.flowbird.mpp.viewModel.account.ThankYouViewModel
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel
import group.flowbird.mpp.viewModel.parkingmap.ParkingPayBySpaceViewModel
import group.flowbird.mpp.viewModel.parkingmap.ProductListViewModel
import group.flowbird.mpp.viewModel.parkingmap.ProductViewModel
import group.flowbird.mpp.viewModel.parkingmap.StatusListViewModel
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.viewModel.product_order.CartListViewModel
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel
import group.flowbird.mpp.viewModel.product_order.ParkingEligibilityViewModel
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel

@Module
abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(
        factory: ViewModelFactory
    ): ViewModelProvider.Factory

    /**
     * The key must be exactly the class later passed to create, because ViewModelFactory does a
     * plain map lookup. A view model left out of this module fails at runtime with
     * IllegalArgumentException, not at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EPurseViewModel::class)
    abstract fun ePurseViewModel(viewModel: EPurseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentMethodsRecyclerViewModel::class)
    abstract fun paymentMethodsRecyclerViewModel(viewModel: PaymentMethodsRecyclerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParkingEligibilityViewModel::class)
    abstract fun parkingEligibilityViewModel(viewModel: ParkingEligibilityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParkingMapViewModel::class)
    abstract fun parkingMapViewModel(viewModel: ParkingMapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BookmarkEditViewModel::class)
    abstract fun bookmarkEditViewModel(viewModel: BookmarkEditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BookmarkListViewModel::class)
    abstract fun bookmarkEditListViewModel(viewModel: BookmarkListViewModel): ViewModel

    /**
     * The provider is only called when no config is pending; with one pending, ViewModelFactory
     * skips it and calls the class's public one-argument constructor by reflection instead.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PayForParkingViewModel::class)
    abstract fun payForParkingViewModel(viewModel: PayForParkingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParkingPayBySpaceViewModel::class)
    abstract fun parkingPayBySpaceViewModel(viewModel: ParkingPayBySpaceViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManualZoneEnterViewModel::class)
    abstract fun manualZoneEnterViewModel(viewModel: ManualZoneEnterViewModel): ViewModel

    /**
     * For example, after setInitConfig(cfg) with cfg of class C,
     * create(CircularPaymentViewModel::class.java) needs a public constructor
     * CircularPaymentViewModel(C). getConstructor matches exact parameter types, so a constructor
     * declared for a supertype of C is not found and NoSuchMethodException is thrown.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CircularPaymentViewModel::class)
    abstract fun circularPaymentViewModel(viewModel: CircularPaymentViewModel): ViewModel

    /**
     * A view model built from a config still needs its entry here, because create fetches the
     * provider before it looks at the pending config.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StatusListViewModel::class)
    abstract fun statusListViewModel(viewModel: StatusListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductViewModel::class)
    abstract fun productViewModel(viewModel: ProductViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductListViewModel::class)
    abstract fun productListViewModel(viewModel: ProductListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VarioflexViewModel::class)
    abstract fun varioflexViewModel(viewModel: VarioflexViewModel): ViewModel

    /**
     * The map holds Providers, so EvCircularPaymentsViewModel and its dependencies are built only
     * when create asks for this class, not when ViewModelFactory itself is injected.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EvCircularPaymentsViewModel::class)
    abstract fun evCircularPaymentsViewModel(viewModel: EvCircularPaymentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountNotificationViewModel::class)
    abstract fun accountNotificationViewModel(viewModel: AccountNotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentSectionViewModel::class)
    abstract fun paymentSectionViewModel(viewModel: PaymentSectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BillingAddressViewModel::class)
    abstract fun billingAddressViewModel(viewModel: BillingAddressViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountInformationViewModel::class)
    abstract fun accountInformationViewModel(viewModel: AccountInformationViewModel): ViewModel

    /**
     * ThankYouViewModel and BaseThankYouViewModel are separate keys, and lookup matches the exact
     * Class object, so asking for one never returns the other's provider.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ThankYouViewModel::class)
    abstract fun thankYouViewModel(viewModel: ThankYouViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BaseThankYouViewModel::class)
    abstract fun baseThankYouViewModel(viewModel: BaseThankYouViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParkbeeStartSessionViewModel::class)
    abstract fun parkbeeStartSessionViewModel(viewModel: ParkbeeStartSessionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParkbeeStopSessionViewModel::class)
    abstract fun parkbeeStopSessionViewModel(viewModel: ParkbeeStopSessionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PedestrianDoorSelectionViewModel::class)
    abstract fun pedestrianDoorsSelectionViewModel(viewModel: PedestrianDoorSelectionViewModel): ViewModel

    /**
     * This and the next four vehicle view models each need their own entry, since no lookup falls
     * back to a related class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VehicleListViewModel::class)
    abstract fun vehicleListViewModel(viewModel: VehicleListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddVehicleViewModel::class)
    abstract fun addVehicleViewModel(viewModel: AddVehicleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddPickVehicleListViewModel::class)
    abstract fun addPickVehicleListViewModel(viewModel: AddPickVehicleListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdatePlateVehicleListViewModel::class)
    abstract fun updatePlateVehicleListViewModel(viewModel: UpdatePlateVehicleListViewModel): ViewModel

    /**
     * As with the bookmark list entry, the stored class is EditVehicleListViewModel, taken from
     * the key and parameter rather than the method name.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EditVehicleListViewModel::class)
    abstract fun editVehicleRecyclerViewModel(viewModel: EditVehicleListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddDirectDebitViewModel::class)
    abstract fun addDirectDebitViewModel(viewModel: AddDirectDebitViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DirectDebitAccountViewModel::class)
    abstract fun directDebitAccountViewModel(viewModel: DirectDebitAccountViewModel): ViewModel

    /**
     * Key and parameter must name the same class, because create casts the provider's result to
     * the requested type without a check; a mismatch would only fail later, where the caller uses
     * the result.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RegistrationViewModel::class)
    abstract fun registrationViewModel(viewModel: RegistrationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BillingAccountDetailsViewModel::class)
    abstract fun billingAccountDetailsViewModel(viewModel: BillingAccountDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentTypeListViewModel::class)
    abstract fun paymentTypeListViewModel(viewModel: PaymentTypeListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SavePaymentMethodViewModel::class)
    abstract fun savePaymentMethodViewModel(viewModel: SavePaymentMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentStepViewModel::class)
    abstract fun paymentStepViewModel(viewModel: PaymentStepViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapFiltersViewModel::class)
    abstract fun mapFiltersViewModel(viewModel: MapFiltersViewModel): ViewModel

    /**
     * The product_order view models are spread across the module, but the order of entries has no
     * effect on map lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProductOrderListViewModel::class)
    abstract fun productOrderListViewModel(viewModel: ProductOrderListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateCartArticlesViewModel::class)
    abstract fun updateCartArticlesViewModel(viewModel: UpdateCartArticlesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CartListViewModel::class)
    abstract fun cartListViewModel(viewModel: CartListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FineSearchViewModel::class)
    abstract fun fineSearchViewModel(viewModel: FineSearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InvoiceAnnotationViewModel::class)
    abstract fun invoiceAnnotationViewModel(viewModel: InvoiceAnnotationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EditCartListViewModel::class)
    abstract fun editCartListViewModel(viewModel: EditCartListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RatePlanViewModel::class)
    abstract fun ratePlanViewModel(viewModel: RatePlanViewModel): ViewModel
}
