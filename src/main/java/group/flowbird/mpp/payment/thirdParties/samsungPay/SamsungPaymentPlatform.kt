/*
 * Runs a Samsung Pay in-app payment for an order confirmation: pay opens the Samsung custom
 * payment sheet and a listener handles its outcome. On success the returned credentials are
 * prepared with the Samsung Pay method's PSP and sent to the backend confirmation call in the
 * activity's lifecycle scope, and the result goes to the callback. Activity and callback are read
 * through references whose get may return null, so each use is skipped when they are gone.
 */
package group.flowbird.mpp.payment.thirdParties.samsungPay

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.payment.thirdParties.BasePaymentPlatform
import group.flowbird.mpp.payment.thirdParties.ThirdPartyPaymentCallBack
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils

import kotlinx.coroutines.launch

class SamsungPaymentPlatform(activity: AbstractActivity, private val pspId: String, thirdPartyPaymentCallBack: ThirdPartyPaymentCallBack): BasePaymentPlatform(activity,thirdPartyPaymentCallBack) {

	/**
	 * Takes the first payment method whose type matches Samsung Pay, ignoring case; throws if
	 * paymentMethods is null or has no such entry.
	 */
	private fun findSamsungPayMethod() : PaymentMethodInterface {
		return orderConfirmation.paymentMethods?.firstOrNull {
			return@firstOrNull it.type.equals(PaymentMethodType.SAMSUNG_PAY.type,ignoreCase = true)
		}!!
	}

	/**
	 * Does nothing; the payment outcome arrives through the listener built in pay.
	 */
	override suspend fun parseResult(resultCode: Int, data: Intent?) {

	}

	override suspend fun pay(force: Boolean) {
		// Without an activity, no sheet is opened and no callback fires.
		activityRef.get()?.let {activity ->
			val listener = object :
				PaymentManager.CustomSheetTransactionInfoListener {
				override fun onSuccess(
					response: CustomSheetPaymentInfo,
					paymentCredentials: String,
					extraPaymentData: Bundle?,
				) {
					// A null result is reported as an error with an empty message, and the backend
					// is not called.
					val preparedCredentials = SamsungPayHelper.preparePaymentCredentials(paymentCredentials, findSamsungPayMethod().psp!!)
					if (preparedCredentials != null) {
						callBackRef.get()?.startEnqueryRequest()
						with(ProgressBarJobUtils) {
							activity.lifecycleScope.launch {
								BaseRepository.safeApiCall {
									// The card type may be null if the brand has no mapping, and
									// the last four digits are null when the metadata lacks that
									// key.
									Rest.samsungPayOrderConfirm(orderConfirmation,preparedCredentials,SamsungPayHelper.getCardTypeBySamsungCardBrand(response.cardInfo.brand)?.type,response.cardInfo.cardMetaData.getString("last4Fpan",null),pspId)
								}.let {
									when (it) {
										is HttpResult.Success -> {
											// The cast throws if the success payload is not an
											// OrderConfirmationJson.
											callBackRef.get()?.onSuccess(it.data as OrderConfirmationJson)
										}
										is HttpResult.Error -> {
											callBackRef.get()?.onError(it.parkeonApiError.messageId,false)
										}
									}
								}
							}.manageProgressbarVisibility()
						}
					} else {
						callBackRef.get()?.onError(R.string.empty, false)
					}
				}

				override fun onCardInfoUpdated(
					selectedCardInfo: CardInfo?,
					customSheet: CustomSheet?,
				) {
					try {
						// Any throwable here, including a missing merchant id, becomes an error
						// callback.
						SamsungPayHelper.updateCustomSheet(activity, findSamsungPayMethod().merchantId!!, customSheet)
					} catch (throwable: Throwable) {
						throwable.printStackTrace()
						callBackRef.get()?.onError(R.string.empty, false)
					}
				}

				override fun onFailure(
					errorCode: Int,
					errorData: Bundle?,
				) {
					// errorCode and errorData are not used; every failure gives the same generic
					// message.
					callBackRef.get()?.onError(R.string.generic_error, false)
				}
			}
			SamsungPayHelper.startInAppPayWithCustomSheet(activity, orderConfirmation, listener,findSamsungPayMethod().merchantId!!)
		}
	}
}
