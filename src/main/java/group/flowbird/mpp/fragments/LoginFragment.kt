/*
 * Runs the login screen. It shows the email and register buttons, and shows the Facebook and
 * Google buttons only when the matching uiParams flags allow them. Button clicks pass through
 * companion helpers into the fragment's handle methods, which log an analytics event and then
 * start the chosen login path. Google sign-in goes through an activity-result launcher whose data
 * is handed to the viewModel. Facebook login goes through LoginManager, with the viewModel's
 * callbackManager fed from onActivityResult. The flow collectors set up in initViewModel react to
 * the viewModel's results by storing the login type, handing the customer to LoginActivity, or
 * opening confirmation dialogs.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.core.view.isVisible
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.databinding.FragmentLoginBinding
import group.flowbird.mpp.fragments.registration.BaseRegistrationFragment
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.PopupWithCheckbox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.onEach

/**
 * The screen-tracking resource id has a default value, and a caller can pass another one.
 */
class LoginFragment(
    override val trackScreenNameResId: Int = 2131952198
) : BaseRegistrationFragment() {

    override val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java

    /**
     * The cast only holds because initViewBinding inflates a FragmentLoginBinding; if that
     * changes, every access here throws ClassCastException.
     */
    private val fragmentBinding get() = binding as FragmentLoginBinding

    /**
     * This is registered as a property initializer because registerForActivityResult must be
     * called before the fragment reaches STARTED; launching it later from a click is then allowed.
     */
    private val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onGoogleSignInResult(result)
        }

    /**
     * A new client is built on each click from the options that Caller supplies; the chosen
     * account comes back through signInLauncher into onGoogleSignInResult.
     */
    private fun startGoogleSignIn(activity: LoginActivity) {
        val googleSignInClient = GoogleSignIn.getClient(activity, Caller.getGoogleSignInOptions(activity))
        val signInIntent = googleSignInClient.signInIntent
        signInLauncher.launch(signInIntent)
    }

    /**
     * If the host is not a LoginActivity, the method returns before any collector is set up, so no
     * login result is ever handled. Each flow is passed with viewLifecycleOwner to FlowObserver.
     */
    private fun initViewModel() {
        val activity = activity as? LoginActivity
        if (activity == null) return

        viewModel.headGoogleInvalidResult
            .onEach {
                // The check runs only when the viewModel holds a Google account with a non-null
                // idToken; otherwise the emission is ignored.
                viewModel.googleAccount?.let { account ->
                    val idToken = account.idToken
                    if (idToken != null) {
                        when (it.code) {
                            // Only codes 204 and 205 open the dialog, and any other code does
                            // nothing. For example, code 205 shows the email prompt; confirming
                            // asks LoginActivity to confirm a Google registration with the account
                            // and token, and cancelling opens EmailLoginFragment.
                            204, 205 -> showGoogleAccountConfirmDialog(
                                viewModel.googleAccount?.email,
                                {
                                    activity.showRegistrationConfirmDialog(
                                        LoginActivity.LogInType.GOOGLE,
                                        SocialModel(viewModel.googleAccount, idToken)
                                    )
                                },
                                {
                                    screenManager?.goToFragment(
                                        EmailLoginFragment::class.java.canonicalName,
                                        null,
                                        false
                                    )
                                })

                        }
                    }
                }

            }.let { flow -> FlowObserver(viewLifecycleOwner, flow) { } }

        viewModel.googleLoginResult
            .onEach {
                // The login type is written to preferences before the customer is handed to the
                // activity.
                activity.getParkeonSharedPreference().edit {
                    putString(
                        "login_type",
                        LoginActivity.LogInType.GOOGLE.type
                    )
                }

                activity.obtainLoggedCustomer(it, LoginActivity.LogInType.GOOGLE)
                activity.openThankYouScreenIfNeeded()
            }.let { flow -> FlowObserver(viewLifecycleOwner, flow) { } }

        viewModel.headFacebookInvalidResult.onEach {
            // HTTP_OK (200) logs one tracking event and one GA event through the application. Any
            // other code, such as 404, logs a different event and asks LoginActivity to confirm a
            // Facebook registration built from fbProfile.
            if (it.code == HttpURLConnection.HTTP_OK) {
                trackEvent(
                    getString(2131953095),
                    getString(2131953051),
                    null,
                    null
                )
                val parkeonApplication =
                    activity.applicationContext as ApplicationParkeon
                parkeonApplication.sendGAEvent(
                    getString(2131955550),
                    getString(2131955537),
                    getString(2131955666)
                )
            } else {
                trackEvent(
                    getString(2131953095),
                    getString(2131953073),
                    null,
                    null
                )

                activity.showRegistrationConfirmDialog(
                    LoginActivity.LogInType.FACEBOOK,
                    SocialModel(viewModel.fbProfile)
                )
            }
        }.let { flow -> FlowObserver(viewLifecycleOwner, flow) { } }


        viewModel.facebookLoginResult.onEach {
            // If the fragment has no context, the result is dropped and nothing reaches the
            // activity.
            context?.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)?.let { prefs ->

                val policiesDontShowAgain = !prefs.getBoolean("dont_show_again", false)

                // A null mpp counts as "not changed", which sends the result straight to the
                // activity.
                if (it.mpp?.isThirdPartyEmailChanged == true && policiesDontShowAgain) {
                    val popup = PopupWithCheckbox(requireContext(), uiParams, 2131955803)
                    popup.setMessage(2131955802)
                    popup.setCheckBoxTitle(2131953314)
                    // Ticking the checkbox stores true, which suppresses this popup on later
                    // Facebook logins; the customer is passed on only after the button is pressed.
                    popup.setPositiveButton(2131953419) { di, _ ->
                        prefs.edit {
                            putBoolean("dont_show_again", popup.isChecked)
                        }
                        activity.obtainLoggedCustomer(it, LoginActivity.LogInType.FACEBOOK)
                        di.dismiss()
                    }
                    popup.show()
                }
                else{
                    activity.obtainLoggedCustomer(it, LoginActivity.LogInType.FACEBOOK)
                    activity.openThankYouScreenIfNeeded()
                }
            }

        }.let { flow -> FlowObserver(viewLifecycleOwner, flow) { } }

        viewModel.facebookDataObtainFail
            .onEach {
                // Only a true emission shows the message, and false is ignored.
                if (it) {
                    displayMessage(2131952251)
                }
            }.let { flow -> FlowObserver(viewLifecycleOwner, flow) { } }
        // Each emission is forwarded unchanged to the activity's updateYBUser.
        viewModel.updateYBUser.onEach {
            activity.updateYBUser()
        }.let { flow -> FlowObserver(viewLifecycleOwner, flow) { } }
    }

    private fun handleEmailLoginClick(view: View) {
        trackLoginEvent(getString(2131952073))
        screenManager?.goToFragment(EmailLoginFragment::class.java.canonicalName, null, false)
    }

    /**
     * The FACEBOOK login type is stored before login starts, and the profile tracker is
     * initialised so that profile data can be observed during the login.
     */
    private fun handleFacebookClick(activity: LoginActivity, view: View) {
        trackLoginEvent(getString(2131952074))
        activity.getParkeonSharedPreference().edit {
            putString(
                "login_type",
                LoginActivity.LogInType.FACEBOOK.type
            )
        }
        viewModel.initFacebookProfileTracker()
        // LoginManager's result is routed through the viewModel's callbackManager when one exists;
        // otherwise the overload without a callback manager is used.
        if (viewModel.callbackManager == null) {
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                listOf("public_profile", "email")
            )
        } else {
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                viewModel.callbackManager!!,
                listOf("public_profile", "email")
            )
        }
    }

    private fun handleGoogleClick(activity: LoginActivity, view: View) {
        trackLoginEvent(getString(2131952075))
        startGoogleSignIn(activity)
    }

    /**
     * Returns without showing anything when the host is not a LoginActivity. Each button runs its
     * callback and then dismisses the dialog.
     */
    private fun showGoogleAccountConfirmDialog(
        email: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ) {

        val activity = activity as? LoginActivity
        if (activity == null) return

        // The message is the email followed by a translated phrase; a null email appears as the
        // text "null" because of Kotlin string templates.
        val message = "$email ${getTranslatedString(2131955479)}"
        val popup = Popup(activity, uiParams)
        popup.setMessage(message)
        popup.setPositiveButton(
            popup.getTranslatedString(2131955478)
        ) { di, which -> confirmClick(onConfirm, di, which) }
        popup.setNegativeButton(
            popup.getTranslatedString(2131953276)
        ) { di, which -> cancelClick(onCancel, di, which) }
        popup.show()

    }

    /**
     * Wraps the action name in a bundle under a resource-defined key and sends it as one tracking
     * event.
     */
    private fun trackLoginEvent(actionType: String) {
        val bundle = Bundle()
        bundle.putString(getString(2131952033), actionType)
        trackEvent(getString(2131951893), bundle)
    }
    private fun initUIColors() {
        val fragmentBinding = fragmentBinding
        // The same black100 color is applied to the slogan, "continue with" and "or" texts.
        val colors = uiParams.black100
        fragmentBinding.sloganTextView.applyTextColor(colors)
        fragmentBinding.tvContinueWith.applyTextColor(colors)

        fragmentBinding.loginWithEmailButton.apply {
            applyColorOnButton(uiParams.primary100)
            applyTextColor(uiParams.primaryButton100)
        }

        fragmentBinding.registerButton.apply {
            applyTextColor(uiParams.tertiaryButton100)
        }
        fragmentBinding.tvOr.applyTextColor(colors)
    }

    private fun onGoogleSignInResult(result: ActivityResult) {
        // The data is passed on whatever the result code is, so a cancelled sign-in reaches the
        // viewModel with possibly null data.
        viewModel.getGoogleSignedInAccountFromIntent(result.data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the Facebook callback manager, if there is one, so
        // that LoginManager's callback fires.
        viewModel.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the profile tracker started in handleFacebookClick; this is skipped when no
        // tracker exists.
        viewModel.profileTracker?.stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as? LoginActivity
        // If the host is not a LoginActivity, the method returns here, so no collectors or click
        // listeners are set up.
        if (activity == null) return
        initViewModel()

        fragmentBinding.run {
            initUIColors()
            loginWithEmailButton.setOnClickListener {
                onEmailLoginClick(this@LoginFragment, it)
            }

            registerButton.setOnClickListener {
                onRegisterClick(this@LoginFragment, activity, it)
            }

            if (uiParams.isFacebookLoginEnabled) {
                facebookConnectButton.root.isVisible = true
                // Facebook sign-in is initialised only when the button is enabled, before any
                // click can start a login.
                viewModel.initFacebookSignIn()
                facebookConnectButton.root.setOnClickListener {
                    // Attempt a Faceboook LogIn and wait for callback.
                    onFacebookClick(this@LoginFragment, activity, it)
                }
            } else {
                facebookConnectButton.root.isVisible = false
            }

            if (uiParams.isGoogleSignInEnabled) {
                googleButton.root.isVisible = true
                googleButton.root.setOnClickListener {
                    // Attempt Google sign-in and setup callback
                    onGoogleClick(this@LoginFragment, activity, it)
                }
            } else {
                googleButton.root.isVisible = false
            }

            // The "or" and "continue with" labels appear when at least one social login is
            // enabled, and are hidden when both are disabled.
            val isShowsOrText = uiParams.isFacebookLoginEnabled || uiParams.isGoogleSignInEnabled
            tvOr.isVisible = isShowsOrText
            tvContinueWith.isVisible = isShowsOrText
        }
    }

    /**
     * attachToParent is false because the fragment framework attaches the returned view itself.
     */
    override fun initViewBinding(inflater: LayoutInflater,container: ViewGroup?
    ): FragmentLoginBinding = FragmentLoginBinding.inflate(inflater,container,false)

    override fun setBasicAuthString() {
        //Not required
    }

    companion object {
        /**
         * The callback runs before the dialog is dismissed; the which argument is not used.
         */
        private fun cancelClick(onCancel: () -> Unit, di: DialogInterface, which: Int) {
            onCancel()
            di.dismiss()
        }

        private fun confirmClick(onConfirm: () -> Unit, di: DialogInterface, which: Int) {
            onConfirm()
            di.dismiss()
        }

        /**
         * Each helper takes the fragment explicitly and forwards to its matching handle method.
         */
        private fun onRegisterClick(
            fragment: LoginFragment,
            activity: LoginActivity,
            it: View
        ) = fragment.handleRegisterClick(activity, it)

        private fun onFacebookClick(
            fragment: LoginFragment,
            activity: LoginActivity,
            it: View
        ) = fragment.handleFacebookClick(activity, it)

        private fun onGoogleClick(
            fragment: LoginFragment,
            activity: LoginActivity,
            it: View
        ) = fragment.handleGoogleClick(activity, it)

        private fun onEmailLoginClick(
            fragment: LoginFragment,
            it: View
        ) = fragment.handleEmailLoginClick(it)
    }

    /**
     * Logs the register action and then leaves navigation to LoginActivity's
     * onRegisterButtonClicked.
     */
    private fun handleRegisterClick(activity: LoginActivity, @Suppress("UNUSED_PARAMETER") it: View) {
        trackLoginEvent(getString(2131952076))
        activity.onRegisterButtonClicked()
    }
}
