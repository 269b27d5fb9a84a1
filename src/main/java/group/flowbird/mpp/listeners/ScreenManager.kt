/*
 * Declares the screen-level services an activity provides to its fragments and helpers. These
 * cover progress and alert dialogs, back-pressed messages, checks for third-party apps with
 * redirects to the store, fragment navigation, login and a critical error dialog.
 */
package group.flowbird.mpp.listeners

import android.content.DialogInterface
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager

import group.flowbird.mpp.R

interface ScreenManager {

    fun displayProgressDialog(isShadowed: Boolean = false, specificMessage: String? = null)
    fun hideProgressDialog()

    fun displayBackPressedMessage(msgResId: Int, beforeBack: Runnable? = null)
    fun displayBackPressedMessage(message: String, beforeBack: Runnable? = null)
    fun displayBackPressedMessageWithContactUs(@StringRes message: Int, beforeBack: Runnable? = null)

    fun checkThirdPartyAppInstalled(appPackage: String?): Boolean
    fun openStoreIfAppNotInstalled(appPackage: String, notInstalledMessage: CharSequence? = null)
    fun goToPlayMarket(appPackage: String)

    /**
     * These goToFragment overloads have empty default bodies, so an implementer that does not
     * override them navigates nowhere, silently.
     */
    open fun goToFragment(fragMan: FragmentManager, canonicalName: String?, args: Bundle? = null, replace: Boolean? = false) { }
    /**
     * A call that passes only a name resolves to this overload rather than the one with defaulted
     * arguments, so each overload must be overridden separately.
     */
    open fun goToFragment(canonicalName: String?) {}
    open fun goToFragment(canonicalName: String?, args: Bundle? = null, replace: Boolean? = false) {}

    fun goToLogin()

    fun showCriticalErrorDialog()

    /**
     * The buttons default to the ok and cancel strings. Passing null for a button id leaves its
     * handling to the implementer.
     */
    fun displayAlertDialog(message: CharSequence,
                           @StringRes titleResId: Int? = null,
                           @StringRes positiveBtnTitleId: Int? = R.string.ok,
                           @StringRes negativeBtnTitleId: Int? = R.string.cancel,
                           clickListener: DialogInterface.OnClickListener? = null
    )


    /**
     * @param titleColor Overrides the title color. Can be null.
     */
    fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence? = null,
        titleColor: Int?,
        @StringRes positiveBtnTitleId: Int? = R.string.ok,
        @StringRes negativeBtnTitleId: Int? = R.string.cancel,
        clickListener: DialogInterface.OnClickListener? = null
    )

    /**
     * Same as the CharSequence form, but the message is a string resource that the implementer
     * resolves.
     */
    fun displayAlertDialog(@StringRes messageResId: Int,
                           @StringRes titleResId: Int? = null,
                           @StringRes positiveBtnTitleId: Int? = R.string.ok,
                           @StringRes negativeBtnTitleId: Int? = R.string.cancel,
                           clickListener: DialogInterface.OnClickListener? = null
    )

}
