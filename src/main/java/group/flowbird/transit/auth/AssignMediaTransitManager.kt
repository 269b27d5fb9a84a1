/*
 * Adds a media to a customer model and syncs the result with the server. assignMediaToCustomer
 * passes the Rest object to addMediaIfMissing, which builds a CustomerMedia, adds it only when it
 * is missing and sends the model with the credentials.
 */
package group.flowbird.transit.auth

import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerMedia
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.addMedia
import group.flowbird.mpp.model.customer.isMediaAlreadyAdded
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.updateCustomerModelCall
import javax.inject.Inject

class AssignMediaTransitManager @Inject constructor() {
    private suspend fun addMediaIfMissing(
        rest: Rest,
        customerModel: CustomerModel,
        credentialsKeeper: CredentialsKeeper,
        assignMediaData: AssignMediaData,
    ): CustomerModel {
        var model = customerModel
        // A null mediaClass falls back to the mobilePhone default, while mediaId and operatorId
        // pass through even when null.
        val customerMedia = CustomerMedia(
            mediaClass = assignMediaData.mediaClass ?: AUTH_CLASS_CODE_DEFAULT,
            mediaId = assignMediaData.mediaId,
            operatorId = assignMediaData.operatorId
        )
        // If the media is already present, both the add and the server call are skipped, so the
        // input model comes back as it is.
        if (!model.isMediaAlreadyAdded(customerMedia)) {
            model.addMedia(customerMedia)
            val modelFromServer: CustomerModel? =
                rest.updateCustomerModelCall(credentialsKeeper, model)
            // A null server reply keeps the locally updated model instead of failing.
            if (modelFromServer != null) {
                model = modelFromServer
            }
        }
        return model
    }

    companion object {
        private const val AUTH_CLASS_CODE_DEFAULT = "mobilePhone"
    }

    suspend fun assignMediaToCustomer(
        assignMediaData: AssignMediaData,
        customerModel: CustomerModel,
        credentialsKeeper: CredentialsKeeper,
    ): CustomerModel {
        val rest: Rest = Rest
        return addMediaIfMissing(
            rest = rest,
            customerModel = customerModel,
            credentialsKeeper = credentialsKeeper,
            assignMediaData = assignMediaData
        )
    }
}
