/*
 * Shared base for third-party payment platforms. The init block injects the repository, so its
 * getters work only after construction. The current customer and order confirmation are always
 * read live from the account repository. The activity and callback are held only through weak
 * references. By default a platform declares no app package, no fallback link and no install
 * check.
 */
package group.flowbird.mpp.payment.thirdParties

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson

import java.lang.ref.WeakReference

import javax.inject.Inject

abstract class BasePaymentPlatform(
    activity: AbstractActivity,
    thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack
) : ThirdPartyPaymentPlatforms {

    @Inject
    protected lateinit var flowbirdRepository: FlowbirdRepository

    init {
        // If rootComponent is null, injection is skipped and any later read of flowbirdRepository
        // throws because the lateinit field was never set.
        ApplicationParkeon.rootComponent?.inject(this)
    }


    /**
     * Throws a NullPointerException when no customer is logged in.
     */
    protected val currentCustomer: CustomerModel
        get() = flowbirdRepository.accountRepository.currentCustomer!!

    /**
     * The cast throws if the stored confirmation is null or is another type.
     */
    val orderConfirmation: OrderConfirmationJson
        get() = flowbirdRepository.accountRepository.orderConfirmation as OrderConfirmationJson

    /**
     * Weak, so get() returns null once the activity has been collected, and callers must handle
     * that.
     */
    protected val activityRef: WeakReference<AbstractActivity> =
        WeakReference(activity)

    val callBackRef: WeakReference<ThirdPartyPaymentCallBack> =
        WeakReference(thirdPartyPaymentCallBack)



    override val packageName: String?
        get() = null
    override val messageIdIfAppNotInstalled: Int?
        get() = null
    override val fallbackLinkIfAppNotInstalled: String?
        get() = null
    override val checkIfAppInstalled: Boolean
        get() = false

}
