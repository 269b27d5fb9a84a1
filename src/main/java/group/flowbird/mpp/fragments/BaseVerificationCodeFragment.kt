/*
 * Base screen where the user enters a numeric verification code sent by SMS, with automatic
 * filling from the SMS. When the view is created it styles and labels the widgets, reads the phone
 * number and options from the arguments, and can start the SMS retriever. Once the retriever's
 * start task succeeds or fails, it asks for SMS user consent and then calls the subclass's
 * sendCodeRequest. A code reaches fillVerificationCodeFromSms either from a notification bundle or
 * from the consent activity result. The resend popup either sends a new code through the same path
 * or leads away to change the phone number.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.OnBackFragmentPressedActivity
import group.flowbird.mpp.activities.VerifyNewPhoneActivity
import group.flowbird.mpp.databinding.FragmentVerificationCodeBinding
import group.flowbird.mpp.fragments.account.ModifyPhoneNumberFragment
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.MatchResult

/**
 * Base class for verification code screens.
 *
 * Contains the logic which is common across all the verification code screens, including
 * SMS retrieval and sending new codes.
 */

abstract class BaseVerificationCodeFragment : ScreenTrackAbstractFragment(),
    OnBackFragmentPressedActivity.OnBackFragmentPressed {
    /**
     * Scoped to the activity, so the customer held here is shared with the other fragments of that
     * activity.
     */
    protected val viewModel: RegistrationViewModel by activityViewModels {
        viewModelFactory
    }

    /**
     * Narrows the base binding with a cast, which holds because initViewBinding inflates this
     * binding type.
     */
    final override val binding: FragmentVerificationCodeBinding
        get() = super.binding as FragmentVerificationCodeBinding

    /**
     * Called only after the SMS retriever and consent steps have settled; isResendCode is true
     * only when it comes from the resend popup.
     */
    abstract fun sendCodeRequest(isResendCode: Boolean = false)
    abstract fun onVerificationButtonClicked()

    protected var currentPhone: String? = null
    protected var language: String? = null
    protected var platform: String? = null
    private var smsRetrieverStarted: Boolean = false
    /**
     * Set in onViewCreated from the edit text's max length, so extractSmsCode must not run before
     * the view is created.
     */
    private lateinit var smsVerificationCodePattern: String

    /**
     * Controls starting an SMS retriever and receiving the verification SMS code.
     * sendPhoneVerificationCode value is read from the fragment arguments.
     */
    private var sendPhoneVerificationCode = true

    /**
     * Registered in a field initializer because activity result launchers have to be registered
     * before the fragment is started. A cancelled or refused consent leaves the code field
     * untouched.
     */
    private val smsConsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            fillVerificationCodeFromSms(result.data?.extras)
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        when (id) {
            // SMS verification code received - fill the verification code
            NotificationCenter.ON_CONFIRMATION_SMS_CODE_RECEIVED -> {
                // The bundle is expected to carry the SMS text under
                // SmsRetriever.EXTRA_SMS_MESSAGE; a null bundle just leaves the field unchanged.
                val bundle = obj as Bundle?
                fillVerificationCodeFromSms(bundle)
            }

            // Ask the user for the consent to read the SMS
            NotificationCenter.ON_SMS_CONSENT_REQUEST -> {
                val smsConsentIntent = obj as Intent?

                smsConsentIntent?.let { smsConsentLauncher.launch(it) }
            }

            // Refresh the description with the customer's phone number
            NotificationCenter.ON_PHONE_NUMBER_UPDATED -> {
                // The leading "+" is added here because the stored telephone is prefixed before
                // display; parentheses are stripped before it is highlighted.
                binding.verificationDescription.text = highlightIdentifier(getTranslatedString(
                        2131952299),
                    stripParentheses(("+" + viewModel.newCustomer?.person?.telephone)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use the logged-in customer if there is one
        flowbirdRepository.accountRepository.currentCustomer?.let {
            // The shared customer is replaced only when someone is logged in; otherwise the view
            // model keeps the customer built during registration.
            viewModel.newCustomer = it
        }

        // The code pattern follows the field length, so with a max length of 6 the pattern is six
        // digits in a row.
        val smsCodeLength = binding.verificationEditText.maxLength
        smsVerificationCodePattern = "\\d{$smsCodeLength}"

        binding.apply {
            verificationButton.applyColorOnButton(uiParams.primary100)
            verificationTitle.applyTextColor(uiParams.tertiaryButton100)
            sendNewCodeButton.applyTextColor(uiParams.textActionColor)
            verificationDescription.applyTextColor(uiParams.black100)
            noCodeReceiveText.applyTextColor(uiParams.black100)
            verificationTitle.text = getTranslatedString(
                2131952300)
            noCodeReceiveText.text = getTranslatedString(
                2131952297)
            sendNewCodeButton.text = getTranslatedString(2131952293)
            verificationButton.text = getTranslatedString(2131953292)
        }

        // Getting phone/email value from the arguments
        arguments?.let {
            currentPhone = it.getString("identifier", null)
            // Keeps the shared customer's phone in step with the number this screen was opened
            // for, so the resend popup shows the same number.
            viewModel.newCustomer?.updatePhone(currentPhone)

            it.getInt("code")

            // The elvis fallback keeps platform non-null even if the stored value is null.
            platform = it.getString("SET_LINK_PLATFORM", "") ?: ""

            binding.verificationDescription.text = highlightIdentifier(
                getTranslatedString(2131952299),
                stripParentheses(("+" + currentPhone)))

            // When this is false, neither the retriever nor sendCodeRequest is started from this
            // screen.
            sendPhoneVerificationCode = it.getBoolean("sendPhoneVerificationCode", true)
        }

        // Stored app language, falling back to the device language
        val appLanguageValue = context?.getParkeonSharedPreference()?.getString(
            "group.flowbird.mpp.hong_kong.app_language", uiParams.defaultLanguage)
        // The device locale is used only when there is no context, no preferences, or the
        // preference and its default are both null.
        language = appLanguageValue ?: Locale.getDefault().language

        binding.apply {
            // The button stays disabled until the code listener reports a complete code.
            verificationButton.isEnabled = false

            // A true second value hides the keyboard and enables verification; any edit that makes
            // it false disables the button again.
            verificationEditText.setOnCodeChangedListener { pair ->
                if (pair.second) {
                    hideSoftKeyboard()
                    verificationButton.isEnabled = true
                } else {
                    verificationButton.isEnabled = false
                }
            }

            verificationButton.setOnClickListener {
                onVerificationButtonClicked()
            }

            sendNewCodeButton.setOnClickListener {
                //make a clickEvent on Resend button
                val stringOnClick = getString(2131951859)
                trackEvent(stringOnClick, params = null)

                showResendCodePopup()
            }
        }

        // Starting the retriever also leads, on success or failure, to the first sendCodeRequest,
        // so the first code is requested only here.
        if (sendPhoneVerificationCode) {
            requestSmsRetriever()
        }
    }

    /**
     * Starting SMS Retriever - the helper of the GMS library is used to automatically read codes.
     */
    private fun requestSmsRetriever() {
        // With no attached activity nothing is started and no code is requested.
        activity?.let {
            val client: SmsRetrieverClient = SmsRetriever.getClient(it)

            val task = client.startSmsRetriever()

            // Listen for success/failure of the start Task.
            task.addOnSuccessListener {
                // Recorded so that requestSmsVerificationCode only asks for user consent when the
                // retriever is actually running.
                smsRetrieverStarted = true
                Log.d(this@BaseVerificationCodeFragment::class.java.simpleName,
                    "SMS retriever is started")

                // Request code
                requestSmsVerificationCode()
            }

            task.addOnFailureListener {
                smsRetrieverStarted = false
                Log.d(this@BaseVerificationCodeFragment::class.java.simpleName,
                    "SMS retriever is failed to start")
                // A failed start still requests the code, so the user can type it in by hand.
                requestSmsVerificationCode()
            }
        }
    }

    /**
     * Starts the SMS user consent when the SMS retriever is running, then requests the code.
     *
     * isResendCode flag is passed on to sendCodeRequest.
     */
    private fun requestSmsVerificationCode(isResendCode: Boolean = false) {
        // A null sender passed to startSmsUserConsent lets consent cover an SMS from any sender
        // number.
        activity?.let {
            if (smsRetrieverStarted) {
                val client: SmsRetrieverClient = SmsRetriever.getClient(it)
                client.startSmsUserConsent(null)
                    .addOnFailureListener {
                        Log.d(this::class.java.simpleName, "SMS user consent is failed to start")

                        // The code is sent whether consent starts or not, so a consent failure
                        // only disables auto-fill.
                        sendCodeRequest(isResendCode)
                    }
                    .addOnSuccessListener {
                        sendCodeRequest(isResendCode)
                    }
            } else {
                sendCodeRequest(isResendCode)
            }
        }
    }

    /**
     * Both the notification path and the consent result path end here, so both follow the same
     * length rule.
     */
    private fun fillVerificationCodeFromSms(bundle: Bundle?) {
        val smsArg = bundle?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
        val smsCode = extractSmsCode(smsArg)

        smsCode?.let {
            // Ignore codes of the wrong length
            if (it.length != binding.verificationEditText.maxLength) {
                return
            }

            binding.verificationEditText.text = SpannableStringBuilder(it)
        }
    }

    /**
     * Returns the first run of exactly N digits in the SMS, or null for a null or digit-free
     * message. With N = 6, "Code 1234567" yields "123456".
     */
    private fun extractSmsCode(dataString: String?): String? {
        var code: String? = null
        if (dataString != null) {
            val result: MatchResult? = Regex(smsVerificationCodePattern)
                .find(dataString.subSequence(0, dataString.length))
            code = result?.value
        }
        return code
    }

    /**
     * Joins the text and the number with one space, and strips parentheses from the number only.
     */
    private fun appendIdentifier(text: String,
        identifier: String?) = "$text ${stripParentheses(identifier)}"

    private fun stripParentheses(identifier: String?): String? =
        identifier?.replace("(", "")?.replace(")", "")

    /**
     * The span starts at text.length, so it colours the separating space and the identifier. With
     * "Sent to" (7 chars) and "+3312", characters 7 to 13 are coloured.
     */
    private fun highlightIdentifier(text: String, identifier: String?): SpannableString {
        val mSpan = SpannableString("$text $identifier")
        mSpan.setSpan(ForegroundColorSpan(uiParams.accent100), text.length,
            ("$text $identifier").length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return mSpan
    }

    private fun showResendCodePopup() {
        activity?.let {
            // The message is the text, the stripped telephone, a full stop and a second translated
            // sentence.
            val currentPhone = appendIdentifier(getTranslatedString(2131952295),
                viewModel.newCustomer?.person?.telephone) + ". " + getTranslatedString(
                2131952652)

            Popup(it, uiParams, 2131952296).apply {
                setMessage(currentPhone)
                setNegativeButton(getTranslatedString(2131952294)) { dlg, _ ->
                    // Analytics event
                    val stringOnclickChangePhone =
                        getString(2131951857)
                    trackEvent(stringOnclickChangePhone, params = null)

                    // Branches are checked in order and the first match wins: a logged-in customer
                    // in VerifyNewPhoneActivity, then two-step registration, then a logged-in
                    // customer in ManualRegistrationActivity, then back navigation.
                    if (flowbirdRepository.accountRepository.currentCustomer != null
                        && it is VerifyNewPhoneActivity) {
                        it.redirectToModifyPhoneNumber()
                    }
                    else if (uiParams.isRegistrationTwoStepsEnabled) {
                        (activity as AbstractActivity).backToFragment(
                            PrivateRegistrationFragment()::class.java)
                    }else if (repository.accountRepository.currentCustomer != null &&
                        it is ManualRegistrationActivity) {
                        // Display confirmation popup
                        showConfirmationDialog()
                    } else {
                        activity?.onBackPressed()
                    }
                }
                setPositiveButton(getTranslatedString(2131952298)) { _, _ ->
                    // Analytics event
                    val stringOnclickResendSMS =
                        getString(2131951858)
                    trackEvent(stringOnclickResendSMS, params = null)

                    // Reuses the consent path but does not start the retriever again; if it never
                    // started, the code is sent straight away.
                    requestSmsVerificationCode(true)
                }
            }.show()
        }
    }

    /**
     * Asks for confirmation before opening the phone number change screen.
     */
    private fun showConfirmationDialog() {
        // Only Yes navigates; No just closes the popup.
        activity?.let {
            Popup(it, uiParams).apply {
                setMessage(R.string.New_Account_Popup_ReturnToLanding)
                setNegativeButton(R.string.No)
                setPositiveButton(R.string.Yes) { _, _ ->
                    screenManager?.goToFragment(ModifyPhoneNumberFragment::class.java.canonicalName)
                }
            }.show()
        }
    }

    /**
     * Not attached to the container here; the base class decides where the root view goes.
     */
    override fun initViewBinding(inflater: LayoutInflater,
        container: ViewGroup?): FragmentVerificationCodeBinding =
        FragmentVerificationCodeBinding.inflate(inflater, container, false)

    companion object {
        const val MESSAGE_USAGE = "Usage limit exceeded"
        const val MESSAGE_IDENTIFIER = "Identifier is not found"
    }
}
