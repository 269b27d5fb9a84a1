/*
 * Lets the signed-in customer link or unlink a Facebook account. onCreate registers a login
 * callback on a new CallbackManager, and onActivityResult must pass results to it. The button
 * starts the Facebook web login or asks to confirm a disconnect, depending on whether the customer
 * has a facebookId. A successful login triggers a Graph request for the id and names. These are
 * written onto the repository's current customer and sent through
 * AccountInformationViewModel.updateFacebookCustomer, and a disconnect clears the id and sends the
 * same call. The old Facebook values are saved first, so the updatedCustomer observer can put them
 * back on error, or on success store the result and refresh the button.
 */
package group.flowbird.mpp.fragments.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.FacebookAccountFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.FacebookConnectData
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.AccountFacebookFragmentSetter
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment intended to be the basis for managing account connect to Facebook account
 */
class AccountFacebookFragment @JvmOverloads constructor(@StringRes override val trackScreenNameResId: Int? = null) :
    ScreenTrackAbstractFragment() {

    /**
     * Created in onCreate by registerFacebookCallback, so onActivityResult may only run after
     * onCreate; it routes the login activity's result to FacebookLoginCallback.
     */
    private lateinit var callbackManager: CallbackManager
    private val viewModel: AccountInformationViewModel by viewModels { viewModelFactory }

    /**
     * Snapshot of the Facebook id and names, taken just before each update is sent; it is null
     * until the first connect or disconnect, and while it is null applyPendingConnectData does
     * nothing.
     */
    private var facebookConnectData: FacebookConnectData? = null

    private val facebookBinding: FacebookAccountFragmentBinding
        get() = binding as FacebookAccountFragmentBinding

    /**
     * Reads and writes the repository's current customer; the getter throws if the repository
     * holds none, so every method here assumes a customer is loaded.
     */
    private var currentCustomer: CustomerModel
        get() = flowbirdRepository.accountRepository.currentCustomer!!
        set(value) {
            flowbirdRepository.accountRepository.currentCustomer = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a NoTitleActivity host gets the binding's toolbar installed as its default toolbar;
        // other hosts keep their own.
        if (requireActivity() is NoTitleActivity) {
            (requireActivity() as AbstractActivity).setDefaultToolbar(facebookBinding.toolbar.root)
        }

        AccountFacebookFragmentSetter().setParams(binding, uiParams)
        setupFacebookButton()
        observeProfileCustomer()
    }

    private fun setupFacebookButton() {
        // Connected means a non-empty facebookId: null and "" both show the not-connected state
        // and wire the button to the login.
        val isConnected = !currentCustomer.person.facebookId.isNullOrEmpty()
        with(facebookBinding) {
            if (isConnected) {
                statusTextView.text = getTranslatedString(R.string.label_facebook_status_connected)
                facebookButton.facebookText.text = getTranslatedString(R.string.label_disconnect_from_facebook)
                facebookButton.root.setOnClickListener { onDisconnectClick(it) }
            } else {
                statusTextView.text = getTranslatedString(R.string.label_facebook_status_not_connected)
                facebookButton.facebookText.text = getTranslatedString(R.string.label_connect_to_facebook)
                facebookButton.root.setOnClickListener { onConnectClick(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so callbackManager is set before the button can start a
        // login.
        registerFacebookCallback()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward the Facebook SDK never reports the login result to
        // FacebookLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FacebookAccountFragmentBinding {
        return FacebookAccountFragmentBinding.inflate(inflater, container, false)
    }

    private fun observeProfileCustomer() {
        viewModel.updatedCustomer.observe(viewLifecycleOwner) {
            handleCustomerUpdate(it)
        }
    }

    private fun handleCustomerUpdate(result: HttpResult<CustomerModel>) {
        when (result) {
            is HttpResult.Success -> {
                // Refreshes the button from the customer as currently held, before the returned
                // data is stored below.
                setupFacebookButton()
                // A success with null data only refreshes the button: no message, no logout and no
                // tracking.
                result.data?.let { updatedCustomer ->
                    currentCustomer = updatedCustomer
                    // Runs after any successful link change; if the session was signed in through
                    // Facebook, an AuthenticatedActivity host logs the user out, and other hosts
                    // are left as they are.
                    logOutIfFacebookSocial()
                    val facebookConnected = !updatedCustomer.person.facebookId.isNullOrEmpty()
                    // The message and analytics action follow the returned customer: facebookId
                    // "123" gives the updated text, while null or "" gives the disconnected text.
                    val statusMessageRes = if (facebookConnected) {
                        R.string.label_facebook_updated_successfully
                    } else {
                        R.string.label_facebook_disconnected_successfully
                    }
                    displayMessage(getTranslatedString(statusMessageRes))
                    trackEvent(
                        getString(R.string.firebase_analytics_categpry_user),
                        if (facebookConnected) {
                            getString(R.string.facebook_account_connected_action)
                        } else {
                            getString(R.string.facebook_account_disconnected_action)
                        },
                    )
                }
            }

            is HttpResult.Error -> {
                displayMessage(
                    UserErrorProvider.getUserErrorMessageResID(
                        result.parkeonApiError,
                        Constants.USER_UPDATING_ERRORS
                    )
                )
                // The local customer was already changed before the request, so the error path
                // restores the snapshot; for example, a failed disconnect puts facebookId "123"
                // back.
                applyPendingConnectData()
            }

            else -> Unit
        }
    }

    private fun logOutIfFacebookSocial() {
        if (credentialsKeeper.socialAuthType == CredentialsKeeper.SocialAuthType.FACEBOOK) {
            (activity as? AuthenticatedActivity)?.logOut()
        }
    }

    /**
     * Overwrites any earlier snapshot and also returns it; it must run before applyFacebookId
     * changes the customer, or the snapshot would hold the new values.
     */
    private fun captureFacebookConnectData(): FacebookConnectData {
        val person = currentCustomer.person
        return FacebookConnectData(person.facebookId, person.givenName, person.familyName).also {
            facebookConnectData = it
        }
    }

    /**
     * Returns null when nothing was captured; otherwise it writes the snapshot onto the current
     * customer and returns that customer.
     */
    private fun toCustomerModel(facebookConnectData: FacebookConnectData?) =
        facebookConnectData?.let {
            applyFacebookData(
                it.facebookUserId,
                it.firstName,
                it.lastName
            )
        }

    private fun applyFacebookData(
        facebookUserId: String?,
        facebookFirstName: String?,
        facebookLastName: String?
    ) = applyFacebookId(facebookUserId).apply {
        // Unlike applyFacebookProfile, the names are applied unconditionally, so a restore also
        // reverts names filled in from Facebook.
        updateFirstName(facebookFirstName)
        updateLastName(facebookLastName)
    }

    /**
     * apply returns the customer obtained from currentCustomer after setting its facebookId, so
     * callers get that same object back, not a new one.
     */
    private fun applyFacebookId(facebookUserId: String?) = currentCustomer.apply {
        person.facebookId = facebookUserId
    }

    // Puts the Facebook data captured before the update back on the current customer
    private fun applyPendingConnectData() {
        toCustomerModel(facebookConnectData)
    }

    private fun onConnectClick(it: View?) {
        startFacebookLogin()
    }

    private fun startFacebookLogin() {
        // Only public_profile is requested; the outcome comes back through callbackManager to
        // FacebookLoginCallback.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, callbackManager, listOf("public_profile"))
    }

    private fun onDisconnectClick(it: View?) {
        showDisconnectDialog()
    }

    private fun showDisconnectDialog() {
        context?.let { context ->
            displayDialog(
                Popup(context, uiParams).apply {
                    setTitle(R.string.label_disconnect_facebook_dialog_title)
                    setMessage(R.string.label_disconnect_facebook_dialog_sub_title)
                    setPositiveButton(R.string.label_confirm) { _, _ -> onDisconnectConfirmed() }
                    setNegativeButton(R.string.label_cancel)
                }
            )
        }
    }

    private fun onDisconnectConfirmed() {
        disconnectFacebook()
    }

    private fun registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create()
        FacebookLoginCallback().also {
            LoginManager.getInstance().apply {
                // Set on the shared LoginManager instance, so every later login through it also
                // uses the web flow.
                loginBehavior = LoginBehavior.WEB_ONLY
                registerCallback(callbackManager, it)
            }
        }
    }

    private fun disconnectFacebook() {
        // Snapshot first, so handleCustomerUpdate can restore the id if the server rejects the
        // change.
        captureFacebookConnectData()
        val updatedCustomer = applyFacebookId(null)
        viewModel.updateFacebookCustomer(updatedCustomer)
        trackEvent(
            getString(R.string.stats_category_general_modification),
            getString(R.string.stats_action_perform),
            getString(R.string.label_facebook)
        )
    }

    private inner class FacebookLoginCallback : FacebookCallback<LoginResult> {

        private val tag = "FacebookLoginCallback"

        override fun onSuccess(result: LoginResult) {
            Log.d("FacebookLoginCallback", "onFacebookDataObtain")
            requestFacebookProfile(result.accessToken)
        }

        override fun onCancel() {
            Log.d(tag, "Login Cancel")
            // Cancelling ends the Facebook session and hides the progress dialog, leaving the
            // customer unchanged.
            LoginManager.getInstance().logOut()
            hideProgressDialog()
        }

        override fun onError(exception: FacebookException) {
            Log.d(tag, "onFacebookDataObtainFail ${exception.message}")
            // Only an authorization failure while a token is still present logs out of Facebook;
            // every error shows the same login error message.
            if (exception is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
            displayMessage(getString(R.string.authentication_facebook_login_error_message))
        }

        private fun requestFacebookProfile(token: AccessToken) {
            val request = GraphRequest.newMeRequest(token, FacebookGraphCallback())
            val parameters = bundleOf(
                "fields" to "id, first_name,last_name"
            )
            request.parameters = parameters
            request.executeAsync()
        }

        private inner class FacebookGraphCallback : GraphRequest.GraphJSONObjectCallback {

            private val tag = "FacebookGraphCallback"

            override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
                // A Graph error or a missing body is only logged: no update is sent and no message
                // is shown.
                if (response?.error != null || json == null) {
                    Log.d(tag, "Error")
                } else {
                    Log.d(tag, "Success")
                    try {
                        Log.d(tag, "Result $json")
                        // getString throws JSONException when a key is missing; that is caught
                        // below before the snapshot is taken or anything is sent.
                        val facebookUserId = json.getString("id")
                        val facebookFirstName = json.getString("first_name")
                        val facebookLastName = json.getString("last_name")
                        captureFacebookConnectData()
                        val updatedCustomer = applyFacebookProfile(
                            facebookUserId,
                            facebookFirstName,
                            facebookLastName
                        )
                        // applyFacebookProfile always returns the current customer, so this call
                        // is made whenever parsing succeeds.
                        updatedCustomer?.let { viewModel.updateFacebookCustomer(it) }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            private fun applyFacebookProfile(
                facebookUserId: String?,
                facebookFirstName: String?,
                facebookLastName: String?
            ) = applyFacebookId(facebookUserId).apply {
                // Facebook names only fill blanks: a firstName of "Ann" stays when Facebook sends
                // "Anna", while a null or blank name takes the Facebook value.
                if (firstName.isNullOrBlank()) {
                    updateFirstName(facebookFirstName)
                }
                if (lastName.isNullOrBlank()) {
                    updateLastName(facebookLastName)
                }
            }
        }
    }
}
