/*
 * Reports a third-party payment's outcome and progress: errors, success with a confirmation, hooks
 * before and after handing the order to the SDK, and storing a payment method.
 */
package group.flowbird.mpp.payment.thirdParties

import androidx.annotation.StringRes

import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

interface ThirdPartyPaymentCallBack {

    /**
     * isTransactionError defaults to true.
     */
    fun onError(@StringRes errorMessageId: Int, isTransactionError: Boolean = true)
    fun onError(error: ParkeonApiError)
    fun onSuccess(orderConfirmation: ConfirmationModel)
    fun beforeSendingOrderToThirdPartySdk()
    fun afterSendingOrderToThirdPartySdk()
    fun startEnqueryRequest()
    fun storePaymentMethod(paymentMethodModel: PaymentMethodModel)
}
