/*
 * Shows the error raised when a billing address fails checking, in one of two forms chosen by
 * customer category. Non-employees get a change/cancel dialog through the fragment's screen
 * manager, and its positive button opens the billing address screen. Employees get a plain message
 * whose only button dismisses it. The companion holds the two click handlers, so the lambdas
 * capture only the values passed in.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.fragments.account.BillingAddressFragment

class AvsErrorDialogAction(
    private val customerCategory: CustomerCategory?,
    private val fragment: AbstractSummaryFragment,
    private val dialogId: Int
) {
    fun show() {
        // This compares the enum constant by reference, and a null category also takes this
        // branch, so only EMPLOYEE gets the plain message. If the screen manager is null, nothing
        // is shown.
        if (customerCategory !== CustomerCategory.EMPLOYEE) {
            val screenManager = fragment.screenManager
            screenManager?.displayAlertDialog(
                dialogId,
                R.string.title_invalid_billing_address,
                R.string.action_change,
                R.string.action_cancel
            ) { dialog, which -> onBillingAddressConfirm(fragment, dialog, which) }
        } else {
            fragment.showAlertDialog(
                R.string.title_invalid_billing_address,
                R.string.msg_billing_address_incomplete,
                false,
                DialogInterface.OnClickListener { dialog, button -> dismissDialog(dialog, button) },
                null
            )
        }
    }

    companion object {

        private fun dismissDialog(dialog: DialogInterface, button: Int) {
            dialog.dismiss()
        }

        private fun onBillingAddressConfirm(
            fragment: AbstractSummaryFragment,
            dialog: DialogInterface?,
            which: Int
        ) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val screenManager = fragment.screenManager
                screenManager?.goToFragment(
                    BillingAddressFragment::class.java.canonicalName,
                    BaseAddressFragment.createArguments(true),
                    false
                )
            }
        }
    }
}
