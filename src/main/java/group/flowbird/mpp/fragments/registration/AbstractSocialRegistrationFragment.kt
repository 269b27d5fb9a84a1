/*
 * Fills the shared view model with a social profile and registration type taken from the fragment
 * arguments, prefills the email and name fields from that profile, and hides the password field.
 * When the view model reports a social registration, it switches customer creation, credential
 * storage and the new customer's social id to their social variants. prefillSocialData only reads
 * the socialModel set in onCreate, so missing arguments leave every field untouched.
 */
package group.flowbird.mpp.fragments.registration

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

abstract class AbstractSocialRegistrationFragment : AbstractRegistrationFragment() {

    /**
     * Subclasses return their password layout, or null when they have none; every password step in
     * this class is skipped on null.
     */
    abstract fun getPasswordTextInputField(): PasswordTextInputLayout?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val customer: SocialModel? =
                    args.getParcelable("com.parkeon-mpp.androidapp.registration_social_profile")
            // Stays null when the argument is absent, and that null turns off all prefilling and
            // social id handling below.
            viewModel.socialModel = customer
            // Unlike the nullable profile read above, this cast is non-null, so a missing or
            // differently typed value under this key throws.
            viewModel.registerType = (
                    args.getSerializable(Constants.KEY_REGISTER_TYPE) as RegistrationViewModel.RegistrationType
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPasswordTextInputField()?.let { passwordTextInputLayout ->
            passwordTextInputLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Clearing the error on each edit removes an earlier validation message as
                    // soon as the user types, and the finish button state is then recomputed from
                    // the new text.
                    passwordTextInputLayout.error = null
                    updateFinishButtonAvailability()
                }
            })
            with(UiUtils) { passwordTextInputLayout.setCustomPasswordMode(uiParams) }
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        prefillSocialData()
    }

    private fun prefillSocialData() {
        viewModel.socialModel?.let { socialModel ->
            if (socialModel.getEmail().isNullOrEmpty()) {
                Popup(requireContext(), uiParams).apply {
                    setMessage(R.string.email_auth_popup_message)
                    setPositiveButton(
                            R.string.ok_button_text,
                            this@AbstractSocialRegistrationFragment::onPopupButtonClicked
                    )
                }.show()
            } else {
                // An email from the profile is shown but locked, because the field is disabled.
                mailTextInputField?.editText?.setText(socialModel.getEmail())
                mailTextInputField?.isEnabled = false
            }
            (binding as? PrivateRegistrationFragmentBinding)?.apply {
                socialModel.getFirstName()?.let {
                    firstNameTextInputField.editText?.setText(it)
                }
                socialModel.getLastName()?.let {
                    lastNameTextInputField.editText?.setText(it)
                }
            }
            //social registration hides the password field entirely
            getPasswordTextInputField()?.visibility = View.GONE
        }
    }

    /**
     * Empty click listener for the popup's positive button.
     */
    private fun onPopupButtonClicked(di: DialogInterface, i: Int) {
        //no-op
    }

    override fun performCreateCustomerRequest() {
        if (viewModel.isSocialRegistration) {
            viewModel.performCreateSocialCustomerRequest()
        } else {
            super.performCreateCustomerRequest()
        }
    }

    /**
     * A null socialModel makes the Facebook check false, so the Google branch runs with a null
     * token; for non-social registrations nothing is stored.
     */
    override fun setBasicAuthString() {
        if (viewModel.isSocialRegistration) {
            if (viewModel.socialModel?.isFaceBookRegistration() == true) {
                credentialsKeeper.setSocialAuthData(
                        viewModel.socialModel?.getToken(),
                        CredentialsKeeper.SocialAuthType.FACEBOOK
                )
            } else {
                credentialsKeeper.setSocialAuthData(
                        viewModel.socialModel?.getToken(),
                        CredentialsKeeper.SocialAuthType.GOOGLE
                )
            }
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        if (viewModel.isSocialRegistration) {
            // The non-null assertion throws if updateNewCustomer in the base class left
            // newCustomer null during a social registration.
            viewModel.newCustomer!!.apply {
                if (viewModel.socialModel?.isFaceBookRegistration() == true) {
                    person.facebookId = viewModel.socialModel?.getId()
                } else {
                    person.googleId = viewModel.socialModel?.getId()
                }
                (binding as? PrivateRegistrationFragmentBinding)?.apply {
                    // A hidden name field cannot be typed into, so its value comes from the social
                    // profile instead.
                    if (firstNameTextInputField.visibility == View.GONE) {
                        updateFirstName(viewModel.socialModel?.getFirstName())
                    }
                    if (lastNameTextInputField.visibility == View.GONE) {
                        updateLastName(viewModel.socialModel?.getLastName())
                    }
                }

            }

        }
    }

}
