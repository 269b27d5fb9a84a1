/*
 * Handles a Samsung Pay card-info query. If any returned card's brand matches an accepted card
 * type, the fragment gets a Samsung Pay item. Otherwise, or on failure, Samsung Pay is only marked
 * as checked.
 */
package group.flowbird.mpp.fragments.payment

import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.samsungPay.SamsungPayHelper

class CardInfoResultListener(
	private val cardTypeAccepted: List<*>,
	private val fragment: BasePaymentTypeListFragment,
	private val paymentMethod: PaymentMethodInterface,
	psm: BasePaymentTypeListFragment,
	) : PaymentManager.CardInfoListener {
	override fun onResult(cardResponse: List<CardInfo>?) {
			// `.let` is called without a safe call, so it runs even when the list is null; a
			// missing response then takes the else branch, the same as no match.
			cardResponse?.firstOrNull { cardInfo ->
				cardTypeAccepted.any { card ->
					SamsungPayHelper.getSamsungCardBrand(if (card is CardPayment) card.cardName else card as String) == cardInfo.brand
				}
			}.let {
				if(it != null){
					fragment.addSamsungPayItem(paymentMethod)
				}
				else {
					fragment.setSamsungPayChecked(true)
				}
			}
	}

	override fun onFailure(p0: Int, p1: Bundle?) {
		fragment.setSamsungPayChecked(true)
	}

}
