/*
 * A fixed catalogue of popup notifications for the charging and parking session screens. Each
 * value holds the NotificationData to show: title, body text, a drawable resource and a style name
 * string. The texts are hard-coded here rather than taken from string resources.
 */
package group.flowbird.mpp.enumeration

import group.flowbird.mpp.views.compose.NotificationData
import ru.flowbird.mpp.R

/**
 * Each constant builds its NotificationData once, so every use of a constant shares that object.
 */
internal enum class ComposablePopupTypes(val data: NotificationData) {
    INFO_POPUP(
        NotificationData(
            "Park & Charge",
            "This is a combined park and charge session. We will reserve €100.00",
            R.drawable.notice_fill_100,
            "Secondary-100"
        )
    ),
    CHARGING_STARTED_POPUP(
        NotificationData(
            "Charging started!",
            "Please make sure your vehicle is connected to the charging device.",
            R.drawable.checkmark_circle_fill_100,
            "Success-100"
        )
    ),
    EXTENDING_POPUP(
        NotificationData(
            "Extending",
            "Turn the Time weel at any time to extend your session.",
            R.drawable.notice_fill_100,
            "Secondary-100"
        )
    ),
    FORCED_ROTATION_POPUP(
        NotificationData(
            "Forced Rotation is presumed",
            "Dear drivers, charging time is limited to 1.5 hours in order to respect other owners of e-vehicles. After this, higher prices might apply.",
            R.drawable.notice_fill_100,
            "Warning-100"
        )
    ),
}
