/*
 * Collects an email address or phone number for a password reset and passes it to a subclass,
 * which shows the verification-code screen. The Continue button is enabled only while the field
 * holds non-blank text. A tap runs processCredentials, which keeps a valid email as it is or
 * normalizes a phone number, then calls showVerifyCodeScreen. When ON_VERIFICATION_CODE_COMPLETE
 * arrives, NewPasswordActivity is launched with the identifier, the code and an optional platform.
 * RESULT_OK from that screen closes this one with the same result.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.ForgotPasswordBinding
import group.flowbird.mpp.fragments.VerificationObject
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.utils.normalizePhoneNumber
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.ForgotPasswordActivitySetter

abstract class BaseForgotPasswordActivity : ScreenTrackAbstractActivity(), View.OnClickListener {
    protected lateinit var binding: ForgotPasswordBinding

    private var shakeAnimation: Animation? = null
    private var hasTrackedTimings = false
    private var startTimeMillis: Long = -1

    /**
     * Only RESULT_OK is forwarded and finishes this screen; any other result leaves it open so the
     * user can try again.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(result.resultCode)
            finish()
        }
    }

    override fun onClick(view: View) {
        if (view.id == binding.floatingBottomButton.root.id) {
            with(binding.loginEditTextParent) {
                error = null
                val textString = editText?.text.toString()

                // The button is disabled for blank text, so this branch mainly covers clicks that
                // arrive without going through the text watcher; the error is shown and the field
                // shakes.
                if (textString.isEmpty()) {
                    error = getTranslatedString(R.string.ErrorEnterEmailOrPhoneNumber)
                    startAnimation(shakeAnimation)
                } else {
                    processCredentials(textString)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onResume to report how long the first display took.
        startTimeMillis = System.currentTimeMillis()

        binding = ForgotPasswordBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setDefaultToolbar(findViewById<Toolbar>(R.id.toolbar), true)

        shakeAnimation =
            AnimationUtils.loadAnimation(this, R.anim.shake_error_text_style)

        binding.titleTextView.setTextColor(uiParams.black100)

        binding.floatingBottomButton.root.apply {
            // Starts disabled because the field starts empty; the text watcher below turns it on.
            isEnabled = false
            text = getTranslatedText(R.string.Continue)
            setOnClickListener(this@BaseForgotPasswordActivity)
        }

        binding.loginEditTextParent.editText?.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // Each edit clears any shown error, and the button stays disabled for
                    // whitespace-only input.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        error = null
                        binding.floatingBottomButton.root.isEnabled = this@run.text.isNotNullOrBlank()
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
            )
            // Switches the keyboard to a phone pad when the branding authenticates by phone
            // number.
            if (uiParams.isAuthViaPhoneNumber) {
                inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    abstract fun showVerifyCodeScreen(identifier: String?)

    override fun onNotification(type: Int, o: Any?) {
        super.onNotification(type, o)
        // Verification done: continue to the new password screen
        if (type == NotificationCenter.ON_VERIFICATION_CODE_COMPLETE && o != null) {
            // The cast assumes this notification type always carries a VerificationObject.
            val verificationObject = o as VerificationObject
            val intent = Intent(this, NewPasswordActivity::class.java)
            intent.putExtra("identifier", verificationObject.identifier)
            // The platform extra is added only when it is non-null.
            verificationObject.platform?.let {
                intent.putExtra("SET_LINK_PLATFORM", it)
            }
            intent.putExtra("code", verificationObject.keyCode)
            resultLauncher.launch(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        dismissAlertDialog()
        hideProgressDialog()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Branding values are applied after onCreate has built the views they style.
        ForgotPasswordActivitySetter().setParams(this, uiParams)
    }

    override fun onResume() {
        super.onResume()
        trackScreen(getString(R.string.analytics_screen_managing_account_password_reset))
        // The flag ties the timing event to the first resume of this instance; later resumes only
        // record the screen view.
        if (!hasTrackedTimings) {
            hasTrackedTimings = true
            trackUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(R.string.firebase_log_event_screen_forgot_pass)
            )
        }
    }

    protected open fun processCredentials(identifier: String) {
        var credentials: String

        credentials = if (ParkeonUtils.isCorrectEmail(identifier)) {
            identifier
        } else {
            normalizePhoneNumber(this, identifier)
        }

        // If normalization yields an empty string, nothing happens and no error is shown.
        if (0 < credentials.length) {
            showVerifyCodeScreen(credentials)
        }
    }

    companion object {
        const val RESET_PASSWORD_CODE = 101
        const val REGISTRATION_CODE = 102
    }
}
