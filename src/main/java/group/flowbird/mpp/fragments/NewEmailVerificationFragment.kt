/*
 * Lets the user enter an email address and request a verification code, reusing the
 * password-modification layout and base fragment. initViews turns the password field into an email
 * field, adds a watcher that clears errors and toggles the send button, and builds the email
 * validator. Tapping send validates inside a coroutine, calls the REST endpoint, then shows a
 * snackbar that opens MessageSentActivity or hands the error to the base class. onAttach copies
 * deep-link extras into inherited fields first.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout
import kotlinx.coroutines.launch

class NewEmailVerificationFragment(
    override val trackScreenNameResId: Int? = null
): ModifyAutoPasswordFragment() {
    /**
     * Stays null until initViews runs; until then submitNewEmail launches a job that does nothing.
     */
    private var emailValidator: MailInputLayoutValidator? = null

    /**
     * The cast holds only because initViewBinding inflates a NewPasswordBinding into the base
     * binding.
     */
    private val newPasswordBinding: NewPasswordBinding
        get() = binding as NewPasswordBinding

    private fun submitNewEmail() {
        hideSoftKeyboard()
        with(ProgressBarJobUtils) {
            // The launched job goes to manageProgressbarVisibility, so the progress indicator
            // spans both validation and the network request.
            lifecycleScope.launch {
                emailValidator?.let {
                    if (it.validate()) {
                        val email = newPasswordInputField.editText?.text.toString()
                        sendVerificationEmail(email)
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun setupPasswordField(textInputLayout: TextInputLayout?) {
        textInputLayout?.apply {
            endIconMode = TextInputLayout.END_ICON_NONE
            // Email input type plus END_ICON_NONE replaces the inherited password masking and its
            // visibility toggle.
            editText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

            editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit clears a previous validation error before the button state is
                    // recomputed.
                    error = null
                    updateConfirmButtonState()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private suspend fun sendVerificationEmail(email: String?) {
        // A null email returns without any request or message.
        if (email == null) return

        // safeApiCall wraps the call into HttpResult, so this when covers both outcomes without a
        // try block.
        when (val result = BaseRepository.safeApiCall { Rest.sendVerificationCode("email", email) }) {
            is HttpResult.Success -> {
                // The trailing lambda is the snackbar callback; the next screen opens only through
                // it.
                IosStyleSnackBar.showSnackBar(
                    this.activity,
                    this.uiParams,
                    getTranslatedString(R.string.emailVerification_code_sent),
                ) { openMessageSentScreen() }
            }
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
            }
        }
    }

    private fun openMessageSentScreen() {
        val intent = Intent(this.context, MessageSentActivity::class.java)
        intent.putExtra(
            "fragment_registration_id_bundle",
            109
        )
        // The field is read again here, so this extra holds the field's text when the snackbar
        // callback runs.
        intent.putExtra(
            "fragment_reset_password_email",
            newPasswordInputField.editText?.text?.toString()
        )
        startActivity(intent)
    }

    override fun initViews() {
        // A null activity skips all view setup and leaves the validator null; a non-null activity
        // of another type throws on this cast.
        val abstractActivity = this.activity as AbstractActivity?
        abstractActivity?.let { activity ->
            val binding = newPasswordBinding
            activity.setDefaultToolbar(binding.toolbar.root, true)

            floatingBottomButton.apply {
                text = getTranslatedString(R.string.general_send)
                // Starts disabled; the text watcher enables it once the field holds non-blank
                // text.
                isEnabled = false
                setOnClickListener { submitNewEmail() }
            }

            binding.headerTextView.root.visibility = View.GONE

            binding.passwordModificationMessage.text = getTranslatedString(R.string.emailVerification_message)

            binding.newPasswordTextInputField.hint = getTranslatedString(R.string.edit_profile_email)
            context?.let {
                binding.newPasswordTextInputField.startIconDrawable = AppCompatResources.getDrawable(it, R.drawable.round_mail_outline_24)
            }
            setupPasswordField(binding.newPasswordTextInputField)
            // Built after setupPasswordField, so it wraps the field already switched to email
            // input.
            emailValidator = MailInputLayoutValidator(
                activity, binding.newPasswordTextInputField, this.lifecycleScope, false
            )

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Extras come from the host activity's intent; each missing key becomes an empty string,
        // not null.
        if (this.activity != null && activity?.intent != null)
        {
            val args = requireActivity().intent.extras
            if (args != null)
            {
                this.token = args.getString("SET_DEEP_LINK_TOKEN") ?: ""
                this.platform = args.getString("SET_LINK_PLATFORM") ?: ""
                this.identifier = args.getString("identifier") ?: ""
                this.code = args.getString("code") ?: ""
            }
        }
    }

    /**
     * After the snackbar callback, starting LoginActivity with NEW_TASK and CLEAR_TOP removes
     * activities above an existing LoginActivity instance.
     */
    override fun showPasswordChangedPopup(){
        this.activity?.let {
            IosStyleSnackBar.showSnackBar(
                it,
                this.uiParams,
                getTranslatedString(R.string.resetPassword_password_changed),
            ) {
                val intent = Intent(it, LoginActivity::class.java)
                it.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
    }

    /**
     * isNullOrBlank treats whitespace as empty: "  " leaves the button disabled, while " a"
     * enables it.
     */
    override fun updateConfirmButtonState() {
        val text = newPasswordInputField.editText?.text
        val enabled = !text.isNullOrBlank()
        floatingBottomButton.isEnabled = enabled
    }

    /**
     * Inflated without attaching to the container; the base class owns attaching.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = NewPasswordBinding.inflate(inflater, container, false)

    /**
     * These overrides let the base class reach this layout's button and field.
     */
    override val floatingBottomButton: Button get() = newPasswordBinding.floatingBottomButton.root

    override val newPasswordInputField: PasswordTextInputLayout get() = newPasswordBinding.newPasswordTextInputField

}
