package group.flowbird.transit.inflatebottombar

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.setMaasActive
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

/**
 * Turns MaaS (transit) on or off for the signed-in customer and saves the customer on the server,
 * through the update call of the way the user signed in.
 */
class MaasActivationWithUpdateCustomer(
    private val flowbirdRepository: FlowbirdRepository,
    private val credentialsKeeper: CredentialsKeeper
) {

    /**
     * Without a current customer nothing happens. When the update fails the customer keeps its
     * previous flag.
     */
    suspend fun setMaasActive(isActive: Boolean) {
        val accountRepository = flowbirdRepository.accountRepository
        val customer = accountRepository.currentCustomer ?: return
        customer.setMaasActive(isActive)
        val response = when (credentialsKeeper.socialAuthType) {
            CredentialsKeeper.SocialAuthType.FACEBOOK -> BaseRepository.safeApiCall {
                Rest.updateFacebookCustomer(customer)
            }
            CredentialsKeeper.SocialAuthType.GOOGLE -> BaseRepository.safeApiCall {
                Rest.updateGoogleCustomer(
                    customer,
                    credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.GOOGLE)!!
                )
            }
            else -> BaseRepository.safeApiCall { Rest.updateEmailCustomer(customer) }
        }
        if (response is HttpResult.Success && response.data != null) {
            accountRepository.currentCustomer = response.data
        } else {
            customer.setMaasActive(!isActive)
        }
    }
}
