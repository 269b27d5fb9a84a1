/*
 * Declares callbacks taking an Intent, a URL string, or a nullable finished-page URL.
 */
package group.flowbird.mpp.fragments.directDebit

import android.content.Intent

interface BankRedirectCallback {

    fun onOpenBankApp(intent: Intent)

    fun onOpenBankAppWithUrl(url : String)

    fun onPageFinished(url : String?)

}
