/*
 * Supplies the text a list pick field shows for each payment account, chosen by the account's
 * payment method type. The shown text is one of four things: a label, a masked card number, a
 * recipient name, or the method's translated name.
 */
package group.flowbird.mpp.ticketSearch

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.RequiresApi
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.searchFields.PaymentAccount
import group.flowbird.mpp.translation.model.DynamicViewUtils

class CardPickField : ListPickInputField<PaymentAccount> {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
		context, attrs, defStyleAttr
	)

	@RequiresApi(api = 21)
	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
		context, attrs, defStyleAttr, defStyleRes
	)

	override fun getValueText(value: PaymentAccount): String {
		// An account whose payment method matches no known type is treated as a bank card.
		val method = PaymentMethodType.findByPSP(value.paymentMethod) ?: PaymentMethodType.BANK_CARD

		when (method) {
			PaymentMethodType.BANK_CARD -> {
				return if (!value.label.isNullOrEmpty()) {
					value.label
				} else {
					DynamicViewUtils.getMaskedPan(value.maskedPANNumber)!!
				}
			}
			PaymentMethodType.PCARD -> {
				return DynamicViewUtils.getMaskedPan(value.maskedPANNumber, DynamicViewUtils.MaskedPanType.PCardMaskedPan)!!.trim()
			}
			PaymentMethodType.EPURSE -> {
				if (!value.recipientName.isNullOrEmpty()) {
					return value.recipientName
				}
			}
			else -> {
			}
		}
		// Reached for an e-purse with no recipient name, and for every type not handled above.
		return DynamicViewUtils.getTranslatedText(method.displayNameId, "").toString()
	}
}
