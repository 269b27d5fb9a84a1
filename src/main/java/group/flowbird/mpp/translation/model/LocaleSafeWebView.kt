/*
 * A WebView that, in each of its constructors, sets the application language to the signed-in
 * customer's language when it is hosted by an AbstractActivity with language selection enabled. A
 * host without that feature, or with no current customer, is left unchanged.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.customer.CustomerModel

class LocaleSafeWebView:WebView {
    constructor(context: Context) : super(context) {
        applyCustomerLanguage();
    }

    /**
     * Applies the language of the current [CustomerModel] when language selection is enabled
     */
    private fun applyCustomerLanguage() {
        // A context that is not an AbstractActivity yields null, and nothing is applied.
        val activity:AbstractActivity? = this.context as? AbstractActivity
        if(activity == null) {
            return
        }

        if(activity.uiParams.isLanguageSelectionFeatureEnabled) {
            // With no signed-in customer the language is left as it is.
            val customer:CustomerModel? = activity.flowbirdRepository.accountRepository.currentCustomer
            if(customer != null) {
                ApplicationParkeon.setLanguage(activity, customer.getLanguage(activity))
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyCustomerLanguage()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyCustomerLanguage()
    }
}
