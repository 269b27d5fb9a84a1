/*
 * Patches a customer by id with a body that depends on the login type, and returns a body-less
 * Response.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class PatchCustomerRequest(private val customerId: String, private val logInType: LoginActivity.LogInType) {
    /**
     * The patch body is rebuilt from logInType on each invoke.
     */
    suspend operator fun invoke(): Response<Void> {
        return Rest.patchCustomer(
            this.customerId,
            PatchReqModel.initPatchForMigratedSSOUser(logInType)
        )
    }
}
