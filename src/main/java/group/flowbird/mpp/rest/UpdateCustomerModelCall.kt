/*
 * Updates a customer through the call that matches the stored social login type, or the email call
 * otherwise, returning the response body or, if that or the social auth data is null, the input
 * model.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerModel

/**
 * Updates Customer.
 * @param customerModel [CustomerModel]
 * @see CustomerModel
 * @return [CustomerModel]
 */
internal suspend fun BaseRest.updateCustomerModelCall(
    keeper: CredentialsKeeper,
    customerModel: CustomerModel,
) : CustomerModel {
    val socialAuthType = keeper.socialAuthType
    return when (socialAuthType) {
        // Missing Google auth data skips the request entirely and yields customerModel unchanged.
        CredentialsKeeper.SocialAuthType.GOOGLE ->
            keeper.getSocialAuthData(socialAuthType)?.let { updateGoogleCustomer(customerModel, it).body() }
        CredentialsKeeper.SocialAuthType.FACEBOOK ->
            keeper.getSocialAuthData(socialAuthType)?.let { updateFacebookCustomer(customerModel, it).body() }
        else ->
            updateEmailCustomer(customerModel).body()
    } ?: customerModel
}
