/*
 * Lists the states of the charging screen. Each state pairs two string resources with a background
 * hex color, plus an optional drawable and animation color, and it is Parcelable so it can travel
 * in a Bundle.
 */
package group.flowbird.mpp.views.compose.ev

import group.flowbird.mpp.R
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.parcelize.Parcelize

@Parcelize enum class ChargingStates(
        @StringRes val firstText: Int,
        @StringRes val secondText: Int,
        val backgroundColor: String,
        @DrawableRes val iconResId: Int? = null,
        val animationColor: String? = null): Parcelable {
    /**
     * Only SOCKET_READY and CHARGING set animationColor, and only SOCKET_CONNECTED sets an icon.
     * The other states leave these null, so callers must handle missing values.
     */
    SOCKET_READY(R.string.charging_ready_to_connect_first_text, R.string.charging_ready_to_connect_second_text, backgroundColor ="#093B88", animationColor ="#093B88"),
    /**
     * Shares both texts with SOCKET_READY and differs from it only by the socket icon and the
     * missing animation color.
     */
    SOCKET_CONNECTED(R.string.charging_ready_to_connect_first_text, R.string.charging_ready_to_connect_second_text, "#093B88", R.drawable.ev_charging_socket),
    TIME_SELECTION(R.string.charging_time_selection_first_text, R.string.charging_time_selection_second_text, "#26C281"),
    CHARGING(R.string.charging_time_selection_first_text, R.string.charging_charging_second_text, "#FF4081", animationColor ="#80D1FF"),
    MAX_DURATION(R.string.charging_max_duration_first_text, R.string.charging_charging_second_text, "#FF8751")
}
