/*
 * Holds one channel's reminder and confirmation settings; the integer parts are assembled into
 * duration strings when patching.
 */
package group.flowbird.mpp.model.pojo.backup

data class ChannelNotificationData(
    var isReminder: Boolean,
    val hourlyMinutesDelay: Int,
    val longTermDaysDelay: Int,
    val longTermHoursDelay: Int,
    val isRecurrentReminder: Boolean,
    val recurrentHourlyHours: Int,
    val recurrentHourlyMinutes: Int,
    var isConfirmation: Boolean
)
