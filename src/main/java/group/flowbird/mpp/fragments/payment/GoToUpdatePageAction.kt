/*
 * No-argument callback that sends the wrapped Samsung Pay client to its update page.
 */
package group.flowbird.mpp.fragments.payment

import com.samsung.android.sdk.samsungpay.v2.SamsungPay

class GoToUpdatePageAction(private val samsungPay: SamsungPay) : () -> Unit {
	override fun invoke() {
		samsungPay.goToUpdatePage()
	}
}
