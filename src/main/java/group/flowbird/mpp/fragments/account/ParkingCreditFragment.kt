/*
 * Shows the billing account's parking credit as three amounts: granted, spent and remaining, each
 * formatted in the account currency. onViewCreated sets the toolbar and applies the white-branding
 * parameters, then reads the values once from the repository. If the billing data or its
 * parkingCredit is missing, the value views keep their layout text.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.ParkingCreditFragmentBinding
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.ParkingCreditFragmentSetter

class ParkingCreditFragment(
    override val trackScreenNameResId: Int? = null
) : HeaderAbstractFragment() {

    private val headerStringResId: Int = R.string.credit_heading

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ParkingCreditFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Valid only after initViewBinding has inflated this binding type; reading it earlier fails
     * the cast.
     */
    private val creditBinding get() = binding as ParkingCreditFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(creditBinding.toolbar.root)

        ParkingCreditFragmentSetter().setParams(binding, uiParams)

        flowbirdRepository.accountRepository.billingAccount?.data?.let { data ->
            val formatter = data.currency?.let { CurrencyAmountFormatter(it, false) }
            data.parkingCredit?.let { credit ->
                creditBinding.tvAmountGrantedValue.text = formatAmountOrEmpty(formatter, credit.issuedAmount)
                creditBinding.tvAmountSpentValue.text = formatAmountOrEmpty(formatter, credit.consumedAmount)
                creditBinding.tvBalanceValue.text = formatAmountOrEmpty(formatter, credit.remainingAmount)
            }
        }
    }

    override fun getHeaderStringResId(): Int {
        return headerStringResId
    }

    /**
     * Returns "" for a null or empty amount or a missing formatter; otherwise returns the
     * formatter's output, or "" if that output is null.
     */
    private fun formatAmountOrEmpty(formatter: CurrencyAmountFormatter?, amount: String?): String {
        if (amount.isNullOrEmpty()) return ""
        return formatter?.getFormattedAmount(amount) ?: ""
    }
}
