/*
 * Reacts to the Samsung Pay status check and decides how the payment list fragment offers Samsung
 * Pay. Depending on the status, it does one of four things: it adds an item whose cancel callback
 * goes to an update or activation action, queries the user's cards through CardInfoResultListener,
 * adds the plain Samsung Pay item, or only marks Samsung Pay as checked. Failures and unlisted
 * statuses also end in the checked state.
 */
package group.flowbird.mpp.fragments.payment

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper

/**
 * Samsung Pay status listener implementation
 */
class SamsungPayStatusListener(
	private val paymentMethodWithCards: PaymentMethodInterface,
	private val activity: Activity,
	private val partner: String,
	private val fragment: BasePaymentTypeListFragment,
	private val paymentMethod: PaymentMethodInterface,
	psm: BasePaymentTypeListFragment,
	ufm: BasePaymentTypeListFragment,
	private val updatePaymentMethod: PaymentMethodInterface
) : StatusListener {
	override fun onSuccess(status: Int, bundle: Bundle?) {
		when (status) {
			// Status 1: pick the action matching the reported error reason
			1 -> {
				val samsungPayClient = SamsungPayHelper.getSamsungPayClient(activity, partner)
				val goToUpdateDialogAction: (() -> Unit)?

				when (bundle?.getInt("errorReason")) {
					-357 -> {
						goToUpdateDialogAction = GoToUpdatePageAction(samsungPayClient)
					}
					-356 -> {
						goToUpdateDialogAction = ActivateSamsungPayAction(samsungPayClient)
					}
					else -> return
				}
				// Any other error reason, or a null bundle, has already returned above, leaving
				// nothing added and Samsung Pay not marked as checked.
				fragment.addSamsungPayItem(updatePaymentMethod)
				fragment.onCancelCallback = goToUpdateDialogAction
			}
			// Status 2: offer Samsung Pay only if one of its cards is accepted
			2 -> {
				val cardBrands = paymentMethodWithCards.cardTypeAccepted
				// With no accepted brands, no card query is made and Samsung Pay is offered
				// directly.
				if (cardBrands.isNotEmpty()) {
					val cardInfoListener = CardInfoResultListener(cardBrands, fragment,
						paymentMethod, fragment)
					val queryParams = bundleOf()
					SamsungPayHelper.getPaymentManager(activity, partner)
						.requestCardInfo(queryParams, cardInfoListener)
				} else {
					fragment.addSamsungPayItem(paymentMethod)
				}
			}
			else -> {
				fragment.setSamsungPayChecked(true)
			}
		}
	}

	override fun onFail(p0: Int, p1: Bundle?) {
		fragment.setSamsungPayChecked(true)
	}
}
