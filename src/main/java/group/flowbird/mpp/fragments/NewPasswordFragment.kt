/*
 * Lets a user set a new password after a reset, reusing the password-change flow of
 * ModifyAutoPasswordFragment with its own layout. onAttach copies the reset token, platform,
 * identifier and code from the host activity's intent extras before the views are set up, and
 * absent keys become empty strings. The single input field also supplies the confirmation text,
 * and the bottom button is enabled only while that field holds non-blank text. Success sends the
 * user back to LoginActivity, while a 404 error leads them to restart the reset.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.NewPasswordBinding
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

class NewPasswordFragment(override val trackScreenNameResId: Int? = null) : ModifyAutoPasswordFragment() {

    override fun initViews() {
        super.initViews()
        // Returns without configuring any views when the fragment has no host activity.
        val abstractActivity = activity as AbstractActivity? ?: return
        newPasswordBinding.apply {
            abstractActivity.setDefaultToolbar(toolbar.root, true)
            passwordModificationMessage.visibility = View.GONE
        }
        floatingBottomButton.apply {
            hint = getTranslatedString(R.string.new_password)
            text = getTranslatedString(R.string.modify)
        }
        newPasswordInputField.editText?.requestFocus()
    }

    override fun getHeaderStringResId(): Int = R.string.reset_password

    override fun showPasswordChangedPopup() {
        activity?.let { activity ->
            IosStyleSnackBar.showSnackBar(
                activity,
                uiParams,
                getTranslatedString(R.string.password_change_succeed)
            ) {
                // CLEAR_TOP together with NEW_TASK removes the activities above an existing
                // LoginActivity in its task, so the reset screens do not stay on the back stack
                // once the snackbar callback runs.
                val intent = Intent(activity, LoginActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }

    override fun updateConfirmButtonState() {
        with(floatingBottomButton) {
            // The button is disabled for blank or whitespace-only text, or when the EditText is
            // missing. No length or strength check happens here.
            isEnabled = !newPasswordInputField.editText?.text.isNullOrBlank()
        }
    }

    override fun displayUnSuccessResponseErrorMessage(error: ParkeonApiError) {
        // A 404 error gets a dedicated popup that cannot be cancelled, instead of the generic
        // alert. The return below skips showAlertDialog.
        if (error.errorCode == 404) {
            context?.let { context ->
                Popup(context, uiParams).apply {
                    setCancelable(false)
                    setMessage(getTranslatedString(R.string.password_recreation_message))
                    setPositiveButton(
                        R.string.ok,
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // Phone-based resets just close the activity. Other resets start
                            // ForgotPasswordActivity first and then finish, so the user lands on
                            // the forgot-password screen.
                            if (uiParams.isResetPasswordViaPhone) {
                                activity?.finish()
                            } else {
                                startActivity(
                                    Intent(
                                        activity,
                                        ForgotPasswordActivity::class.java
                                    )
                                )
                                activity?.finish()
                            }
                        }
                    )
                }.also { popup ->
                    displayDialog(popup)
                }
            }

            return
        }
        showAlertDialog(error.messageId)
    }

    override val newPasswordInputField: PasswordTextInputLayout
        get() = newPasswordBinding.newPasswordTextInputField

    override val floatingBottomButton: Button
        get() = newPasswordBinding.floatingBottomButton.root

    /**
     * The confirmation value is read from the same field as the new password, so the two always
     * match. A missing EditText yields an empty string.
     */
    override val newPasswordConfirmText: String
        get() = newPasswordInputField.editText?.text?.toString().orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This block runs only when the intent has extras. Otherwise the inherited token,
        // platform, identifier and code keep the values they already had.
        activity?.intent?.extras?.let { bundle ->
            token = bundle.getString("SET_DEEP_LINK_TOKEN").orEmpty()
            platform = bundle.getString("SET_LINK_PLATFORM").orEmpty()
            identifier = bundle.getString("identifier").orEmpty()
            code = bundle.getString("code").orEmpty()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): NewPasswordBinding {
        return NewPasswordBinding.inflate(inflater, container, false)
    }

    /**
     * Casts the base binding to the type that initViewBinding inflates.
     */
    private val newPasswordBinding: NewPasswordBinding
        get() = binding as NewPasswordBinding
}
