package group.flowbird.mpp.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TicketMode(var isCardChangeEnabled: Boolean = true) : Parcelable {
    CREATE,
    EXTEND(false),
    STOP(false),
    OFFSTREET_EXTEND,
    PLATE_UPDATE;

    /** Same flag as [isCardChangeEnabled], for callers that name it without the "is". */
    var cardChangeEnabled: Boolean
        get() = isCardChangeEnabled
        @JvmName("setCardChangeEnabledValue")
        set(value) {
            isCardChangeEnabled = value
        }
}
