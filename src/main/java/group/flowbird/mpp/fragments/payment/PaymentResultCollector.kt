/*
 * Collects the HTTP results of adding a payment method and drives the payment-type list fragment's
 * response. A success carrying a PaymentMethodModel is handled by PSP type: some types show a
 * confirmation popup before submitting, and the rest submit the selected item straight away. An
 * existing-account error shows an alert and submits the selection without a model. Any other error
 * goes to the fragment's error handler. Every submission uses the item at the fragment's
 * selectedPosition, which must be a PaymentTypeUiModel.
 */
package group.flowbird.mpp.fragments.payment

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.views.Popup
import kotlinx.coroutines.flow.FlowCollector

class PaymentResultCollector(
	private val fragment: BasePaymentTypeListFragment
) :
	FlowCollector<HttpResult<*>> {
	override suspend fun emit(value: HttpResult<*>) {
		// A success whose data is not a PaymentMethodModel is ignored without any feedback.
		when (value) {
			is HttpResult.Success<*> -> (value.data as? PaymentMethodModel)?.let { paymentMethodModel ->
				when (PaymentMethodType.findByPSP(paymentMethodModel.data.psp)) {
					// These four types submit only after the user taps OK in the popup.
					PaymentMethodType.SMOOTH_PAYMENT, PaymentMethodType.EPURSE, PaymentMethodType.GOOGLE_PAY, PaymentMethodType.SAMSUNG_PAY -> {
						val popup = Popup(fragment.requireContext(), fragment.uiParams)
						popup.setMessage(R.string.ok_payment_method_added_in_app)
						popup.setPositiveButton(R.string.button_ok) { dialog, which ->
							onPaymentMethodConfirmed(fragment, paymentMethodModel, dialog, which)
						}
						fragment.displayDialog(popup)
					}
					else -> {
						val item = fragment.getItemByIndex(fragment.selectedPosition)
						fragment.submitSelection(item as PaymentTypeUiModel, paymentMethodModel)
					}
				}
			}
			is HttpResult.Error -> when (value.parkeonApiError.errorWording) {
				ErrorWording.CUSTOMER_ALREADY_HAS_PAYMENT_ACCOUNT -> {

					fragment.showAlertDialog(
						message = fragment.getTranslatedString(value.parkeonApiError.errorWording.messageId),
						positiveOnClick = { dialog, _ ->
							dialog.dismiss()
						}
					)

					// The submission runs at once and does not wait for the alert to be dismissed.
					val item = fragment.getItemByIndex(fragment.selectedPosition)
					fragment.submitSelection(item as PaymentTypeUiModel)

				}
				else -> {
					fragment.onUnSuccessResponse(value.parkeonApiError)
				}
			}
		}
	}
	private fun onPaymentMethodConfirmed(fragment: BasePaymentTypeListFragment, paymentMethodModel: PaymentMethodModel, dialog: DialogInterface, which: Int) {
		dialog.dismiss()
		val item = fragment.getItemByIndex(fragment.selectedPosition)
		fragment.submitSelection(item as PaymentTypeUiModel, paymentMethodModel)
	}

}
