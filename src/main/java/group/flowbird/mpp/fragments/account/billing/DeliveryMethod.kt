/*
 * Pairs each billing delivery method with a method string and a string resource for its group
 * title, and finds a method from its string.
 */
package group.flowbird.mpp.fragments.account.billing

import androidx.annotation.StringRes
import group.flowbird.mpp.R

enum class DeliveryMethod(val method: String, @StringRes val textId: Int) {
    DELIVERY_METHOD_PAPER("Paper", R.string.billing_paper_delivery_method_group_title),
    DELIVERY_METHOD_EMAIL("Email", R.string.billing_Email_delivery_method_group_title),
    DELIVERY_METHOD_SMS("Sms", R.string.billing_sms_delivery_method_group_title);

    companion object {
        /**
         * Ignores case, so "EMAIL" or "email" give DELIVERY_METHOD_EMAIL; an unmatched string
         * gives null.
         */
        fun getDeliveryMethod(method: String): DeliveryMethod? {
            values().forEach {
                if (it.method.equals(method, true)) {
                    return it
                }
            }
            return null
        }
    }
}
