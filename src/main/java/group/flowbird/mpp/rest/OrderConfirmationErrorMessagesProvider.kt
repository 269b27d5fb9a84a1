package group.flowbird.mpp.rest

import android.content.Context
import group.flowbird.mpp.Constants
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * Message to show for a failed order confirmation: the order-confirmation wording of the error,
 * else the generic one.
 */
object OrderConfirmationErrorMessagesProvider {

    @JvmStatic
    fun getUserErrorResId(context: Context, errorBodyMessage: String, code: Int): Int =
        UserErrorProvider.getUserErrorMessageResID(
            ParkeonApiError(errorBodyMessage, code),
            Constants.ORDER_CONFIRM_ERRORS
        )
}
