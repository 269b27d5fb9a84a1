package group.flowbird.mpp.rest

import group.flowbird.mpp.model.customer.CustomerModel
import retrofit2.Response

/**
 * The customer updates of the REST facade, one per way the customer logs in.
 */
interface BaseRest {
    suspend fun updateEmailCustomer(customer: CustomerModel): Response<CustomerModel>

    /** Without a token, the session's stored Facebook token is sent. */
    suspend fun updateFacebookCustomer(customer: CustomerModel, facebookAccessToken: String? = null): Response<CustomerModel>

    suspend fun updateGoogleCustomer(customer: CustomerModel, googleAccessToken: String): Response<CustomerModel>
}
