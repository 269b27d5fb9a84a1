/*
 * Hosts the manual registration flow. onCreate reads the registration type from the launching
 * intent, stores it and shows the matching form fragment; later steps call back into this activity
 * to choose the next screen. Those choices combine the registration type, mapped to a customer
 * category, with the email or telephone verification flags of the deployment country found from
 * the favourite country code. The flow ends by starting either a message-sent or a thank-you
 * activity and finishing this one.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import group.flowbird.mpp.Constants
import group.flowbird.mpp.databinding.ActivityToolbarContainerBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.registration.BusinessCustomerFromRegisterFragment
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.fragments.travel_card.TravelCardRegistrationFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.trademark.DeploymentCountry
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.WhooshRegistrationActivitySetter

// The default is the string resource id of the tracked screen name
class ManualRegistrationActivity(private val screenNameResId: Int? = 2131953110) : group.flowbird.mpp.activities.AbstractRegistrationActivity() {
    lateinit var binding: group.flowbird.mpp.databinding.ActivityToolbarContainerBinding

    /**
     * Stays PRIVATE_REGISTRATION when the activity is opened without extras, since only onCreate
     * overwrites it from the intent.
     */
    private var registrationType: group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType = group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION

    /**
     * Resolved once from the favourite country code; isEmailVerificationActive reads this value,
     * while openPhoneVerificationScreen looks the country up again on each call.
     */
    val deploymentCountry: DeploymentCountry? =
        TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(this.flowbirdRepository.accountRepository, this.uiParams))

    override val trackScreenNameResId: Int?
        get() = screenNameResId

    /**
     * Social sign-up variants map to the same category as their manual counterparts, so
     * GOOGLE_BUSINESS_REGISTRATION yields BUSINESS; travel card registration is the only EMPLOYEE
     * case.
     */
    private val customerCategory: CustomerCategory
        get() {
            return when (registrationType) {
                RegistrationViewModel.RegistrationType.GOOGLE_PRIVATE_REGISTRATION,
                RegistrationViewModel.RegistrationType.FB_PRIVATE_REGISTRATION,
                RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION -> {
                    CustomerCategory.PERSONAL
                }
                RegistrationViewModel.RegistrationType.GOOGLE_BUSINESS_REGISTRATION,
                RegistrationViewModel.RegistrationType.FB_BUSINESS_REGISTRATION,
                RegistrationViewModel.RegistrationType.BUSINESS_REGISTRATION -> {
                    CustomerCategory.BUSINESS
                }
                RegistrationViewModel.RegistrationType.TRAVEL_CARD_REGISTRATION -> {
                    CustomerCategory.EMPLOYEE
                }
            }
        }

    /**
     * Passes a null flag to MigrationUtils when no deployment country was found, and the category
     * lets that helper decide per customer kind.
     */
    private val isEmailVerificationActive: Boolean
        get() {
            val deploymentCountry = this.deploymentCountry
            return MigrationUtils.isBrandVerificationActive(deploymentCountry?.emailVerificationActive, this.customerCategory)
        }

    /**
     * Only the plain PRIVATE and BUSINESS types with email verification active get the
     * message-sent screen, with code 101 or 103 respectively; for example FB_PRIVATE_REGISTRATION
     * with verification active still ends at the thank-you screen.
     */
    fun openAccountCreatedScreen() {
        if (this.registrationType != group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION || !this.isEmailVerificationActive) {
            if (this.registrationType != group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType.BUSINESS_REGISTRATION || !this.isEmailVerificationActive) {
                this.startThankYouPrivateScreen()
                return
            }
            this.startMessageSentScreen(103)
            return
        }
        this.startMessageSentScreen(101)
    }

    /**
     * When email verification is inactive this goes straight to the thank-you screen; otherwise
     * openAccountCreatedScreen checks the type again to choose between message-sent and thank-you.
     */
    fun openEmailVerificationScreenOrFinishRegistration() {
        if (this.isEmailVerificationActive) {
            this.openAccountCreatedScreen()
            return
        }
        this.startThankYouPrivateScreen()
    }

    fun openPhoneVerificationScreen(phone: String?, isPhoneVerifyAfterRegistration: Boolean) {
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(ParkeonUtils.getFavouriteCountryCode(this.flowbirdRepository.accountRepository, this.uiParams))
        val customerCategory = this.customerCategory
        val isActive = MigrationUtils.isBrandVerificationActive(deploymentCountry?.telephoneVerificationActive, customerCategory)
        // Both the brand's telephone flag and the caller's request must hold; the fragment gets
        // the phone number as its identifier and is told not to send a code itself.
        if (isActive && isPhoneVerifyAfterRegistration) {
            val bundle = Bundle()
            bundle.putString("identifier", phone)
            bundle.putBoolean("sendPhoneVerificationCode", false)
            goToFragment(VerificationCodeFragment::class.java.canonicalName, bundle)
            return
        }
        this.openEmailVerificationScreenOrFinishRegistration()
    }

    /**
     * Finishing after the start removes this activity from the back stack, so Back cannot return
     * to the completed form.
     */
    private fun startMessageSentScreen(fragmentRegistrationIdBundle: Int) {
        val intent = Intent(this, MessageSentActivity::class.java)
        intent.putExtra("fragment_registration_id_bundle", fragmentRegistrationIdBundle)
        startActivity(intent)
        finish()
    }

    private fun startThankYouPrivateScreen() {
        startActivity(Intent(this, ThankYouPrivateActivity::class.java))
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflate = ActivityToolbarContainerBinding.inflate(LayoutInflater.from(this))
        this.binding = inflate
        setContentView(inflate!!.root)
        setDefaultToolbar(this.binding!!.toolbar.root, true)
        val intent = getIntent()
        // Without an intent or extras no fragment is shown and the default registration type stays
        // in force.
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // The extra must hold a RegistrationType; the cast fails on anything else,
                // including a missing value.
                val serializable = extras.getSerializable(Constants.KEY_REGISTER_TYPE)
                this.registrationType = serializable as group.flowbird.mpp.fragments.registration.RegistrationViewModel.RegistrationType
                // Each registration type selects its form fragment and hands it the full extras
                // bundle, so the fragment receives the same keys this activity was launched with.
                when (this.registrationType) {
                    RegistrationViewModel.RegistrationType.GOOGLE_PRIVATE_REGISTRATION,
                    RegistrationViewModel.RegistrationType.FB_PRIVATE_REGISTRATION,
                    RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION -> {
                        goToFragment(PrivateRegistrationFragment::class.java.canonicalName, extras)
                    }
                    RegistrationViewModel.RegistrationType.GOOGLE_BUSINESS_REGISTRATION,
                    RegistrationViewModel.RegistrationType.FB_BUSINESS_REGISTRATION,
                    RegistrationViewModel.RegistrationType.BUSINESS_REGISTRATION -> {
                        goToFragment(BusinessCustomerFromRegisterFragment::class.java.canonicalName, extras)
                    }
                    RegistrationViewModel.RegistrationType.TRAVEL_CARD_REGISTRATION -> {
                        goToFragment(TravelCardRegistrationFragment::class.java.canonicalName, extras)
                    }
                    else -> {
                        return
                    }
                }
                return
            }
            return
        }
    }

    /**
     * Branding parameters are applied here, after onCreate has set the content view and toolbar.
     */
    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        WhooshRegistrationActivitySetter().setParams(this, this.uiParams)
    }
}
