/*
 * Gathers a customer's offer consents, default user type category and push, email and SMS
 * notification changes into one AccountNotificationData, without any network call.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData

class CustomerRepository : BaseRepository() {

    fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        // A missing mpp section and a null flag both yield false, while isAcceptOffersPush is
        // passed on as the model holds it.
        val isAcceptOffersEmail = customer.mpp?.isAcceptOffersEmail ?: false
        val isAcceptOffersPush = customer.isAcceptOffersPush
        val defaultUserTypeCategory = customer.defaultUserTypeCategory
        val pushNotificationsChanges = customer.getPushNotificationsChanges()
        val emailNotificationsChanges = customer.getEmailNotificationsChanges()
        val smsNotificationsChanges = customer.getSMSNotificationsChanges()

        // Arguments are positional, so their order must match the AccountNotificationData
        // constructor.
        return AccountNotificationData(
            isAcceptOffersEmail,
            isAcceptOffersPush,
            defaultUserTypeCategory,
            pushNotificationsChanges,
            emailNotificationsChanges,
            smsNotificationsChanges
        )
    }


}
