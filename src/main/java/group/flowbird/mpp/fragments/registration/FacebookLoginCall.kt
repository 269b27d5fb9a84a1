/*
 * Returns the raw Retrofit response of a Facebook login for the given access profile.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

suspend fun FacebookLoginCall(accessProfile: String):  Response<CustomerModel> {
    return  Rest.facebookLogin(accessProfile)
}
