/*
 * Turns saved notification preferences into a list of patch requests against a customer's "/mpp"
 * fields. getPatchData visits each non-null channel and flag in a fixed order and hands each
 * channel to a per-channel builder. Each builder reads the current CustomerModel to choose ADD or
 * REPLACE for each field. Delay settings are sent as ISO-8601 duration strings built from the
 * channel's integer fields. Nothing is sent from here; the caller gets a new list.
 */
package group.flowbird.mpp.model.pojo.backup

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation

/**
 * Every property is nullable, and a null one adds no request at all, so a partial backup patches
 * only the parts it holds.
 */
data class AccountNotificationData(
    val emailSubscription: Boolean? = null,
    val acceptOffersPush: Boolean? = null,
    val defaultUserTypeCategory: String? = null,
    val push: ChannelNotificationData? = null,
    val email: ChannelNotificationData? = null,
    val sms: ChannelNotificationData? = null
) {
    /**
     * Picks REPLACE when the customer already has a value at that path and ADD when it is null,
     * e.g. a null reminderDelayHourlyPush gives "ADD".
     */
    private fun getPatchOperation(`object`: Any?) =
        if (`object` != null) PatchOperation.REPLACE.toString() else PatchOperation.ADD.toString()

    /**
     * Unlike the channel fields, the category can also be cleared: new and old set gives REPLACE,
     * only new gives ADD, only old gives REMOVE, and both null gives null so no request is made.
     */
    private fun getCategoryPatchOperation(oldCategory: String?, newCategory: String?) =
        if (newCategory != null) {
            if (oldCategory != null) PatchOperation.REPLACE else PatchOperation.ADD
        } else {
            if (oldCategory != null) PatchOperation.REMOVE else null
        }

    /**
     * Push sends no confirmation flag; isReminder is always sent as REPLACE because it is a plain
     * Boolean.
     */
    private fun getPushDataBatchList(
        pushNotification: ChannelNotificationData,
        customerModel: CustomerModel
    ): List<PatchReqModel> {
        val patchRequests = mutableListOf<PatchReqModel>()
        pushNotification.apply {
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isReminderPush", this.isReminder.toString()))
            // hourlyMinutesDelay 30 becomes "PT30M".
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderDelayHourlyPush), "/mpp/reminderDelayHourlyPush", "PT${this.hourlyMinutesDelay}M"))
            // longTermDaysDelay 2 and longTermHoursDelay 6 become "P2DT6H".
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderDelayLongTermPush), "/mpp/reminderDelayLongTermPush", "P${this.longTermDaysDelay}DT${this.longTermHoursDelay}H"))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.isReminderRecurrentPush), "/mpp/isReminderRecurrentPush", this.isRecurrentReminder))
            // recurrentHourlyHours 1 and recurrentHourlyMinutes 15 become "PT1H15M"; zero parts
            // are still written, e.g. "PT0H0M".
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderRecurrentHourlyPush), "/mpp/reminderRecurrentHourlyPush", "PT${this.recurrentHourlyHours}H${this.recurrentHourlyMinutes}M"))
        }
        return patchRequests
    }

    /**
     * Builds the same requests as for push, plus a confirmation flag at /mpp/isConfirmationEmail.
     */
    private fun getEmailDataBatchList(
        emailNotification: ChannelNotificationData,
        customerModel: CustomerModel
    ): List<PatchReqModel> {
        val patchRequests = mutableListOf<PatchReqModel>()
        emailNotification.apply {
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isReminderEmail", this.isReminder.toString()))
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isConfirmationEmail", this.isConfirmation.toString()))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderDelayHourlyEmail), "/mpp/reminderDelayHourlyEmail", "PT${this.hourlyMinutesDelay}M"))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderDelayLongTermEmail), "/mpp/reminderDelayLongTermEmail", "P${this.longTermDaysDelay}DT${this.longTermHoursDelay}H"))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.isReminderRecurrentEmail), "/mpp/isReminderRecurrentEmail", this.isRecurrentReminder))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderRecurrentHourlyEmail), "/mpp/reminderRecurrentHourlyEmail", "PT${this.recurrentHourlyHours}H${this.recurrentHourlyMinutes}M"))
        }
        return patchRequests
    }

    /**
     * Same shape as the email list, but isConfirmation goes to /mpp/isAckAfterPaymentsSMS.
     */
    private fun getSMSDataBatchList(
        smsNotification: ChannelNotificationData,
        customerModel: CustomerModel
    ): List<PatchReqModel> {
        val patchRequests = mutableListOf<PatchReqModel>()
        smsNotification.apply {
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isReminderSMS", this.isReminder.toString()))
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isAckAfterPaymentsSMS", this.isConfirmation.toString()))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderDelayHourlySMS), "/mpp/reminderDelayHourlySMS", "PT${this.hourlyMinutesDelay}M"))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderDelayLongTermSMS), "/mpp/reminderDelayLongTermSMS", "P${this.longTermDaysDelay}DT${this.longTermHoursDelay}H"))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.isReminderRecurrentSMS), "/mpp/isReminderRecurrentSMS", this.isRecurrentReminder))
            patchRequests.add(PatchReqModel(getPatchOperation(customerModel.reminderRecurrentHourlySMS), "/mpp/reminderRecurrentHourlySMS", "PT${this.recurrentHourlyHours}H${this.recurrentHourlyMinutes}M"))
        }
        return patchRequests
    }

    /**
     * The order is push, email, SMS, the two offer flags, then the category. If every property is
     * null and the customer has no category, the list is empty.
     */
    fun getPatchData(customer: CustomerModel): List<PatchReqModel> {
        val patchRequests = mutableListOf<PatchReqModel>()

        push?.let {
            getPushDataBatchList(it, customer)?.let { patchRequests.addAll(it) }
        }
        email?.let {
            getEmailDataBatchList(it, customer)?.let { patchRequests.addAll(it) }
        }
        sms?.let {
            getSMSDataBatchList(it, customer)?.let { patchRequests.addAll(it) }
        }
        emailSubscription?.let {
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isAcceptOffersEmail", it.toString()))
        }
        acceptOffersPush?.let {
            patchRequests.add(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isAcceptOffersPush", it.toString()))
        }
        // Compares the customer's current category with the backed-up one to decide whether to
        // add, replace, remove or skip it.
        getCategoryPatchOperation(customer.defaultUserTypeCategory, defaultUserTypeCategory)?.let {
            // For REMOVE the new category is null, so an empty string is sent as the value.
            patchRequests.add(PatchReqModel(it.toString(), "/mpp/defaultUserTypeCategory", defaultUserTypeCategory ?: ""))
        }
        return patchRequests
    }
}
