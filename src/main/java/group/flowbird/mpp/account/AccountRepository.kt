package group.flowbird.mpp.account

import android.app.Application

import androidx.lifecycle.MutableLiveData

import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.model.OrderLongTermTicket
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.VehicleOnRegistrationModel
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.map.data.PositionLatLonZoom
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.productOrder.Cart

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import javax.inject.Singleton

@Singleton
class AccountRepository(val application: Application) {
    var currentCustomer: CustomerModel? = null
    var paymentMethods: ArrayList<PaymentMethodModel>? = null
    val blockedAfterThreeUnsuccessfulPaymentAttempts = MutableLiveData<Boolean>()
    var currentTransactionNote: Subject<String> = PublishSubject.create()
    var vehicleCategory: VehicleCategory? = null
    var orderConfirmation: ConfirmationModel? = null
    var parkingSessions: ParkingSessions? = null
    var deeplinkPosition: PositionLatLonZoom? = null
    /**
     * Replays the latest value to new subscribers, unlike the PublishSubject fields, which only
     * deliver values emitted after subscription.
     */
    var arriveData: BehaviorSubject<ArriveBaseInfoModel> = BehaviorSubject.create()
    var currentOrderCartShippingAddress: Subject<AddressModel> = PublishSubject.create()
    var spaceId: String? = null
    var billingAccount: BillingAccount? = null
    var legalEntity: LegalEntity? = null
    var currentCart: Cart? = null
    var iBanRedirect: IBanRedirect? = null
    var ssoToken: String? = null
    var vehicleOnRegistration: VehicleOnRegistrationModel? = null
    // Cleared as soon as a customer is present
    var selectedCountryCode: String? = null
        get() {
            if (currentCustomer != null) {
                // Once cleared, the value stays null even after currentCustomer returns to null.
                field = null
            }
            return field
        }
    var defaultParkingOrder: OrderModel? = null
    var lttParkingOrder: OrderLongTermTicket? = null

    /**
     * Must run on the main thread, since LiveData.setValue is used. spaceId, ssoToken,
     * vehicleCategory, deeplinkPosition, vehicleOnRegistration, selectedCountryCode and the
     * subjects keep their values.
     */
    fun reset() {
        // Set to false rather than null so observers get a definite value after logout.
        blockedAfterThreeUnsuccessfulPaymentAttempts.value = false
        parkingSessions = null
        currentCustomer = null
        // Clearing before dropping the reference also empties the list for anyone still holding
        // it.
        paymentMethods?.apply {
            clear()
            paymentMethods = null
        }
        defaultParkingOrder = null
        lttParkingOrder = null
        orderConfirmation = null
        billingAccount = null
        legalEntity = null
        currentCart = null
        iBanRedirect = null
    }
}
