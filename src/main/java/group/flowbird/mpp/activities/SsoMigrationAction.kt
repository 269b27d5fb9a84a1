package group.flowbird.mpp.activities

import group.flowbird.mpp.fragments.InputPhoneNumberFragment
import group.flowbird.mpp.model.customer.CustomerModel

/**
 * Completes the SSO migration: either navigates to the phone-input screen or
 * patches the migrated SSO customer.
 */
internal class SsoMigrationAction(
    private val needsPhoneNumber: Boolean,
    private val activity: LoginActivity,
    private val customer: CustomerModel,
    private val logInType: LoginActivity.LogInType
) : () -> Unit {
    /**
     * Exactly one path runs. Phone-number entry opens when a number is still needed; otherwise the
     * migrated customer is patched by login with the given log-in type.
     */
    override fun invoke() {
        if (needsPhoneNumber) {
            activity.goToFragment(InputPhoneNumberFragment::class.java.canonicalName)
        } else {
            activity.viewModel
                .patchMigratedSSOCustomer(customer.login, logInType)
        }
    }
}
