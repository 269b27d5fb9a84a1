/*
 * Shows a confirmation screen after an e-mail has been sent, fitting title, body, buttons and
 * visibility to the screen that opened it. onCreate reads a registration id and two e-mail
 * addresses from the arguments. onViewCreated then applies the styling setter, picks a layout for
 * that id and attaches the click listeners. Each listener branches on the same id again, so a tap
 * can open the mail app, ask MessageSentActivity to resend a verification mail, go back, or
 * restart the task at login, account setup or the main screen. The companion object's keys are the
 * shared contract with callers.
 */
package group.flowbird.mpp.fragments

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.MessageSentFragmentLayoutBinding
import group.flowbird.mpp.utils.AccountSetupUtil
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.views.ManagedAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.MessageSentFragmentSetter

class MessageSentFragment : ManagedAbstractFragment() {

    // Navigation state — captured from arguments in onCreate
    private var registrationId = 0
    /**
     * Both addresses default to the empty string, so the blank checks in onResendRequested need no
     * null handling. resetPasswordEmail is read only by the reset-password and expired-email
     * branches, and verificationEmail only by the resend path.
     */
    private var resetPasswordEmail = ""
    private var verificationEmail = ""

    /**
     * Casts the base class's binding to this screen's generated type so views can be reached by
     * name; the cast fails if binding holds any other binding type.
     */
    private val layoutBinding: MessageSentFragmentLayoutBinding
        get() = binding as MessageSentFragmentLayoutBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return MessageSentFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Closing the dialogs on pause keeps them from staying on screen while this screen is left
        // or replaced.
        dismissAlertDialog()
        hideProgressDialog()
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The styling setter runs before applyRegistrationLayout, so where both touch the same
        // view, the per-screen text and visibility set next are what remain.
        MessageSentFragmentSetter().setParams(binding, uiParams)
        applyRegistrationLayout()
        setupOpenMailListener()
        setupResendListener()
        setupBottomMessageListener()
        setupBackHeaderListener()
    }

    // ── Navigation dispatch ────────────────────────────────────────────────────

    /** Shows the layout that matches the source screen. */
    private fun applyRegistrationLayout() {
        // registrationId is already set here because onCreate runs before onViewCreated. For
        // example, 105 (quotation) relabels the open-mail button to go to login and hides the
        // resend and bottom links. An id of 0, or any unknown value, changes nothing and leaves
        // the layout's defaults.
        when (registrationId) {
            KEY_BUSINESS_ACCOUNT_CREATION -> {
                layoutBinding.tvTitleMessageSent.text = getTranslatedString(R.string.message_sent)
                layoutBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.successful_registration_for_business_account)
                layoutBinding.tvBottomMessageSent.text = getTranslatedString(R.string.login)
            }
            KEY_PRIVATE_ACCOUNT_CREATION -> {
                layoutBinding.tvTitleMessageSent.text = getTranslatedString(R.string.message_sent)
                layoutBinding.tvBodyMessageSent.text =
                    getTranslatedString(R.string.message_sent_body)
                layoutBinding.tvBottomMessageSent.text = getTranslatedString(R.string.login)
            }
            KEY_BUSINESS_ACCOUNT_CREATION_QUOTATION -> {
                layoutBinding.tvTitleMessageSent.text = getTranslatedString(R.string.quotation_request_sent_title)
                layoutBinding.tvBodyMessageSent.text = getTranslatedString(R.string.quotation_request_sent_body)
                layoutBinding.btnOpenMailApp.text = getTranslatedString(R.string.go_to_login)
                layoutBinding.tvResendMessage.visibility = View.GONE
                layoutBinding.tvBottomMessageSent.visibility = View.GONE
            }
            KEY_RESET_PASSWORD, KEY_VERIFY_EXPIRED_EMAIL -> setupResetPasswordLayout(resetPasswordEmail)
            KEY_VERIFY_EMAIL                             -> setupVerifyEmailLayout()
            KEY_ACCOUNT_CREATION_FACEBOOK,
            KEY_ACCOUNT_CREATION_GOOGLE                  -> setupFloatingButtonLayout()
            else                                         -> { /* no-op */ }
        }
    }

    /**
     * Joins description 1, the address with a space on each side, and description 2. A null
     * address would appear as the text null, and an empty one leaves two adjacent spaces.
     */
    private fun buildMaskedEmailBody(email: String?): String =
        getTranslatedString(R.string.check_email_description_1) +
        " $email " +
        getTranslatedString(R.string.check_email_description_2)

    private fun navigateToMainScreenClicked() {
        navigateToMainScreen()
    }

    /** Primary action button tapped — routes to login or main screen based on source screen. */
    private fun onRegistrationButtonClicked() {
        // Only the floating button from setupFloatingButtonLayout calls this. In practice it runs
        // for the Facebook and Google ids, which fall to the else branch and go to the main
        // screen.
        when (registrationId) {
            KEY_PRIVATE_ACCOUNT_CREATION, KEY_BUSINESS_ACCOUNT_CREATION -> navigateToMainScreen()
            KEY_VERIFY_EXPIRED_EMAIL, KEY_RESET_PASSWORD                -> navigateToLogin()
            KEY_VERIFY_EMAIL                                            -> navigateToMainScreen()
            else                                                        -> navigateToMainScreen()
        }
    }

    /** Closes the current screen. */
    private fun closeScreen() {
        // Finishing the host activity removes this screen; setupVerifyEmailLayout is where the
        // back-header icon that triggers it is made visible.
        activity?.finish()
    }

    // ── Layout configuration ───────────────────────────────────────────────────

    private fun setupResetPasswordLayout(email: String?) {
        layoutBinding.tvTitleMessageSent.text = getTranslatedString(R.string.check_your_inbox)
        // The expired-verification id shares this layout, so both cases show resetPasswordEmail in
        // the body.
        layoutBinding.tvBodyMessageSent.text = buildMaskedEmailBody(email)
        layoutBinding.tvBottomMessageSent.text = getTranslatedString(R.string.use_another_account)
    }

    private fun setupVerifyEmailLayout() {
        layoutBinding.ivMessageSentLogo.setBackgroundResource(R.drawable.oval_highlighted_theme_background)
        layoutBinding.tvTitleMessageSent.text = getTranslatedString(R.string.verify_your_email)
        layoutBinding.tvBodyMessageSent.text = getTranslatedString(R.string.message_sent_body)
        layoutBinding.tvBodyMessageBelow.visibility = View.VISIBLE
        layoutBinding.tvBodyMessageBelow.text = getTranslatedString(R.string.problems_verifying_email)
        layoutBinding.tvResendMessage.text = getTranslatedString(R.string.resend)
        layoutBinding.tvResendMessage.setTypeface(null, Typeface.BOLD)
        layoutBinding.ivBackHeader.visibility = View.VISIBLE
    }

    private fun setupFloatingButtonLayout() {
        layoutBinding.logo.visibility = View.VISIBLE
        layoutBinding.ivMessageSentLogo.setBackgroundResource(R.drawable.ic_icon_gray_100_background_circle)
        layoutBinding.tvTitleMessageSent.text = getTranslatedString(R.string.message_sent)
        layoutBinding.tvBodyMessageSent.text = getTranslatedString(R.string.please_go_to_inbox_to_continue)
        // The floating button takes the place of the open-mail, resend and bottom links, which are
        // hidden. Its listener is attached here rather than in onViewCreated because only these
        // layouts show it.
        layoutBinding.floatingBottomButton.root.visibility = View.VISIBLE
        layoutBinding.floatingBottomButton.root.text = getTranslatedString(R.string.great)
        layoutBinding.btnOpenMailApp.visibility = View.GONE
        layoutBinding.tvResendMessage.visibility = View.GONE
        layoutBinding.tvBottomMessageSent.visibility = View.GONE
        layoutBinding.floatingBottomButton.root
            .setOnClickListener { onRegistrationButtonClicked() }
    }

    private fun setupBackHeaderListener() {
        layoutBinding.ivBackHeader.setOnClickListener { closeScreen() }
    }

    private fun setupBottomMessageListener() {
        // The bottom link always goes through navigateToMainScreen, whatever text the current
        // layout gives it.
        layoutBinding.tvBottomMessageSent.setOnClickListener { navigateToMainScreenClicked() }
    }

    private fun setupOpenMailListener() {
        layoutBinding.btnOpenMailApp.setOnClickListener { openMailAppOrContinue() }
    }

    private fun setupResendListener() {
        layoutBinding.tvResendMessage.setOnClickListener { onResendRequested() }
    }

    /** Resend-email tapped — behaviour varies by source screen. */
    private fun onResendRequested() {
        // For the reset and expired ids, a non-blank reset address sends the user back to the
        // previous screen instead of showing a dialog. For every other id the argument address is
        // preferred; if it is blank, the current customer's address is used. If neither is
        // available, the tap does nothing.
        when (registrationId) {
            KEY_RESET_PASSWORD, KEY_VERIFY_EXPIRED_EMAIL -> {
                if (resetPasswordEmail.isNotBlank()) activity?.onBackPressed()
            }
            else -> {
                if (verificationEmail.isNotNullOrBlank()) {
                    showResendDialog(verificationEmail)
                } else {
                    val customer = flowbirdRepository.accountRepository.getCurrentCustomer()
                    val customerEmail = customer?.person?.email
                    // The explicit null check lets Kotlin smart-cast customerEmail to String for
                    // showResendDialog.
                    if (customerEmail != null && customerEmail.isNotNullOrBlank()) {
                        showResendDialog(customerEmail)
                    }
                }
            }
        }
    }

    private fun openMailAppOrContinue() {
        // The quotation id leaves for login and the Facebook id for the main screen. Every other
        // id stores false through AccountSetupUtil.saveFromAccountSetupFlow and then opens a mail
        // app.
        when (registrationId) {
            KEY_BUSINESS_ACCOUNT_CREATION_QUOTATION -> navigateToLoginClearingStack()
            KEY_ACCOUNT_CREATION_FACEBOOK -> navigateToMainScreen()
            else -> {
                AccountSetupUtil.saveFromAccountSetupFlow(activity, false)
                UiUtils.openMailApp(activity)
            }
        }
    }

    private fun navigateToLoginClearingStack() {
        val act = activity ?: return
        startActivity(
            Intent(act, LoginActivity::class.java).apply {
                // NEW_TASK combined with CLEAR_TASK discards the current task's activities, so
                // pressing back from login cannot return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }

    /** Asks for confirmation before requesting a new verification e-mail. */
    private fun showResendDialog(email: String) {
        // The resend request is a MessageSentActivity method, so under any other host activity the
        // dialog is skipped without notice.
        val messageSentActivity = activity as? MessageSentActivity ?: return

        Popup(messageSentActivity, uiParams, R.string.resend_email_title).apply {
            setMessage(getTranslatedString(R.string.resent_email_verification))
            setCancelable(true)
            // Only the positive button asks MessageSentActivity for a new verification link for
            // the given address.
            setPositiveButton(
                getTranslatedString(R.string.okay),
                DialogInterface.OnClickListener { _, _ ->
                    messageSentActivity.callApiGetEmailVerificationLink(email)
                }
            )
            setNegativeButton(getTranslatedString(R.string.cancel))
            show()
        }
    }

    // ── Navigation helpers ─────────────────────────────────────────────────────

    private fun navigateToLogin() {
        val act = activity ?: return
        startActivity(
            Intent(act, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
    }

    private fun navigateToMainScreen() {
        val act = activity ?: return
        // Post-payment countries continue to account setup instead of the main screen: when
        // isPostPaymentCountry returns true, the new task starts at AccountSetupActivity.
        val destination = if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository))
            Intent(act, AccountSetupActivity::class.java)
        else
            Intent(act, MainActivity::class.java)
        // Clearing the task means the new root activity cannot navigate back to this confirmation
        // screen.
        destination.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        act.startActivity(destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so the values exist before onViewCreated uses them. With no arguments at all,
        // the id stays 0 and both addresses stay empty.
        arguments?.let { args ->
            registrationId = args.getInt(
                "fragment_registration_id_bundle",
                0
            )
            resetPasswordEmail = args.getString(
                "fragment_reset_password_email",
                ""
            )
            verificationEmail = args.getString(
                "email_for_verification",
                ""
            )
        }
    }

    /**
     * Callers pass these values under fragment_registration_id_bundle. They must stay distinct
     * because every when dispatch matches on them; the default 0 matches none of them.
     */
    companion object {
        const val KEY_PRIVATE_ACCOUNT_CREATION           = 101
        const val KEY_ACCOUNT_CREATION_FACEBOOK          = 102
        const val KEY_BUSINESS_ACCOUNT_CREATION          = 103
        const val KEY_ACCOUNT_CREATION_GOOGLE            = 104
        const val KEY_BUSINESS_ACCOUNT_CREATION_QUOTATION = 105
        const val KEY_RESET_PASSWORD                     = 106
        const val KEY_VERIFY_EMAIL                       = 108
        const val KEY_VERIFY_EXPIRED_EMAIL               = 109
    }
}
