/*
 * Shows the signed-in customer's account details and lets them open the screens that change each
 * detail or delete the account. Which rows are shown and clickable depends on the customer's
 * category and the white-label flags in uiParams. onViewCreated applies the toolbar and the UI
 * setter, then initViews wires the click handlers and calls bindCustomerInfo, which fills in the
 * texts and the verification icons. A back stack listener registered at the same point calls
 * bindCustomerInfo again whenever this fragment comes back on top, and onDestroy removes it.
 * Deletion takes two coroutine steps, each with a progress bar: checkParkingSessions picks a
 * confirmation message, and the popup's Yes button runs deleteAccount.
 */
package group.flowbird.mpp.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.databinding.AccountInformationFragmentBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyUserPasswordFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.utils.parsePhoneNumber
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.views.InformationItemView
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.PersonalInformationFragmentSetter
import kotlinx.coroutines.launch

/**
 * Listens to the activity's back stack so the shown details can be re-read from the repository
 * after another screen on top of it is popped.
 */
class AccountInformationFragment : HeaderAbstractFragment(),
    FragmentManager.OnBackStackChangedListener {

    /**
     * Refreshes the customer information when this fragment is back on top of the stack.
     */
    override fun onBackStackChanged() {
        val fm = activity?.supportFragmentManager
        // Compares identity with this, so the refresh happens only when this exact instance is the
        // topmost fragment, not when any fragment changes.
        val current = fm?.fragments?.last()
        if (current === this) {
            val host = activity
            // Skips binding while the host activity is finishing or the fragment is detached,
            // since bindCustomerInfo writes into the view binding and reads the activity's
            // preferences.
            if ((host == null || !host.isFinishing) && isAdded) {
                bindCustomerInfo(flowbirdRepository.accountRepository.currentCustomer)
            }
        }
    }

    /**
     * Clears the menu so that no toolbar items are shown.
     *
     * @param menu     - the menu to inflate.
     * @param inflater - the menu inflater.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Cleared after super so that any items the base class added are removed too.
        menu.clear()
    }

    override val trackScreenNameResId: Int get() = R.string.analytics_screenName_user_account
    override fun getHeaderStringResId(): Int = R.string.account_title

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; without it the activity would keep calling
        // a destroyed fragment.
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * Called immediately after {[ onCreateView()][.onCreateView] ()}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity?)?.setDefaultToolbar(informationBinding.toolbar.root)
        setHasOptionsMenu(true)
        // The setter applies uiParams styling to the binding before initViews sets the listeners
        // and visibilities.
        val setter = PersonalInformationFragmentSetter()
        setter.setParams(binding, uiParams)
        initViews()
        // Registered only after initViews, so a back stack change can never bind data into views
        // that are not set up yet.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
    }

    /**
     * Deletes the current customer's account and logs the user out.
     */
    private fun deleteAccount() {
        // Returns silently when the host is not an AuthenticatedActivity or no customer is stored,
        // so nothing is sent.
        val activity = activity as? AuthenticatedActivity ?: return
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return

        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // safeApiCall wraps the request in an HttpResult. Success records a manual logout
                // event and logs out through the activity. Error hands the API error to the shared
                // onUnSuccessResponse.
                when (val result = BaseRepository.safeApiCall { Rest.deleteAccount(customer.login) }) {
                    is HttpResult.Success -> {
                        activity.trackEvent(
                            getString(R.string.firebase_analytics_categpry_app),
                            getString(R.string.firebase_analytics_action_manual_logout)
                        )
                        activity.logOut()
                    }

                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    private fun initViews() {
        val accountBinding = informationBinding
        val customer = flowbirdRepository.accountRepository.currentCustomer
        customer?.let {
            accountBinding.itemInfoPersonal.setText(getTranslatedString(R.string.user_me))
            if (it.category == CustomerCategory.BUSINESS) {
                accountBinding.tvUserDetail.text = getTranslatedString(R.string.mpp_message_business_user_detail)
            } else {
                accountBinding.tvUserDetail.text = getTranslatedString(R.string.mpp_message_personal_info)
            }
            bindCustomerInfo(it)
        }
        val passwordStatus = customer?.person?.passwordStatus
        val customerCategory = customer?.category
        //Employees cannot modify their details, family members only where it is allowed.
        val isModifiable = customerCategory != CustomerCategory.EMPLOYEE

        if (isModifiable) {
            // MEMBER customers use their person's canEditEmail flag, and a null flag means true.
            // Every other category may edit. When editing is not allowed, no listener is attached,
            // but the row stays visible if email visibility is enabled.
            val canEditEmail = if (customerCategory == CustomerCategory.MEMBER) {
                customer?.person?.canEditEmail ?: true
            } else {
                true
            }
            if (canEditEmail) {
                accountBinding.itemInfoEmail.setOnClickListener(::onEmailClick)
            }
            // The card number row appears only for customers logged in by card number. It shows
            // the login, and its arrow is hidden and taps are disabled because there is no edit
            // screen for it.
            if (flowbirdRepository.accountRepository.currentCustomer?.isUserLoggedViaPCardNumber() == true) {
                accountBinding.itemInfoPCardNumber.visibility = View.VISIBLE
                accountBinding.itemInfoPCardNumber.getIcRight().visibility = View.GONE
                val customer = flowbirdRepository.accountRepository.currentCustomer!!
                accountBinding.itemInfoPCardNumber.setText(customer.login)
                accountBinding.itemInfoPCardNumber.isClickable = false
                accountBinding.itemInfoPCardNumber.isFocusable = false

            }

            // The phone row has three cases: hidden when the flag is off, shown but disabled and
            // without an arrow when updates are off, otherwise clickable under the same MEMBER
            // rule as email.
            if (uiParams.isPhoneNumberVisibilityEnabled) {
                if (!uiParams.isAccountPhoneNumberUpdate) {
                    accountBinding.itemInfoPhone.isEnabled = false
                    accountBinding.itemInfoPhone.getIcRight().visibility = View.GONE
                } else {
                    val canEditPhone = if (customerCategory == CustomerCategory.MEMBER) {
                        customer?.person?.canEditTelephone ?: true
                    } else {
                        true
                    }
                    if (canEditPhone) {
                        accountBinding.itemInfoPhone.setOnClickListener(::onPhoneClick)
                    }

                }
            } else {
                accountBinding.itemInfoPhone.visibility = View.GONE
            }
        }

        // The password row is clickable for every category, including EMPLOYEE.
        accountBinding.itemInfoPassword.setOnClickListener(::onPasswordClick)

        if (uiParams.isSocialNetworksEnabled) {
            // Social networks need the feature flag, a known password status other than "auto",
            // and a category that is neither EMPLOYEE nor MEMBER. For example, a BUSINESS customer
            // whose status is "auto" gets the row hidden.
            if (passwordStatus != null && passwordStatus != "auto" && !(customerCategory == CustomerCategory.EMPLOYEE) && !(customerCategory == CustomerCategory.MEMBER)) {
                setSocialNetworkVisibility(View.VISIBLE)
                accountBinding.itemInfoSocialNetwork.setOnClickListener(::onSocialNetworksClick)
            } else {
                setSocialNetworkVisibility(View.GONE)
            }
        } else {
            setSocialNetworkVisibility(View.GONE)
        }

        if (!uiParams.isPersonalInfoVisibilityEnabled) {
            accountBinding.userDetailContainer.visibility = View.GONE
        } else {
            accountBinding.itemInfoPersonal.setOnClickListener {
                navigateToPersonalData(customer)
            }
            accountBinding.userDetailContainer.visibility = View.VISIBLE
        }

        // The delete button follows the same category exclusion as social networks, gated by its
        // own flag.
        if (uiParams.isDeleteAccountEnabled && !(customerCategory == CustomerCategory.EMPLOYEE) && !(customerCategory == CustomerCategory.MEMBER)) {
            accountBinding.deleteAccount.visibility = View.VISIBLE
            accountBinding.deleteAccount.setOnClickListener(::onDeleteAccountClick)
        } else {
            accountBinding.deleteAccount.visibility = View.GONE
        }
        // Email visibility is set last and does not depend on whether the click listener was
        // attached above.
        accountBinding.itemInfoEmail.visibility =
            if (uiParams.isEmailVisibilityEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when there is no customer. The customer is only checked, not passed to the next
     * screen.
     */
    private fun navigateToPersonalData(customer: CustomerModel?) {
        customer?.let {
            val clazz = MyPersonalDataFragment::class.java.canonicalName
            if (clazz != null) {
                screenManager?.goToFragment(clazz, null, false)
            }
        }
    }

    private fun bindCustomerInfo(customer: CustomerModel?) {
        // Returns when detached, because the activity is needed for the shared preferences below.
        val activity = activity ?: return
        customer?.let {
            val accountBinding = informationBinding
            accountBinding.itemInfoEmail.setText(it.email)
            val phone = parsePhoneNumber(it.phone)
            phone?.let {
                // Rebuilt from the parsed parts, for example country code 33 and national number
                // 612345678 give "+33 612345678". When parsing returns null, the phone row keeps
                // its previous text.
                val phoneNumber = "+" + phone.countryCode + " " + phone.nationalNumber
                accountBinding.itemInfoPhone.setText(phoneNumber)
            }
            val trigger = MigrationUtils.getPhoneVerificationTrigger(it)
            // Status icons are drawn only when the verification trigger is "afterRegistration" and
            // the customer is neither EMPLOYEE nor MEMBER, otherwise both rows keep their default
            // icons.
            if (trigger == "afterRegistration"
                && it.customerCategory != CustomerCategory.EMPLOYEE
                && it.customerCategory != CustomerCategory.MEMBER
            ) {
                val preferences = activity.parkeonSharedPreference
                // Both flags come from the stored "login_type" value, so the email icon needs
                // active email verification and a login type of either email or phone. The phone
                // icon has no login type condition.
                val emailFlow =
                    preferences.getString("login_type", null) == LoginActivity.LogInType.EMAIL.type
                val phoneFlow =
                    preferences.getString("login_type", null) == LoginActivity.LogInType.PHONE.type

                if (MigrationUtils.isEmailVerificationActive(it) && (emailFlow || phoneFlow)) {
                    applyStatusIcon(accountBinding.itemInfoEmail, it.person.emailStatus, R.drawable.ic_mail)
                }
                applyStatusIcon(accountBinding.itemInfoPhone, it.person.telephoneStatusValue, R.drawable.ic_phone)
            }
        }
    }

    /**
     * Only the exact status "verified" keeps the field's own icon, tinted with primaryIcon100. Any
     * other value, null included, shows the alert icon tinted with error100.
     */
    private fun applyStatusIcon(itemInfo: InformationItemView?, status: String?, icon: Int) {
        if (status == "verified") {
            itemInfo?.setLeftImageResource(icon)
            itemInfo?.applyColorForLeftImage(uiParams.primaryIcon100)
        } else {
            itemInfo?.setLeftImageResource(R.drawable.ic_alert)
            itemInfo?.applyColorForLeftImage(uiParams.error100)
        }
    }

    private fun setSocialNetworkVisibility(visibility: Int) {
        val accountBinding = informationBinding
        accountBinding.itemInfoSocialNetwork.visibility = visibility
        // The password row's divider is shown or hidden together with the social network row.
        accountBinding.itemInfoPassword.setDividerVisibility(visibility)
    }

    /**
     * Records the analytics event and only starts the check. Nothing is deleted until the user
     * confirms in the popup.
     */
    private fun onDeleteAccountClick(@Suppress("UNUSED_PARAMETER") view: View) {
        trackEvent(
            getString(R.string.analytics_account_details_submit_change),
            bundleOf(
                getString(R.string.analytics_screen_name) to getString(R.string.analytics_delete_account)
            )
        )
        checkParkingSessions()
    }

    private fun onEmailClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val category = getString(R.string.analytics_account_details_submit_change)
        val bundle = bundleOf(getString(R.string.analytics_screen_name) to getString(R.string.analytics_email))
        trackEvent(category, bundle)
        val clazz = ModifyEmailFragment::class.java.canonicalName
        screenManager?.goToFragment(clazz, null, false)
    }

    private fun onPhoneClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val category = getString(R.string.analytics_account_details_submit_change)
        val bundle = bundleOf(getString(R.string.analytics_screen_name) to getString(R.string.analytics_phone))
        trackEvent(category, bundle)
        val clazz = ModifyPhoneNumberFragment::class.java.canonicalName
        screenManager?.goToFragment(clazz, null, false)
    }

    private fun onPasswordClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val category = getString(R.string.analytics_account_details_submit_change)
        val bundle = bundleOf(getString(R.string.analytics_screen_name) to getString(R.string.analytics_password))
        trackEvent(category, bundle)
        val customer = flowbirdRepository.accountRepository.currentCustomer
        val passwordStatus = customer?.person?.passwordStatus
        // Only the status "auto" opens the automatic password screen. Any other value, including
        // null, opens the user password screen.
        val fragmentName = if (passwordStatus == "auto") {
            ModifyAutoPasswordFragment::class.java.canonicalName
        } else {
            ModifyUserPasswordFragment::class.java.canonicalName
        }
        if (fragmentName != null) {
            screenManager?.goToFragment(fragmentName, null, false)
        }
    }

    private fun onSocialNetworksClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Unlike the other handlers, this one sends no analytics event and calls the one-argument
        // goToFragment.
        val clazz = SocialNetworks::class.java.canonicalName
        screenManager?.goToFragment(clazz)
    }

    /**
     * Checks for parking sessions and asks the user to confirm the account deletion.
     */
    private fun checkParkingSessions() {
        val customer = flowbirdRepository.accountRepository.currentCustomer
        // Read once before the coroutine starts, so the message choice uses the category at tap
        // time.
        val isBusiness = customer?.customerCategory == CustomerCategory.BUSINESS
        with(ProgressBarJobUtils) {
            lifecycleScope.launch {
                // Zero means "show no popup". It stays zero on an HTTP error or when the response
                // has no data.
                var messageId = 0
                when (val result =
                    BaseRepository.safeApiCall {
                        // Only getTotalCount() of this response is read below, in the undetermined
                        // session mode.
                        Rest.getParkingSessionsSuspend(
                            0,
                            1,
                            mode = ParkingSessionMode.UNDETERMINED
                        )
                    }) {
                    is HttpResult.Success -> {
                        // A total above zero chooses a pay-later warning, with a business-specific
                        // text for BUSINESS customers. For example, a total of 2 for a personal
                        // customer gives mpp_delete_account_with_pay_later_sessions, and a total
                        // of 0 gives the plain deletion message.
                        messageId = result.data?.run {
                            if (getTotalCount() > 0) {
                                if (isBusiness) R.string.payment_users_delete_account_with_specific_pay_later_sessions
                                else R.string.mpp_delete_account_with_pay_later_sessions
                            } else R.string.payment_users_delete_account
                        } ?: 0
                    }

                    is HttpResult.Error -> {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                }

                if (messageId != 0) {
                    // Skipped when the fragment has lost its activity by the time the response
                    // arrives.
                    activity?.also {
                        Popup(it, uiParams, R.string.payment_users_delete_account_title)
                            .apply {
                                setMessage(messageId)
                                // Confirming starts deleteAccount, which launches its own
                                // coroutine and progress bar. No, or dismissing the popup, does
                                // nothing further.
                                setPositiveButton(R.string.yes) { _, _ ->
                                    deleteAccount()
                                }
                                setNegativeButton(R.string.no)
                                show()
                            }
                    }
                }
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Inflated without attaching to the container; the base class uses this to create the binding.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        AccountInformationFragmentBinding.inflate(inflater, container, false)

    /**
     * Casts the base binding, which relies on initViewBinding above having produced an
     * AccountInformationFragmentBinding.
     */
    private val informationBinding get() = binding as AccountInformationFragmentBinding
}
