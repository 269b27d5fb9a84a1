package group.flowbird.mpp.enumeration

/**
 * The screen a ticket's details were opened from. It travels as its ordinal in the arguments, so
 * the order of the entries must stay as it is.
 */
enum class OriginScreen {
    HISTORY,
    CURRENT_PARKINGS,
    EWALLET_DASHBOARD
}
