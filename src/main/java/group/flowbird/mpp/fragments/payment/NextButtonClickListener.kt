/*
 * Click handler for a smooth-payment row's next button. If the validity captured at construction
 * was true, it passes the row's item to the fragment and then selects that row.
 */
package group.flowbird.mpp.fragments.payment

import android.view.View

class NextButtonClickListener(
	private val isFormValid: Boolean,
	private val fragment: BasePaymentTypeListFragment,
	private val holder: BasePaymentTypeListFragment.SmoothPaymentViewHolder
) : View.OnClickListener {
	override fun onClick(p0: View?) {
		if (isFormValid) {
			val paymentModel =
				fragment.getItemByIndex(holder.bindingAdapterPosition) as SmoothPaymentUi
			fragment.onSmoothPaymentClicked(paymentModel)
			fragment.selectItem(holder.bindingAdapterPosition)
		}
	}
}
