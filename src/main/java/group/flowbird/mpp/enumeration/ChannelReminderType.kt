package group.flowbird.mpp.enumeration

/**
 * The channel a parking reminder goes out on.
 */
enum class ChannelReminderType {
    Push,
    SMS,
    Email
}
