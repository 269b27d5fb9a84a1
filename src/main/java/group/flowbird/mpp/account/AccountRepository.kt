/*
 * Holds the signed-in account's state in memory for the app: the customer, payment methods,
 * orders, billing and direct-debit data, cart and navigation hints. Screens read and write the
 * mutable properties directly or through the matching get/set functions, which touch the same
 * backing fields. Reactive streams share transaction notes, shipping addresses and arrive data,
 * and a LiveData flag carries the payment-block state. reset() clears the customer, orders,
 * payment and billing data, but leaves the subjects, vehicle category, deeplink position, spaceId,
 * ssoToken, vehicleOnRegistration and selectedCountryCode as they are.
 */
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

/**
 * Nothing here saves these fields, so all of this state is lost when the process ends.
 */
@Singleton
class AccountRepository(val application: Application) {
    /**
     * The JvmName renames stop the property's JVM getter and setter from clashing with the
     * explicit getCurrentCustomer/setCurrentCustomer functions below, which have the same JVM
     * signatures. The other renamed properties follow the same pattern.
     */
    @get:JvmName("currentCustomerValue")
    @set:JvmName("currentCustomerValue")
    var currentCustomer: CustomerModel? = null
    @get:JvmName("paymentMethodsValue")
    @set:JvmName("paymentMethodsValue")
    var paymentMethods: ArrayList<PaymentMethodModel>? = null
    /**
     * Holds null until reset() sets it to false. Writing .value must happen on the main thread, as
     * LiveData requires.
     */
    val blockedAfterThreeUnsuccessfulPaymentAttempts = MutableLiveData<Boolean>()
    /**
     * A PublishSubject does not replay, so subscribers only get notes emitted after they
     * subscribe. Replacing the subject through the setter leaves existing subscribers attached to
     * the old one.
     */
    @get:JvmName("currentTransactionNoteValue")
    @set:JvmName("currentTransactionNoteValue")
    var currentTransactionNote: Subject<String> = PublishSubject.create()
    @get:JvmName("vehicleCategoryValue")
    @set:JvmName("vehicleCategoryValue")
    var vehicleCategory: VehicleCategory? = null
    @get:JvmName("orderConfirmationValue")
    @set:JvmName("orderConfirmationValue")
    var orderConfirmation: ConfirmationModel? = null
    @get:JvmName("parkingSessionsValue")
    @set:JvmName("parkingSessionsValue")
    var parkingSessions: ParkingSessions? = null
    @get:JvmName("deeplinkPositionValue")
    @set:JvmName("deeplinkPositionValue")
    var deeplinkPosition: PositionLatLonZoom? = null
    /**
     * Replays the latest arrive info to each new subscriber. It has no initial value, so nothing
     * is emitted until the first onNext.
     */
    var arriveData: BehaviorSubject<ArriveBaseInfoModel> = BehaviorSubject.create()
    /**
     * No replay: a shipping address emitted before a subscriber attaches is never delivered to it.
     */
    var currentOrderCartShippingAddress: Subject<AddressModel> = PublishSubject.create()
    var spaceId: String? = null
    @get:JvmName("billingAccountValue")
    @set:JvmName("billingAccountValue")
    var billingAccount: BillingAccount? = null
    @get:JvmName("legalEntityValue")
    @set:JvmName("legalEntityValue")
    var legalEntity: LegalEntity? = null
    var currentCart: Cart? = null
    @get:JvmName("iBanRedirectValue")
    @set:JvmName("iBanRedirectValue")
    var iBanRedirect: IBanRedirect? = null
    var ssoToken: String? = null
    var vehicleOnRegistration: VehicleOnRegistrationModel? = null
    // Cleared as soon as a customer is present
    var selectedCountryCode: String? = null
        get() {
            // The clearing happens on read and writes the backing field, so it sticks. For
            // example, if "DE" is set, a customer is then set and the code is read, it returns
            // null. It keeps returning null even after reset() removes the customer.
            if (currentCustomer != null) {
                field = null
            }
            return field
        }
    @get:JvmName("defaultParkingOrderValue")
    @set:JvmName("defaultParkingOrderValue")
    var defaultParkingOrder: OrderModel? = null
    @get:JvmName("lttParkingOrderValue")
    @set:JvmName("lttParkingOrderValue")
    var lttParkingOrder: OrderLongTermTicket? = null

    // Getter and setter functions for the callers that use them rather than the properties.

    fun getCurrentCustomer(): CustomerModel? = currentCustomer

    /**
     * These explicit accessors read and write the same backing fields as the properties, so both
     * ways of access stay in step.
     */
    fun setCurrentCustomer(value: CustomerModel?) {
        currentCustomer = value
    }

    fun getPaymentMethods(): ArrayList<PaymentMethodModel>? = paymentMethods

    fun setPaymentMethods(value: ArrayList<PaymentMethodModel>?) {
        paymentMethods = value
    }

    fun getCurrentTransactionNote(): Subject<String> = currentTransactionNote

    fun setCurrentTransactionNote(value: Subject<String>) {
        currentTransactionNote = value
    }

    fun getVehicleCategory(): VehicleCategory? = vehicleCategory

    fun setVehicleCategory(value: VehicleCategory?) {
        vehicleCategory = value
    }

    fun getOrderConfirmation(): ConfirmationModel? = orderConfirmation

    fun setOrderConfirmation(value: ConfirmationModel?) {
        orderConfirmation = value
    }

    fun getParkingSessions(): ParkingSessions? = parkingSessions

    fun setParkingSessions(value: ParkingSessions?) {
        parkingSessions = value
    }

    fun getDeeplinkPosition(): PositionLatLonZoom? = deeplinkPosition

    fun setDeeplinkPosition(value: PositionLatLonZoom?) {
        deeplinkPosition = value
    }

    fun getBillingAccount(): BillingAccount? = billingAccount

    fun setBillingAccount(value: BillingAccount?) {
        billingAccount = value
    }

    fun getLegalEntity(): LegalEntity? = legalEntity

    fun setLegalEntity(value: LegalEntity?) {
        legalEntity = value
    }

    fun getIBanRedirect(): IBanRedirect? = iBanRedirect

    fun setIBanRedirect(value: IBanRedirect?) {
        iBanRedirect = value
    }

    fun getDefaultParkingOrder(): OrderModel? = defaultParkingOrder

    fun setDefaultParkingOrder(value: OrderModel?) {
        defaultParkingOrder = value
    }

    fun getLttParkingOrder(): OrderLongTermTicket? = lttParkingOrder

    fun setLttParkingOrder(value: OrderLongTermTicket?) {
        lttParkingOrder = value
    }


    /**
     * This must run on the main thread, because it writes LiveData.value directly.
     */
    fun reset() {
        // Set to false rather than null, so observers see an explicit "not blocked" value after a
        // reset.
        blockedAfterThreeUnsuccessfulPaymentAttempts.value = false
        parkingSessions = null
        currentCustomer = null
        // The list is emptied in place before the reference is dropped, so any other holder of the
        // same ArrayList also sees it empty. Inside apply, paymentMethods still refers to the
        // repository property.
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
